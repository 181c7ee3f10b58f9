/*
 * Carries a single string, Py_URL, readable through its getter only.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class AddOrder implements Serializable {

    String Py_URL;

    public String getPy_URL() {
        return Py_URL;
    }
}
