/*
 * Holds a name and a list of FBusinessItem; getItems returns the stored list itself, so edits to
 * that list change this object.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QYBanShi implements Serializable {

    String name;
    ArrayList<FBusinessItem> items;

    public String getName() {
        return name;
    }

    public ArrayList<FBusinessItem> getItems() {
        return items;
    }
}
