/*
 * Mutable record joining the five uppercase fields of ChuanGan with chart figures: type and
 * typename, the int counts counttype and errcount, and a colour held both as a string and as an
 * int colorRes. Every field has a getter and setter, so instances are built and changed one field
 * at a time.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class ChuanGanChart implements Serializable{

    String NAME;

    String STATUS;

    String CREATEDATE;

    String PIC;

    String ADDR;

    String typename;

    int counttype;

    int errcount;

    /**
     * An int, separate from the string color below; setting one leaves the other unchanged.
     */
    int colorRes;

    String type;

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCounttype() {
        return counttype;
    }

    public void setCounttype(int counttype) {
        this.counttype = counttype;
    }

    public int getErrcount() {
        return errcount;
    }

    public void setErrcount(int errcount) {
        this.errcount = errcount;
    }

    /**
     * Declared after the methods above but still an ordinary instance field; it starts as null.
     */
    String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String ADDR) {
        this.ADDR = ADDR;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getPIC() {
        return PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }
}
