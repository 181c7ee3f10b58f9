/*
 * Holds one string, mz_condition, exposed by a getter with no setter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class MzuserCondition implements Serializable {

    String mz_condition;

    public String getMz_condition() {
        return mz_condition;
    }
}
