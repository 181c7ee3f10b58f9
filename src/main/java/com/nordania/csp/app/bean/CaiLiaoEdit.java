/*
 * Describes one editable field: its ids, its kind, heading and placeholder text, whether it may be
 * left empty, the values to show, a port with its name, and a selected flag. Almost every value
 * comes in with the object and is read only through getters. Only defaultValue and check have
 * setters, so a screen can record a chosen value and a ticked state on the same instance it
 * displays.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class CaiLiaoEdit implements Serializable {

    String id;
    String parentid;
    String type;
    String isnull;
    String head;
    String placeholder;
    String name;
    String show_value;
    String def_value;
    String is_show;
    String port;
    String port_name;
    /**
     * Separate from def_value: def_value arrives with the object and cannot be changed, while
     * defaultValue is the one set later.
     */
    String defaultValue;
    boolean check;

    public String getId() {
        return id;
    }

    public String getParentid() {
        return parentid;
    }

    public String getType() {
        return type;
    }

    public String getIsnull() {
        return isnull;
    }

    public String getHead() {
        return head;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getName() {
        return name;
    }

    public String getShow_value() {
        return show_value;
    }

    public String getDef_value() {
        return def_value;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getPort() {
        return port;
    }

    public String getPort_name() {
        return port_name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * A code, head and value triple, read only through getters and Serializable on its own.
     */
    public static class PortBean implements Serializable {

        String code;
        String head;
        String value;

        public String getCode() {
            return code;
        }

        public String getHead() {
            return head;
        }

        public String getValue() {
            return value;
        }
    }
}
