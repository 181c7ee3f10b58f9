/*
 * A key and value tag whose check flag is the only field with a setter; it starts false.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class FitMeMarkTagItem implements Serializable {

    String value;
    String key;
    boolean check;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
