/*
 * Serializable record pairing name and street strings with a list of Work entries, each holding a
 * name and a workstation string.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;
import java.util.ArrayList;

public class Street implements Serializable {

    String name;
    String street;
    ArrayList<Work> work;

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public ArrayList<Work> getWork() {
        return work;
    }

    /**
     * Inner class, so each Work needs an enclosing Street and is serialized along with it.
     */
    public class Work implements Serializable {

        String name;
        String workstation;

        public String getName() {
            return name;
        }

        public String getWorkstation() {
            return workstation;
        }
    }
}
