/*
 * Read-only record of three strings; the third field and its getter are spelled suishuoupai,
 * unlike the first two.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class SuiShouPai implements Serializable {

    String suishoupai_pic;
    String suishoupai_text;
    String suishuoupai_phone;

    public String getSuishoupai_pic() {
        return suishoupai_pic;
    }

    public String getSuishoupai_text() {
        return suishoupai_text;
    }

    public String getSuishuoupai_phone() {
        return suishuoupai_phone;
    }
}
