/*
 * Read-only pair of strings, item_dpt and item_name, each returned by its getter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class RHomeItem implements Serializable {

    String item_dpt;
    String item_name;

    public String getItem_dpt() {
        return item_dpt;
    }

    public String getItem_name() {
        return item_name;
    }
}
