/*
 * Record of five values in which title, status and imageRootPath can be changed through setters,
 * while content and picurl are read-only.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class NoticeBack implements Serializable {

    String title;
    /**
     * Held as an int here, so callers compare it numerically rather than as text.
     */
    int status;
    String content;
    String picurl;
    /**
     * Unlike content and picurl, this can be overwritten through setImageRootPath.
     */
    String imageRootPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getImageRootPath() {
        return imageRootPath;
    }

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }
}
