/*
 * Holds a message, a code and data as a list of lists of FitMeMarkTagItem, each outer element
 * being a group of items; all are read through getters.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FitMeMarkTag implements Serializable {

    String msg;

    String code;

    ArrayList<ArrayList<FitMeMarkTagItem>> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ArrayList<FitMeMarkTagItem>> getData() {
        return data;
    }
}
