/*
 * Describes one meal visit with its user, canteen, time, location names, picture and two int type
 * codes. Every field is private with a matching getter and setter, and none is checked, so any
 * combination can be stored.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;

public class MealRecordInfo implements Serializable {
    /**
     * Unlike MealRecord, where the id is a String, the id here is an int that defaults to 0, so an
     * unset id looks the same as an id of 0.
     */
    private int id;
    private String advanceduser_name;
    private String canteen_name;
    /**
     * The time stays an unparsed string, so ordering visits by time needs parsing.
     */
    private String time;
    private String streetname;
    private String worksname;
    private String userpic;
    /**
     * Both type codes are ints that default to 0, so an unset code cannot be told apart from a
     * real 0.
     */
    private int type;
    private int canteen_type;

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setAdvanceduser_name(String advanceduser_name) {
        this.advanceduser_name = advanceduser_name;
    }

    public String getAdvanceduser_name() {
        return advanceduser_name;
    }

    public void setCanteen_name(String canteen_name) {
        this.canteen_name = canteen_name;
    }

    public String getCanteen_name() {
        return canteen_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setWorksname(String worksname) {
        this.worksname = worksname;
    }

    public String getWorksname() {
        return worksname;
    }

    public void setStreetname(String streetname) {
        this.streetname = streetname;
    }

    public String getStreetname() {
        return streetname;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setCanteen_type(int canteen_type) {
        this.canteen_type = canteen_type;
    }

    public int getCanteen_type() {
        return canteen_type;
    }
}
