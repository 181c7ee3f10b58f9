/*
 * Holds name, phone and idCard strings plus two nested structures: a list of QXing entries and a
 * ShouLi tree. ShouLi holds a list of Children, each Children holds a list of Children2, and
 * Children2 has no children, so the tree has three fixed levels of name and rid pairs. All nested
 * types are non-static inner classes, so each instance needs an enclosing ShiXiangOne.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShiXiangOne implements Serializable {

    String name;
    String phone;
    String idCard;
    /**
     * Returned by reference from getQx_list, and null until assigned, since nothing here creates
     * it.
     */
    ArrayList<QXing> qx_list;
    ShouLi shouli;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public ArrayList<QXing> getQx_list() {
        return qx_list;
    }

    public ShouLi getShouli() {
        return shouli;
    }

    public class QXing implements Serializable {

        String qx_code;
        String name;
        String from_type;
        String from_id;
        /**
         * A single string, separate from the dz_cailiao list below; setting one does not affect
         * the other.
         */
        String cailiao;
        String CLWDDJ;
        String CLYJDJ;
        String ZJWDLQ;
        /**
         * The only list field in QXing; like the others, it is handed out by reference, not
         * copied.
         */
        ArrayList<DZCaiLiao> dz_cailiao;
        /**
         * The only mutable field in QXing; false by default and changed through setCheck.
         */
        boolean check;

        public String getQx_code() {
            return qx_code;
        }

        public String getName() {
            return name;
        }

        public String getFrom_type() {
            return from_type;
        }

        public String getFrom_id() {
            return from_id;
        }

        public String getCailiao() {
            return cailiao;
        }

        public String getCLWDDJ() {
            return CLWDDJ;
        }

        public String getCLYJDJ() {
            return CLYJDJ;
        }

        public String getZJWDLQ() {
            return ZJWDLQ;
        }

        public ArrayList<DZCaiLiao> getDz_cailiao() {
            return dz_cailiao;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * Root of the tree; its children list is the only path down to the Children and Children2
     * levels.
     */
    public class ShouLi implements Serializable {

        String name;
        String rid;
        ArrayList<Children> children;

        public String getName() {
            return name;
        }

        public String getRid() {
            return rid;
        }

        public ArrayList<Children> getChildren() {
            return children;
        }
    }

    /**
     * Middle level of the tree; its children are Children2, which has no list of its own, so the
     * depth stops there.
     */
    public class Children implements Serializable {

        String name;
        String rid;
        ArrayList<Children2> children;

        public String getName() {
            return name;
        }

        public String getRid() {
            return rid;
        }

        public ArrayList<Children2> getChildren() {
            return children;
        }
    }

    public class Children2 implements Serializable {

        String name;
        String rid;

        public String getName() {
            return name;
        }

        public String getRid() {
            return rid;
        }
    }
}
