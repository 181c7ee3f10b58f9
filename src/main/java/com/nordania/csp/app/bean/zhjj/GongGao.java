/*
 * Read-only record of four strings; time is stored as text, so callers must parse it for any date
 * handling.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;

public class GongGao implements Serializable {

    String title;
    String time;
    String type_name;
    String url;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUrl() {
        return url;
    }
}
