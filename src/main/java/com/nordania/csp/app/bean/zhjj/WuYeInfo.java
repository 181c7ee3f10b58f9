/*
 * Serializable, read-only holder of eight strings: an item's name, address and house count, a
 * director's name and phone, an account, a manager telephone and an owner.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;

public class WuYeInfo implements Serializable {

    String item_name;
    String item_address;
    /**
     * Kept as a String rather than a number, so it may be null or non-numeric and must be parsed
     * before any arithmetic.
     */
    String house_count;
    String director_name;
    String director_phone;
    String account;
    String manager_tel;
    String owner;

    public String getItem_name() {
        return item_name;
    }

    public String getItem_address() {
        return item_address;
    }

    public String getHouse_count() {
        return house_count;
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

    public String getManager_tel() {
        return manager_tel;
    }

    public String getOwner() {
        return owner;
    }
}
