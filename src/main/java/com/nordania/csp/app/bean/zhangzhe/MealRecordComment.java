/*
 * Holds a comment level together with a list of comment entries, both read-only through getters;
 * the level defaults to 0 and the list stays null until filled directly.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;
import java.util.ArrayList;

public class MealRecordComment implements Serializable {
int comment_level;

    public int getComment_level() {
        return comment_level;
    }

    public ArrayList<MealRecordCommentInfo> getCommentList() {
        return commentList;
    }

    ArrayList<MealRecordCommentInfo> commentList;

}
