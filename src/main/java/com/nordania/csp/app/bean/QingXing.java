/*
 * Holds one entry with eight scalar fields, three lists of nested ZhiNan, CaiLiao and WenTi
 * records, and a mutable choice flag. The nested classes are non-static inner classes, so each one
 * needs an enclosing QingXing. ZhiNan and WenTi each carry their own open flag. Those open flags
 * and choice are the only fields with setters.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QingXing implements Serializable {

    String qx_name;
    String qx_code;
    String bizid;
    String app_key;
    /**
     * Kept as an int, not a boolean, and read back unchanged by getIs_mp; no check limits its
     * values.
     */
    int is_mp;
    String mp_url;
    String suit_online;
    String type;
    ArrayList<ZhiNan> zhinan;
    ArrayList<CaiLiao> cailiao;
    /**
     * Named wentin while its getter is getWentin; like zhinan and cailiao, the list is returned by
     * reference.
     */
    ArrayList<WenTi> wentin;
    /**
     * Defaults to false and is the only top-level field with a setter.
     */
    boolean choice;

    public String getQx_name() {
        return qx_name;
    }

    public String getQx_code() {
        return qx_code;
    }

    public String getBizid() {
        return bizid;
    }

    public String getApp_key() {
        return app_key;
    }

    public int getIs_mp() {
        return is_mp;
    }

    public String getMp_url() {
        return mp_url;
    }

    public String getSuit_online() {
        return suit_online;
    }

    public String getType() {
        return type;
    }

    public ArrayList<ZhiNan> getZhinan() {
        return zhinan;
    }

    public ArrayList<CaiLiao> getCailiao() {
        return cailiao;
    }

    public ArrayList<WenTi> getWentin() {
        return wentin;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    /**
     * Four read-only strings; because this is an inner class, serializing an instance also writes
     * its enclosing QingXing.
     */
    public class CaiLiao implements Serializable {

        String NAME;
        String REQUIREMENTS;
        String FILE_URL;
        String SAMPLE_FILE;

        public String getNAME() {
            return NAME;
        }

        public String getREQUIREMENTS() {
            return REQUIREMENTS;
        }

        public String getFILE_URL() {
            return FILE_URL;
        }

        public String getSAMPLE_FILE() {
            return SAMPLE_FILE;
        }
    }

    public class WenTi implements Serializable {

        String QUESTION;
        String ANSWER;
        /**
         * Mutable flag, false by default, and independent of the flag of the same name in ZhiNan.
         */
        boolean open;

        public String getQUESTION() {
            return QUESTION;
        }

        public String getANSWER() {
            return ANSWER;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    public class ZhiNan implements Serializable {

        String name;
        String pic;
        String value;
        /**
         * Toggled through setOpen; each ZhiNan keeps its own value, so changing one entry leaves
         * the others in the list untouched.
         */
        boolean open;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getValue() {
            return value;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
