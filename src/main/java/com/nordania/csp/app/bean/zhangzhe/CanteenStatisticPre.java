/*
 * Read-only name, start and end strings plus a check flag that callers toggle through setCheck.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;

public class CanteenStatisticPre implements Serializable {

    String name;
    String start;
    String end;
    /**
     * Defaults to false until setCheck changes it.
     */
    boolean check;

    public String getName() {
        return name;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
