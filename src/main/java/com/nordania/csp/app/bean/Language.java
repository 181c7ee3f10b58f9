/*
 * A name and int id fixed in the constructor, plus a check flag that starts false and changes only
 * through setCheck.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class Language implements Serializable {

    String name;
    int id;
    boolean check;

    public Language(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
