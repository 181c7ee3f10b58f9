/*
 * Serializable, read-only record with table id, url, item name and time strings, two int levels
 * and a wentilist string array.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;

public class ZhengGai implements Serializable {

    String table_id;
    String url;
    String item_name;
    String time;
    int safelevel;
    int grade;
    String[] wentilist;

    public String getTable_id() {
        return table_id;
    }

    public String getUrl() {
        return url;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getTime() {
        return time;
    }

    public int getSafelevel() {
        return safelevel;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Returns the internal array itself, not a copy, so any change a caller makes to it shows up
     * in this object.
     */
    public String[] getWentilist() {
        return wentilist;
    }
}
