/*
 * Groups meal records with a list of count summaries, both read through getters only.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;
import java.util.ArrayList;

public class MzcanTeenRecord implements Serializable{
    /**
     * Named count, but this is a list of CountItem summaries, each with its own total and typed
     * counts.
     */
    ArrayList<CountItem> count;
    ArrayList<MealRecord> list;

    public ArrayList<MealRecord> getList() {
        return list;
    }

    public ArrayList<CountItem> getCount() {
        return count;
    }

    /**
     * As a non-static inner class, each CountItem belongs to an enclosing MzcanTeenRecord, which
     * is serialized along with it.
     */
    public class CountItem implements Serializable{
        /**
         * All counts are strings, so summing or comparing them needs parsing.
         */
        String count_num;
        String type0;//没有评价的项
        String type1;//自助点餐
        String type2;

        public String getType2() {
            return type2;
        }

        public String getCount_num() {
            return count_num;
        }

        public String getType0() {
            return type0;
        }

        public String getType1() {
            return type1;
        }
    }
}
