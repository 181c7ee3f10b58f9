/*
 * Holds one meal record: a time, a user name, a canteen name, an id and a comment state. The
 * constructor fills the three names and the time; there are no setters.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;

public class MealRecord implements Serializable {
    String time;
    String advanceduser_name;
    String id;
    int comment_status;//0评价的时候显示
    String canteen_name;

    public int getComment_status() {
        return comment_status;
    }

    /**
     * Leaves id null and comment_status 0, and with no setters these keep those values unless the
     * fields are written directly.
     */
    public MealRecord(String time, String advanceduser_name, String canteen_name) {
        this.time = time;
        this.advanceduser_name = advanceduser_name;
        this.canteen_name = canteen_name;
    }

    public String getTime() {
        return time;
    }

    public String getAdvanceduser_name() {
        return advanceduser_name;
    }

    public String getCanteen_name() {
        return canteen_name;
    }

    public String getId() {
        return id;
    }
}
