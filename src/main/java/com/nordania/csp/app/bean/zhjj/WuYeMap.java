/*
 * Serializable holder of an item's id, name and address together with its latitude and longitude.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;

public class WuYeMap implements Serializable {

    /**
     * The coordinates are strings, so they must be parsed to numbers before numeric use and may be
     * null.
     */
    String latitude;
    String longitude;
    String item_name;
    String item_address;
    String item_id;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_address() {
        return item_address;
    }

    public String getItem_id() {
        return item_id;
    }
}
