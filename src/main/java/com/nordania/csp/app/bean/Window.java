/*
 * Read-only pair of strings, name and phone, each with a getter only.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class Window implements Serializable {

    String name;
    String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
