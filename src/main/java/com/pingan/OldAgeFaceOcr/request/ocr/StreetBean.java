/*
 * Holds a list of address records, each splitting one person's place into province, city,
 * district, street name and code, community, village, road, building and room, plus sex, all as
 * plain strings. Both classes are Serializable and offer getters only, so values are set from code
 * in this package or by reflection and read everywhere else.
 */
package com.pingan.OldAgeFaceOcr.request.ocr;

import java.io.Serializable;
import java.util.List;

public class StreetBean implements Serializable {

    /**
     * Null until filled; getData hands back this same list, so a caller that changes it changes
     * the bean.
     */
    List<PersonBean> data;

    public List<PersonBean> getData() {
        return data;
    }

    /**
     * Serializable like its container, so a single record can also travel alone in a Bundle or
     * Intent extra.
     */
    public static class PersonBean implements Serializable {

        String province;
        String city;
        String district;
        String street_name;
        String street_code;
        String community;
        String village;
        String road;
        String road_num;
        String building;
        String room_num;
        String sex;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getStreet_name() {
            return street_name;
        }

        public String getStreet_code() {
            return street_code;
        }

        public String getCommunity() {
            return community;
        }

        public String getVillage() {
            return village;
        }

        public String getRoad() {
            return road;
        }

        public String getRoad_num() {
            return road_num;
        }

        public String getBuilding() {
            return building;
        }

        public String getRoom_num() {
            return room_num;
        }

        public String getSex() {
            return sex;
        }
    }
}
