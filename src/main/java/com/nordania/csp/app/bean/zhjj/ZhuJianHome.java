/*
 * Serializable aggregate of two lists, GongGao and HuiYi entries, plus three small string groups:
 * Tongzhi, Zhenggai and Paidan. Every holder class declared here is an inner class, so its
 * instances need an enclosing ZhuJianHome and are serialized together with it. All members are
 * package-private with getters only.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;
import java.util.ArrayList;

public class ZhuJianHome implements Serializable {

    ArrayList<GongGao> gonggao;
    ArrayList<HuiYi> huiyi;
    Tongzhi tongzhi;
    Zhenggai zhenggai;
    Paidan paidan;

    public ArrayList<GongGao> getGonggao() {
        return gonggao;
    }

    public ArrayList<HuiYi> getHuiyi() {
        return huiyi;
    }

    public Tongzhi getTongzhi() {
        return tongzhi;
    }

    public Zhenggai getZhenggai() {
        return zhenggai;
    }

    public Paidan getPaidan() {
        return paidan;
    }

    /**
     * Uses the same simple name as the package-level GongGao and hides it inside this class. The
     * fully qualified name in the extends clause is therefore the only way to reach the package
     * class here, and the gonggao list holds this inner type, not the package one.
     */
    public class GongGao extends com.nordania.csp.app.bean.zhjj.GongGao {
    }

    /**
     * Three values, consult, feedback and accomplish, all stored as strings, so any numeric use
     * requires parsing.
     */
    public class Tongzhi implements Serializable {

        String consult;
        String feedback;
        String accomplish;

        public String getConsult() {
            return consult;
        }

        public String getFeedback() {
            return feedback;
        }

        public String getAccomplish() {
            return accomplish;
        }
    }

    /**
     * Four parallel status strings, status0 to status3, each read through its own getter.
     */
    public class Zhenggai implements Serializable {

        String status0;
        String status1;
        String status2;
        String status3;

        public String getStatus0() {
            return status0;
        }

        public String getStatus1() {
            return status1;
        }

        public String getStatus2() {
            return status2;
        }

        public String getStatus3() {
            return status3;
        }
    }

    public class Paidan implements Serializable {

        String todo;
        String done;

        public String getTodo() {
            return todo;
        }

        public String getDone() {
            return done;
        }
    }
}
