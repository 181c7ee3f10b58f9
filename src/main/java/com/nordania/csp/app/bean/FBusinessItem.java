/*
 * Describes one business item: ids, title, hotline, code and ownership fields, four businesstypeid
 * levels, classification strings, three link URLs, a list of Window entries and further link and
 * flag fields. Most fields are read-only through getters; only app_key, bizid and isOpen can be
 * changed through setters.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FBusinessItem implements Serializable{

    String id;
    String bizid;
    String title;
    String functions;
    String guideid;
    String hotline;
    String code;
    String belong;
    String businesstypeid0;
    String businesstypeid1;
    String businesstypeid2;
    String businesstypeid3;
    String zhuti;
    String bumen;
    String leixing;
    String diqu;
    /**
     * A string here, while CompleteInfoResult keeps ischeck as an int.
     */
    String ischeck;
    String app_key;
    String shenbaoUrl;
    String yuyueUrl;
    String zhinanUrl;
    /**
     * Starts false; isOpen and setOpen follow the JavaBeans boolean naming, so the bean property
     * is named open rather than isOpen.
     */
    boolean isOpen = false;

    /**
     * Null unless assigned, so callers should check it before iterating.
     */
    ArrayList<Window> window;

    String infourl;

    String type;

    /**
     * An int, so 0 when never set; mp_url below is a separate string.
     */
    int is_mp;

    String  mp_url;

    /**
     * An int that reads 0 when never set.
     */
    int gdzwfw;

    String tz_url;

    public String getTz_url() {
        return tz_url;
    }

    public int getGdzwfw() {
        return gdzwfw;
    }

    public int getIs_mp() {
        return is_mp;
    }

    public String getMp_url() {
        return mp_url;
    }

    public String getInfourl() {
        return infourl;
    }

    public String getType() {
        return type;
    }

    public ArrayList<Window> getWindow() {
        return window;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getBizid() {
        return bizid;
    }

    public void setBizid(String bizid) {
        this.bizid = bizid;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFunctions() {
        return functions;
    }

    public String getGuideid() {
        return guideid;
    }

    public String getHotline() {
        return hotline;
    }

    public String getCode() {
        return code;
    }

    public String getBelong() {
        return belong;
    }

    /**
     * These three getters are written on single lines but behave like getBusinesstypeid3.
     */
    public String getBusinesstypeid0()        {       return businesstypeid0;     }

    public String getBusinesstypeid1()        {       return businesstypeid1;     }

    public String getBusinesstypeid2()        {       return businesstypeid2;     }

    public String getBusinesstypeid3() {
        return businesstypeid3;
    }

    public String getZhuti() {
        return zhuti;
    }

    public String getBumen() {
        return bumen;
    }

    public String getLeixing() {
        return leixing;
    }

    public String getDiqu() {
        return diqu;
    }

    public String getIscheck() {
        return ischeck;
    }

    public String getShenbaoUrl() {
        return shenbaoUrl;
    }

    public String getYuyueUrl() {
        return yuyueUrl;
    }

    public String getZhinanUrl() {
        return zhinanUrl;
    }
}
