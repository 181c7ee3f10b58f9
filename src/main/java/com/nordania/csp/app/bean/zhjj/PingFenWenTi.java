/*
 * Serializable wrapper around one info string, set through the only constructor and replaceable
 * later with setInfo.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;

public class PingFenWenTi implements Serializable {

    String info;

    public PingFenWenTi(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
