/*
 * Serializable holder of a content string and a picture URL string, readable only through its two
 * getters.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;

public class MyFanKuiInfo implements Serializable {

    String content;
    String picurl;

    public String getContent() {
        return content;
    }

    public String getPicurl() {
        return picurl;
    }
}
