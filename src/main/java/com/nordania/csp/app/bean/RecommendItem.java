/*
 * Read-only pair of strings, name and pic1, each with a getter and no setter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class RecommendItem implements Serializable {

    String name;
    String pic1;

    public String getName() {
        return name;
    }

    public String getPic1() {
        return pic1;
    }
}
