/*
 * Read-only record of five strings, uname, createtime, status, url and rcpic; status is held as
 * text rather than as a number.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class ProgressBean implements Serializable {

    String uname;
    String createtime;
    String status;
    String url;
    String rcpic;

    public String getUname() {
        return uname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getRcpic() {
        return rcpic;
    }
}
