/*
 * Holds meal counts and a sender id and phone, all as strings, readable only through getters.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;

public class MealsRecord implements Serializable {
    /**
     * The counts are strings, so callers must parse them and handle null before doing arithmetic.
     */
    String num3;
    String num2;
    String num;

    public String getNum3() {
        return num3;
    }

    public String getSend_id() {
        return send_id;
    }

    public String getUserphone() {
        return userphone;
    }

    String send_id;
    String userphone;

    public String getNum() {
        return num;
    }

    public String getNum2() {
        return num2;
    }


}
