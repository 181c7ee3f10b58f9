/*
 * A facility's name, address, phone, picture, position, opening times and description, plus the
 * activities it holds. Latitude and longitude are kept as strings, while distance is a double.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Facilitydetail implements Serializable {

    String name;
    String address;
    String phone;
    String pic;
    String latitude;
    String longitude;
    /**
     * A double, unlike the coordinate strings, so it can be compared or formatted without parsing.
     */
    double distance;
    String starttime;
    String endtime;
    String info;
    ArrayList<Active> list;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<Active> getList() {
        return list;
    }

    /**
     * Not static, so each Active keeps a reference to its enclosing Facilitydetail, which is
     * serialized along with it.
     */
    public class Active implements Serializable {

        String name;
        String info;
        String pic;
        String starttime;
        String endtime;

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getPic() {
            return pic;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
