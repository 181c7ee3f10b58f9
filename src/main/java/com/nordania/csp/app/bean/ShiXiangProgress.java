/*
 * Record of item_name, item_code, zs_sblsh, status and insert_time strings, two int fields, a list
 * of Course records and a mutable open flag.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShiXiangProgress implements Serializable {

    String item_name;
    String item_code;
    String zs_sblsh;
    String status;
    String insert_time;
    /**
     * eval_status and is_eval are ints that default to 0 if never assigned; no code here limits
     * their range.
     */
    int eval_status;
    int is_eval;
    ArrayList<Course> course;
    /**
     * The only field with a setter; false by default.
     */
    boolean open;

    public String getItem_name() {
        return item_name;
    }

    public String getItem_code() {
        return item_code;
    }

    public String getZs_sblsh() {
        return zs_sblsh;
    }

    public String getStatus() {
        return status;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public int getEval_status() {
        return eval_status;
    }

    public int getIs_eval() {
        return is_eval;
    }

    public ArrayList<Course> getCourse() {
        return course;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Inner class of four read-only strings; each instance is bound to an enclosing
     * ShiXiangProgress.
     */
    public class Course implements Serializable {

        String HJBLZTMC;
        String HJBLRBMMC;
        String DQHJBLS;
        String DQHJBLJY;

        public String getHJBLZTMC() {
            return HJBLZTMC;
        }

        public String getHJBLRBMMC() {
            return HJBLRBMMC;
        }

        public String getDQHJBLS() {
            return DQHJBLS;
        }

        public String getDQHJBLJY() {
            return DQHJBLJY;
        }
    }
}
