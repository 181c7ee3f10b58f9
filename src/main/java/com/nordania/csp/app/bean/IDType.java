/*
 * A code and value pair fixed in the constructor and read through getters; nothing changes it
 * afterwards.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class IDType implements Serializable {

    String code;
    String value;

    public IDType(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
