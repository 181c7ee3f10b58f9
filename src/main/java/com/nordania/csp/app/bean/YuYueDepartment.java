/*
 * Read-only pair of strings, deptname and num; num is text, so callers parse it for numeric use.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class YuYueDepartment implements Serializable {

    String deptname;
    String num;

    public String getDeptname() {
        return deptname;
    }

    public String getNum() {
        return num;
    }
}
