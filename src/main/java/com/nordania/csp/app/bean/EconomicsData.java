/*
 * Holds two lists of ValueData entries and a list of Table groups, each Table pairing a year with
 * its own ValueData list. A ValueData entry keeps value, unit, types, year, month and speed as
 * strings, so numeric use needs parsing by the caller. Every field in all three classes has a
 * getter and setter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EconomicsData implements Serializable{

    ArrayList<ValueData> list1;

    ArrayList<ValueData> list2;

    ArrayList<Table> tablelist;

    public ArrayList<Table> getTablelist() {
        return tablelist;
    }

    /**
     * Stores the given list itself, so later changes to it by the caller show through
     * getTablelist.
     */
    public void setTablelist(ArrayList<Table> tablelist) {
        this.tablelist = tablelist;
    }

    public ArrayList<ValueData> getList1() {
        return list1;
    }

    public void setList1(ArrayList<ValueData> list1) {
        this.list1 = list1;
    }

    public ArrayList<ValueData> getList2() {
        return list2;
    }

    public void setList2(ArrayList<ValueData> list2) {
        this.list2 = list2;
    }

    /**
     * Non-static inner class: code outside EconomicsData must create one as outer.new ValueData(),
     * and serializing it also writes the enclosing EconomicsData.
     */
    public class ValueData implements Serializable{
        private String value;
        private String unit;
        private String value_type;
        private String year;
        private String month;
        private String data_type;
        private String speed;

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }

        public void setValue_type(String value_type) {
            this.value_type = value_type;
        }

        public String getValue_type() {
            return value_type;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getYear() {
            return year;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMonth() {
            return month;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getData_type() {
            return data_type;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getSpeed() {
            return speed;
        }
    }

    /**
     * Also a non-static inner class; its year is stored apart from the year of each ValueData in
     * data, and nothing here keeps them in step.
     */
    public class Table implements Serializable{
        String year;
        ArrayList<ValueData> data;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public ArrayList<ValueData> getData() {
            return data;
        }

        public void setData(ArrayList<ValueData> data) {
            this.data = data;
        }
    }


}
