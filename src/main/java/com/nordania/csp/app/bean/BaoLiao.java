/*
 * A record of an id, content text, insertTime and an int comment_status, read only through
 * getters, and Serializable so it can travel as an Intent extra.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class BaoLiao implements Serializable {

    String id;
    int comment_status;
    String content;
    String insertTime;

    public String getId() {
        return id;
    }

    public int getComment_status() {
        return comment_status;
    }

    public String getContent() {
        return content;
    }

    public String getInsertTime() {
        return insertTime;
    }
}
