/*
 * Read-only record of four strings; grade and time are text, so callers must parse them for
 * numeric or date use.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;

public class MyCheck implements Serializable {

    String item_name;
    String grade;
    String time;
    String url;

    public String getItem_name() {
        return item_name;
    }

    public String getGrade() {
        return grade;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
