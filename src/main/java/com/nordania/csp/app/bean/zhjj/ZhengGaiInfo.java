/*
 * Serializable, read-only record of status, reject reason, change text, change image, item name
 * and safelevel strings plus a wentilist string array.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;

public class ZhengGaiInfo implements Serializable {

    String status;
    String reject_reason;
    String[] wentilist;
    String change_text;
    String item_name;
    /**
     * A String here, while ZhengGai stores safelevel as an int, so moving a value between the two
     * needs a conversion.
     */
    String safelevel;
    String change_img;

    public String getStatus() {
        return status;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public String[] getWentilist() {
        return wentilist;
    }

    public String getChange_text() {
        return change_text;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getSafelevel() {
        return safelevel;
    }

    public String getChange_img() {
        return change_img;
    }
}
