/*
 * Serializable tree of grouped scoring data: the root holds a list of Group, and each Group holds
 * a description, two score strings, a Detail list, a Son list and a flag. Unlike the getter-only
 * beans beside it, Group, Detail and Son have setters, so selection flags, values and child lists
 * can change after the object is built. A Son can hold further Son entries through mullist, so a
 * Son tree can be any depth.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;
import java.util.ArrayList;

public class PingFen implements Serializable {

    ArrayList<Group> list;

    public ArrayList<Group> getList() {
        return list;
    }

    /**
     * Inner (non-static) class: a Group can only be created with an enclosing PingFen, and
     * serializing a Group also serializes that PingFen and its whole list.
     */
    public class Group implements Serializable {

        String describe;
        String score;
        String score2;
        ArrayList<Detail> detail;
        ArrayList<Son> son;
        /**
         * A primitive boolean, so it reads false until setAddWenTi(true) is called.
         */
        boolean addWenTi;

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore2() {
            return score2;
        }

        public ArrayList<Detail> getDetail() {
            return detail;
        }

        public void setDetail(ArrayList<Detail> detail) {
            this.detail = detail;
        }

        public ArrayList<Son> getSon() {
            return son;
        }

        public void setSon(ArrayList<Son> son) {
            this.son = son;
        }

        public boolean isAddWenTi() {
            return addWenTi;
        }

        public void setAddWenTi(boolean addWenTi) {
            this.addWenTi = addWenTi;
        }
    }

    /**
     * Static nested class, unlike Group, so a Detail can be created or deserialized without a
     * PingFen instance.
     */
    public static class Detail implements Serializable {

        String id;
        String title;
        /**
         * An int, so an unset score reads as 0, while the String score2 reads as null.
         */
        int score;
        String score2;
        boolean check;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getScore() {
            return score;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public static class Son implements Serializable {

        String name;
        int type;
        String value;
        /**
         * Child entries of the same type, null when never set, so code walking the tree has to
         * check for null at every level before descending.
         */
        ArrayList<Son> mullist;
        boolean check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public ArrayList<Son> getMullist() {
            return mullist;
        }

        public void setMullist(ArrayList<Son> mullist) {
            this.mullist = mullist;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
