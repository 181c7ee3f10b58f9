/* Stand-in for CityPickerView (com.lljjcoder, not served): only the members this app calls, written from its callers. */
package com.lljjcoder.bean;

import java.util.ArrayList;

/** An area with its code (id) and name, and the areas under it (cityList). */
public class CityBean {

    private String id;
    private String name;
    private ArrayList<DistrictBean> cityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<DistrictBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
