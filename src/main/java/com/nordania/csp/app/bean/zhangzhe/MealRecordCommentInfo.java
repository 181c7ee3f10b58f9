/*
 * Holds one meal record together with its comment: a text message, an int level, a picture string
 * and a status, alongside the time, user and canteen. It has getters only, so every value must be
 * written to the fields directly.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;

public class MealRecordCommentInfo implements Serializable {
    String time;
    String advanceduser_name;
    String id;
    int comment_status;//0评价的时候显示
    String canteen_name;
    String comment_msg;
    int comment_level;//0 好评 1.中评  2.差评
    /**
     * The picture is held as a single string, so one entry can hold only one such value.
     */
    String comment_pic;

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

    public int getComment_status() {
        return comment_status;
    }

    public String getComment_msg() {
        return comment_msg;
    }

    public int getComment_level() {
        return comment_level;
    }

    public String getComment_pic() {
        return comment_pic;
    }
}
