/*
 * A mark record holding status, content text and insert time as strings, plus three int marks:
 * mark, sxpj_mark and fwzl_mark. Everything is read only through getters, and the ints are 0 when
 * never filled.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class FitmeMarkDetail implements Serializable {

    String status;
    String mark_content;
    String insert_time;
    int mark;
    int sxpj_mark;
    int fwzl_mark;

    public String getStatus() {
        return status;
    }

    public String getMark_content() {
        return mark_content;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public int getMark() {
        return mark;
    }

    public int getSxpj_mark() {
        return sxpj_mark;
    }

    public int getFwzl_mark() {
        return fwzl_mark;
    }
}
