/*
 * Holds one department search result as two strings, a name and an id, each read and written
 * through its own getter and setter with no checks.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class YuYueDepartmentSearchResult implements Serializable {
    String bizname;

    public String getBizname() {
        return bizname;
    }

    public void setBizname(String bizname) {
        this.bizname = bizname;
    }

    public String getBizid() {
        return bizid;
    }

    public void setBizid(String bizid) {
        this.bizid = bizid;
    }

    String bizid;
}
