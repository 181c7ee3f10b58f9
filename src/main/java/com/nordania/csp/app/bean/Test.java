/*
 * Read-only pair of strings, headImage and productName, each with a getter and no setter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class Test implements Serializable {

    String headImage;
    String productName;

    public String getHeadImage() {
        return headImage;
    }

    public String getProductName() {
        return productName;
    }
}
