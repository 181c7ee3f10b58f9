/*
 * Read-only set of three strings plus a check flag, which is the only field with a setter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class NetworkDisk implements Serializable {

    String FILE_URL;
    String FILE_NAME;
    String FILE_FROM;
    /**
     * Defaults to false; callers toggle it with setCheck.
     */
    boolean check;

    public String getFILE_URL() {
        return FILE_URL;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public String getFILE_FROM() {
        return FILE_FROM;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
