/*
 * Read-only record of six strings and two int fields, status and isreply, each returned unchanged
 * by a getter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class TaiZhang implements Serializable {

    String standtitle;
    String standid;
    String standuserid;
    String url;
    /**
     * status and isreply default to 0 when never assigned; nothing here restricts their values.
     */
    int status;
    int isreply;
    String standstyle;
    String insertTime;

    public String getStandtitle() {
        return standtitle;
    }

    public String getStandid() {
        return standid;
    }

    public String getStanduserid() {
        return standuserid;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public int getIsreply() {
        return isreply;
    }

    public String getStandstyle() {
        return standstyle;
    }

    public String getInsertTime() {
        return insertTime;
    }
}
