/*
 * Serializable, read-only record of a task: system id, event content, receiving user name,
 * address, time, an int status, an event code and a dispose message.
 */
package com.nordania.csp.app.bean.zjrw;

import java.io.Serializable;

public class TaskBean implements Serializable {

    String task_systemid;
    String event_content;
    String reciveusername;
    String address;
    String time;
    /**
     * An int, so a missing value reads as 0 and cannot be told apart from a real status of 0.
     */
    int status;
    String EVENT_CODE;
    String dispose_msg;

    public String getTask_systemid() {
        return task_systemid;
    }

    public String getEvent_content() {
        return event_content;
    }

    public String getReciveusername() {
        return reciveusername;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public String getEVENT_CODE() {
        return EVENT_CODE;
    }

    public String getDispose_msg() {
        return dispose_msg;
    }
}
