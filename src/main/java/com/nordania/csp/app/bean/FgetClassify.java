/*
 * An id and name pair, read only through getters and Serializable.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class FgetClassify implements Serializable {

    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
