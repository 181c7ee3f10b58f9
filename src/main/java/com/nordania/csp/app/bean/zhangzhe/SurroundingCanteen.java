/*
 * Read-only record of four strings, name, address, first_phone and explain; ShiTang extends it
 * without adding anything.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;

public class SurroundingCanteen implements Serializable {

    String name;
    String address;
    String first_phone;
    String explain;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getFirst_phone() {
        return first_phone;
    }

    public String getExplain() {
        return explain;
    }
}
