/*
 * Serializable record holding id, url, title, time, typeName and item_name strings plus a list of
 * File entries, each carrying a file name. Fields are package-private and have getters only, so
 * code outside this package can read them but not assign them.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;
import java.util.ArrayList;

public class MyNotice implements Serializable {

    String id;
    String url;
    String title;
    String time;
    String typeName;
    String item_name;
    ArrayList<File> fileList;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getItem_name() {
        return item_name;
    }

    public ArrayList<File> getFileList() {
        return fileList;
    }

    /**
     * Non-static inner class, so creating a File needs an enclosing MyNotice, and Java
     * serialization of a File also writes that MyNotice. Inside MyNotice this name hides
     * java.io.File.
     */
    public class File implements Serializable {

        String fileName;

        public String getFileName() {
            return fileName;
        }
    }
}
