/*
 * Read-only record of seven strings, item_id through account, each returned by a getter. The class
 * has no setter or constructor, so nothing in it assigns the fields; they stay null until set from
 * the same package or by reflection.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;

public class CheckItem implements Serializable {

    String item_id;
    String item_name;
    String item_address;
    String type;
    String director_name;
    String director_phone;
    String account;

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_address() {
        return item_address;
    }

    public String getType() {
        return type;
    }

    public String getDirector_name() {
        return director_name;
    }

    public String getDirector_phone() {
        return director_phone;
    }

    public String getAccount() {
        return account;
    }
}
