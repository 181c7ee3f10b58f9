/*
 * Read-only record of three strings, id, name and phone, each returned by its getter without a
 * setter.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;

public class CanteenSend implements Serializable {

    String id;
    String name;
    String phone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
