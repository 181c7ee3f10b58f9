/*
 * A named group holding a list of AllType entries; the list stays null if nothing fills it.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DepartmentType implements Serializable {

    String name;
    ArrayList<AllType> list;

    public String getName() {
        return name;
    }

    public ArrayList<AllType> getList() {
        return list;
    }
}
