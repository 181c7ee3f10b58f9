/*
 * Read-only record of five strings; distance, latitude and longitude are text, so callers must
 * parse them before any numeric use.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class SorroundToilet implements Serializable {

    String name;
    String address;
    String distance;
    String latitude;
    String longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
