/*
 * Pairs a fixed id and name with an int value that callers can change through setValue.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class PushBean implements Serializable {

    String id;
    String name;
    /**
     * Starts at 0 unless assigned.
     */
    int value;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
