/*
 * A serializable bean for one service entry: an id, two name strings, a picture string and a list
 * of CityServicChild children. It has plain getters and setters with no checks, so every field is
 * null until set.
 */
package com.nordania.csp.app.bean.city_service;

import com.nordania.csp.app.bean.CityServicChild;

import java.io.Serializable;
import java.util.ArrayList;

public class CityServic implements Serializable {
    String id;
    String name;
    String name2;
    String pic1;
    /**
     * Java serialization of this bean succeeds only if each CityServicChild in the list is itself
     * serializable.
     */
    ArrayList<CityServicChild> list;

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this bean.
     */
    public ArrayList<CityServicChild> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public String getPic1() {
        return pic1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(ArrayList<CityServicChild> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }
}
