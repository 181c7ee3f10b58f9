/*
 * Describes one step in a progress flow: who created it (id, name, department), when, its state,
 * remark and order fields, and a list of attached Fj files. All values are strings in
 * package-private fields with getters only. BaoLiaoInfo keeps a list of these as its flow.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BLProgress implements Serializable{

    String zorder;
    String lyid;
    String remark;
    String systemid;
    String creater_id;
    String ctime;
    String state;
    String deptname;
    String logname;
    String creater_name;
    String eventid;
    String creater_dept;
    String creater_deptid;
    /**
     * Null unless assigned, so callers should check it before iterating.
     */
    ArrayList<Fj> fj;

    public ArrayList<Fj> getFj() {
        return fj;
    }

    public String getEventid() {
        return eventid;
    }

    public String getSystemid() {
        return systemid;
    }

    public String getLogname() {
        return logname;
    }

    public String getCreater_deptid() {
        return creater_deptid;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreater_dept() {
        return creater_dept;
    }

    public String getCreater_id() {
        return creater_id;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getCreater_name() {
        return creater_name;
    }

    public String getZorder() {
        return zorder;
    }

    public String getCtime() {
        return ctime;
    }

    public String getLyid() {
        return lyid;
    }

    public String getState() {
        return state;
    }

    /**
     * Same four file fields as FileType but a separate non-static inner class, so each instance is
     * tied to an outer BLProgress.
     */
    public class Fj implements Serializable{
        String fileType;
        String fileUrl;
        String filetime;
        String fileimage;

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFiletime() {
            return filetime;
        }

        public String getFileimage() {
            return fileimage;
        }
    }

}
