/*
 * Read-only holder for three upper-case-named strings; each has a getter, and none has a setter or
 * constructor argument.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class MyMsg implements Serializable {

    String CONTENT;
    String CREATETIME;
    String URL;

    public String getCONTENT() {
        return CONTENT;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public String getURL() {
        return URL;
    }
}
