/*
 * Mutable record with a getter and setter for each of seven uppercase string fields: a name, a
 * code, a file name and URL, and three status-like strings.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class DZCaiLiao implements Serializable {
    String CL_NAME;
    String CL_CODE;
    /**
     * FILE_NAME through IS_CREATE start as empty strings, so their getters return "" rather than
     * null until a setter stores null; CL_NAME and CL_CODE have no initializer and start as null.
     */
    String FILE_NAME="";
    String FILE_URL="";
    String STATUS="";
    String IS_NULL="";
    String IS_CREATE="";

    public String getIS_CREATE() {
        return IS_CREATE;
    }

    public void setIS_CREATE(String IS_CREATE) {
        this.IS_CREATE = IS_CREATE;
    }

    public String getIS_NULL() {
        return IS_NULL;
    }

    public void setIS_NULL(String IS_NULL) {
        this.IS_NULL = IS_NULL;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }

    public String getFILE_URL() {
        return FILE_URL;
    }

    public void setFILE_URL(String FILE_URL) {
        this.FILE_URL = FILE_URL;
    }

    public String getCL_CODE() {
        return CL_CODE;
    }

    public void setCL_CODE(String CL_CODE) {
        this.CL_CODE = CL_CODE;
    }

    public String getCL_NAME() {
        return CL_NAME;
    }

    public void setCL_NAME(String CL_NAME) {
        this.CL_NAME = CL_NAME;
    }
}
