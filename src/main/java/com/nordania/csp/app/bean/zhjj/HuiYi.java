/*
 * Read-only record of eleven strings, each with a getter and no setter.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;

public class HuiYi implements Serializable {

    String title;
    String url;
    String id;
    /**
     * viewflow is a string rather than a number, so callers must parse it for any numeric use.
     */
    String viewflow;
    String way;
    String status;
    /**
     * meetingtime and endtime are both plain strings; nothing here checks that one comes before
     * the other or that either parses as a time.
     */
    String meetingtime;
    String endtime;
    String address;
    String classifyname;
    String pic;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getViewflow() {
        return viewflow;
    }

    public String getWay() {
        return way;
    }

    public String getStatus() {
        return status;
    }

    public String getMeetingtime() {
        return meetingtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getAddress() {
        return address;
    }

    public String getClassifyname() {
        return classifyname;
    }

    public String getPic() {
        return pic;
    }
}
