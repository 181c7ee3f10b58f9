/*
 * Holds two lists: label_list of the Label entries defined here, and user_label of UserLabel
 * entries. Each Label has a name, code, picture and status string, and status alone can be
 * changed.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LabelData implements Serializable {

    ArrayList<Label> label_list;
    ArrayList<UserLabel> user_label;

    public ArrayList<Label> getLabel_list() {
        return label_list;
    }

    public ArrayList<UserLabel> getUser_label() {
        return user_label;
    }

    /**
     * Not static, so a serialized Label carries its enclosing LabelData with it.
     */
    public class Label implements Serializable {

        String label_name;
        String label_code;
        String label_pic;
        String status;

        public String getLabel_name() {
            return label_name;
        }

        public String getLabel_code() {
            return label_code;
        }

        public String getLabel_pic() {
            return label_pic;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
