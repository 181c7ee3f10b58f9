/*
 * Holds a name and a list of labels, each with an id, name and pic plus a mutable int s.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserLabelType implements Serializable {

    String name;
    ArrayList<UserLabel> labellist;

    public String getName() {
        return name;
    }

    public ArrayList<UserLabel> getLabellist() {
        return labellist;
    }

    /**
     * Inner class that shadows the top-level UserLabel inside UserLabelType, so
     * ArrayList<UserLabel> here means this type; the two are not interchangeable.
     */
    public class UserLabel implements Serializable {

        String id;
        String name;
        String pic;
        /**
         * The only mutable field, 0 by default and changed through setS.
         */
        int s;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }
    }
}
