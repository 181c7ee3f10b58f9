/*
 * Serializable detail record wrapping a TaskBean with two file lists, a files URL string and an
 * image root path. DisposeFile adds nothing to TaskFile, so entries in both lists carry the same
 * path, type and name fields and can be handled by the same code.
 */
package com.nordania.csp.app.bean.zjrw;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskBeanInfo implements Serializable {

    TaskBean bean;
    ArrayList<TaskFile> files;
    ArrayList<DisposeFile> dispose_file;
    String files_url;
    String imageRootPath;

    public TaskBean getBean() {
        return bean;
    }

    public ArrayList<TaskFile> getFiles() {
        return files;
    }

    public ArrayList<DisposeFile> getDispose_file() {
        return dispose_file;
    }

    public String getFiles_url() {
        return files_url;
    }

    public String getImageRootPath() {
        return imageRootPath;
    }

    public class TaskFile implements Serializable {

        String filepath;
        String filetype;
        String filename;

        public String getFilepath() {
            return filepath;
        }

        public String getFiletype() {
            return filetype;
        }

        public String getFilename() {
            return filename;
        }
    }

    /**
     * An inner subclass of an inner class: it needs an enclosing TaskBeanInfo and inherits the
     * three TaskFile fields unchanged.
     */
    public class DisposeFile extends TaskFile {
    }
}
