/*
 * Holds an entry's id, name and pic, read only through getters; DepartmentType groups these in
 * lists.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class AllType implements Serializable {

    String id;
    String name;
    String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
