/*
 * Mutable record for an error entry: the five uppercase ChuanGan fields plus yilaodian_id, type,
 * detail, a count pair and a colour held both as a string and as an int. Every field has a getter
 * and setter, so instances are filled one field at a time.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class ChuanGanError implements Serializable{

    String NAME;

    String STATUS;

    String yilaodian_id;

    String CREATEDATE;

    String PIC;

    String type;

    String ADDR;

    /**
     * Reads 0 until setColorRes is called; it is independent of the string color.
     */
    int colorRes;

    String detail;

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    /**
     * Here counttype is a String, whereas ChuanGanChart holds it as an int, so code moving values
     * between the two classes must convert.
     */
    public String getCounttype() {
        return counttype;
    }

    public void setCounttype(String counttype) {
        this.counttype = counttype;
    }

    /**
     * Declared after its accessors; where a field sits in the class body does not affect them.
     */
    String counttype;

    int errcount;

    String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getYilaodian_id() {
        return yilaodian_id;
    }

    public void setYilaodian_id(String yilaodian_id) {
        this.yilaodian_id = yilaodian_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getErrcount() {
        return errcount;
    }

    public void setErrcount(int errcount) {
        this.errcount = errcount;
    }

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String ADDR) {
        this.ADDR = ADDR;
    }
}
