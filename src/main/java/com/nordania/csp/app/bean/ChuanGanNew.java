/*
 * Holds ID, NAME, ADDR, CODE and STATUS strings plus a list of detail strings, all read through
 * getters, and an int isOpen, the only field with a setter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChuanGanNew implements Serializable{

    String ID;

    String NAME;

    String ADDR;

    String CODE;

    String STATUS;

    ArrayList<String> detaiList;

    int isOpen = 0;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getID() {
        return ID;
    }

    public String getCODE() {
        return CODE;
    }

    public String getADDR() {
        return ADDR;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public ArrayList<String> getDetaiList() {
        return detaiList;
    }

}
