/*
 * Holds canteen statistics as two lists of the same inner Result type, one per user and one per
 * type. Each Result gathers a name, three counts, a money amount and a type code. The lists have
 * getters only and stay null until something writes the fields directly.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;
import java.util.ArrayList;

public class CanteenStatisticsResult implements Serializable {


    /**
     * Both lists hold the same Result type, so a row's meaning comes from which list it sits in,
     * not from its class.
     */
    ArrayList<Result> userList;
    ArrayList<Result> typeList;

    public ArrayList<Result> getUserList() {
        return userList;
    }

    public ArrayList<Result> getTypeList() {
        return typeList;
    }

    /**
     * As a non-static inner class, each Result belongs to an enclosing CanteenStatisticsResult,
     * which is serialized along with it.
     */
    public class Result implements Serializable {
        private String advanceduser_name;
        private int num2;
        private int num;
        private double money;
        private int type;
        /**
         * Unlike the other counts, num3 is package-private and has a getter but no setter.
         */
        int num3;

        public int getNum3() {
            return num3;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        /**
         * The int argument is widened into the double field, so setMoney(12) stores 12.0, and a
         * fractional amount can only come from writing the field directly.
         */
        public void setMoney(int money) {
            this.money = money;
        }

        public double getMoney() {
            return money;
        }

        public void setNum2(int num2) {
            this.num2 = num2;
        }

        public int getNum2() {
            return num2;
        }

        public void setAdvanceduser_name(String advanceduser_name) {
            this.advanceduser_name = advanceduser_name;
        }

        public String getAdvanceduser_name() {
            return advanceduser_name;
        }

    }
}
