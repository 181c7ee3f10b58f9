/*
 * A name and phone pair set once in the constructor; with no getters, the fields are reachable
 * only inside this package.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class BeanPhoneDto implements Serializable {

    String name;
    String phone;

    public BeanPhoneDto(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
