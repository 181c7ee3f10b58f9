/*
 * Holds five uppercase-named strings (name, status, creation date, picture, address) readable only
 * through getters; ChuanGanChart and ChuanGanError repeat these fields with setters.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class ChuanGan implements Serializable{

    String NAME;

    String STATUS;

    String CREATEDATE;

    String PIC;

    String ADDR;

    public String getSTATUS() {
        return STATUS;
    }

    public String getADDR() {
        return ADDR;
    }

    public String getNAME() {
        return NAME;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public String getPIC() {
        return PIC;
    }
}
