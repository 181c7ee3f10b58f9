/*
 * Read-only record of six strings and two int fields, each with a getter and no setter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class Notice implements Serializable {

    String title;
    String url;
    String noticeid;
    String noticeuserid;
    /**
     * The two ints default to 0 when never assigned, while the string fields stay null.
     */
    int status;
    int isreply;
    String typeName;
    String insertTime;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getNoticeid() {
        return noticeid;
    }

    public String getNoticeuserid() {
        return noticeuserid;
    }

    public int getStatus() {
        return status;
    }

    public int getIsreply() {
        return isreply;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getInsertTime() {
        return insertTime;
    }
}
