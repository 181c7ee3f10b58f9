/*
 * Describes one calendar day of bookable time as strings: the date, the weekday, morning and
 * afternoon bounds, a flag with a message, and a list of time slots. The outer class carries the
 * day; the inner TimeConfig carries one slot with its own counts, bounds and state. Nothing is
 * parsed or cross-checked, so how the fields relate to each other is left to whatever fills and
 * reads them.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class YuYueTime implements Serializable {
    /**
     * These four bound fields are stored as raw strings with no check on their format or order.
     */
    String am_e;
    String am_s;
    String date;//当天的日期
    String pm_e;
    String pm_s;
    String week;//星期几
    /**
     * The flag is a String, not a boolean, so it must be tested by text comparison and may be null
     * when unset.
     */
    String succ;//说明该日期是否有排班
    String msg;//说明不能约的原因

    public String getAm_e() {
        return am_e;
    }

    public void setAm_e(String am_e) {
        this.am_e = am_e;
    }

    public String getAm_s() {
        return am_s;
    }

    public void setAm_s(String am_s) {
        this.am_s = am_s;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPm_e() {
        return pm_e;
    }

    public void setPm_e(String pm_e) {
        this.pm_e = pm_e;
    }

    public String getPm_s() {
        return pm_s;
    }

    public void setPm_s(String pm_s) {
        this.pm_s = pm_s;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getSucc() {
        return succ;
    }

    public void setSucc(String succ) {
        this.succ = succ;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<TimeConfig> getTimeconfig() {
        return timeconfig;
    }

    public void setTimeconfig(ArrayList<TimeConfig> timeconfig) {
        this.timeconfig = timeconfig;
    }

    /**
     * Null until setTimeconfig is called; the setter keeps the list it is given, so later changes
     * the caller makes to that list show up here.
     */
    ArrayList<TimeConfig> timeconfig;

    /**
     * As a non-static inner class, each TimeConfig belongs to an enclosing YuYueTime, so
     * serializing a slot also writes out that enclosing day.
     */
    public class TimeConfig implements Serializable {
        /**
         * The count and the maximum are strings, so comparing them as numbers needs parsing, and a
         * null or non-numeric value has to be handled by the caller.
         */
        String count;
        String status;
        String yyetime;
        String yymax;
        String yystime;
        String bizid;//预约时间段

        public String getYuyue_status() {
            return yuyue_status;
        }

        public void setYuyue_status(String yuyue_status) {
            this.yuyue_status = yuyue_status;
        }

        /**
         * This state is kept apart from the status field, and both are strings, so they can
         * disagree.
         */
        String yuyue_status;//1 已预约  0:可预约


        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getYyetime() {
            return yyetime;
        }

        public void setYyetime(String yyetime) {
            this.yyetime = yyetime;
        }

        public String getYymax() {
            return yymax;
        }

        public void setYymax(String yymax) {
            this.yymax = yymax;
        }

        public String getYystime() {
            return yystime;
        }

        public void setYystime(String yystime) {
            this.yystime = yystime;
        }

        public String getBizid() {
            return bizid;
        }

        public void setBizid(String bizid) {
            this.bizid = bizid;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
