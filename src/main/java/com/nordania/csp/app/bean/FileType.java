/*
 * Holds one file entry's type, URL, time and image strings, set once through the constructor and
 * then read through getters.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class FileType implements Serializable{

    String fileType;
    String fileUrl;
    String fileimage;
    String filetime;

    /**
     * Arguments go in as type, URL, time, image, unlike the field order, so callers must pass
     * filetime third.
     */
    public FileType(String fileType, String fileUrl, String filetime, String fileimage) {
        this.fileType = fileType;
        this.fileUrl = fileUrl;
        this.filetime = filetime;
        this.fileimage = fileimage;
    }

    public String getFiletime() {
        return filetime;
    }

    public String getFileimage() {
        return fileimage;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
