/*
 * Read-only record of four strings, order_no, userId, sign and nonceStr, each returned by its
 * getter with no setter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class TencentSign implements Serializable {

    String order_no;
    String userId;
    String sign;
    String nonceStr;

    public String getOrder_no() {
        return order_no;
    }

    public String getUserId() {
        return userId;
    }

    public String getSign() {
        return sign;
    }

    public String getNonceStr() {
        return nonceStr;
    }
}
