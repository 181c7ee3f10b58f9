/*
 * Carries one appointment record as plain strings: an id, the booked date and time, a person name,
 * a status, and the item name and department. Every field starts null and is set one at a time
 * through its setter, so a record can be read while only partly filled.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class YuYueRecord implements Serializable {
    String id;
    /**
     * Date and time are kept as two separate unparsed strings, so sorting or comparing records
     * means parsing them first.
     */
    String yuyue_date;
    String yuyue_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYuyue_date() {
        return yuyue_date;
    }

    public void setYuyue_date(String yuyue_date) {
        this.yuyue_date = yuyue_date;
    }

    public String getYuyue_time() {
        return yuyue_time;
    }

    public void setYuyue_time(String yuyue_time) {
        this.yuyue_time = yuyue_time;
    }

    public String getPersonname() {
        return personname;
    }

    public void setPersonname(String personname) {
        this.personname = personname;
    }

    String personname;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The status is free text rather than a number or enum, so callers must match exact string
     * values.
     */
    String status;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_dpt() {
        return item_dpt;
    }

    public void setItem_dpt(String item_dpt) {
        this.item_dpt = item_dpt;
    }

    String item_name;
    String item_dpt;
}
