/*
 * Carries a single data_type string, read only through its getter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class EconomicsType implements Serializable {

    String data_type;

    public String getData_type() {
        return data_type;
    }
}
