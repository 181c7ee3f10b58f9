/*
 * Holds three strings set once by the constructor; label_pic is stored but has no getter, so it is
 * readable only from the same package or by reflection.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class UserLabel implements Serializable {

    String label_name;
    String label_code;
    String label_pic;

    public UserLabel(String label_name, String label_code, String label_pic) {
        this.label_name = label_name;
        this.label_code = label_code;
        this.label_pic = label_pic;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getLabel_code() {
        return label_code;
    }
}
