/*
 * Holds a type label and a list of Active entries, each with id, title, picture, detail link,
 * address, street, start and end times and its own type, all strings. Fields are package-private
 * with getters only, so values are set from outside the class.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ActiveType implements Serializable {

    String type;
    ArrayList<Active> list;

    public String getType() {
        return type;
    }

    public ArrayList<Active> getList() {
        return list;
    }

    /**
     * Non-static inner class: each Active keeps a hidden reference to its enclosing ActiveType, so
     * serializing one also writes that outer object.
     */
    public class Active implements Serializable{
        String id;
        String title;
        String pic;
        String detailurl;
        String address;
        String start_time;
        String end_time;
        String street;
        String type;

        public String getId() {
            return id;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStreet() {
            return street;
        }

        public String getType() {
            return type;
        }

        public String getAddress() {
            return address;
        }

        public String getTitle() {
            return title;
        }

        public String getDetailurl() {
            return detailurl;
        }

        public String getPic() {
            return pic;
        }
    }
}
