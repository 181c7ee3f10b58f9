/*
 * Holds a name and a time string for one detail line, with getters only.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;

public class MealsRecordListDetail implements Serializable {
    String name;
    String time;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
