/*
 * Describes a from_id and a list of FormContent fields. Each field carries its id, name, type,
 * required and length markers as strings, a writable FIELD_VALUE, and a list of FieldDatasource
 * options with check flags. FIELD_VALUE and each option's check are the only values that change
 * through setters.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShiXiangTwo implements Serializable {

    String from_id;
    ArrayList<FormContent> from_content;

    public String getFrom_id() {
        return from_id;
    }

    public ArrayList<FormContent> getFrom_content() {
        return from_content;
    }

    public class FormContent implements Serializable {

        String FIELD_ID;
        String FIELD_NAME;
        String FIELD_TYPE;
        /**
         * FIELD_REQUIRED and FIELD_LENGTH are strings, so callers must parse them before treating
         * them as a flag or a number.
         */
        String FIELD_REQUIRED;
        String FIELD_LENGTH;
        String FIELD_VALUE;
        ArrayList<FieldDatasource> FIELD_DATASOURCE;

        public String getFIELD_ID() {
            return FIELD_ID;
        }

        public String getFIELD_NAME() {
            return FIELD_NAME;
        }

        public String getFIELD_TYPE() {
            return FIELD_TYPE;
        }

        public String getFIELD_REQUIRED() {
            return FIELD_REQUIRED;
        }

        public String getFIELD_LENGTH() {
            return FIELD_LENGTH;
        }

        public String getFIELD_VALUE() {
            return FIELD_VALUE;
        }

        /**
         * The only setter in FormContent; it replaces the value in place, and every holder of this
         * object sees the change.
         */
        public void setFIELD_VALUE(String FIELD_VALUE) {
            this.FIELD_VALUE = FIELD_VALUE;
        }

        public ArrayList<FieldDatasource> getFIELD_DATASOURCE() {
            return FIELD_DATASOURCE;
        }
    }

    public class FieldDatasource implements Serializable {

        String NAME;
        String CODE;
        boolean check;

        public String getNAME() {
            return NAME;
        }

        public String getCODE() {
            return CODE;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Each option's flag is independent; nothing here clears the other options when one is
         * checked.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
