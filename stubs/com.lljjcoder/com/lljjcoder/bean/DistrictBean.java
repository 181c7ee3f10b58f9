/* Stand-in for CityPickerView (com.lljjcoder, not served): only the members this app calls, written from its callers. */
package com.lljjcoder.bean;

/** An area with its code (id) and name. */
public class DistrictBean {

    private String id;
    private String name;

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

    @Override
    public String toString() {
        return name;
    }
}
