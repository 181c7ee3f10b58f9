/*
 * Content, reply and time strings, read only through getters, with the reply kept apart from the
 * content.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class MyLiuYan implements Serializable {

    String content;
    String reply;
    String time;

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getTime() {
        return time;
    }
}
