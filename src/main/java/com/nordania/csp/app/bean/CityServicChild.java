/*
 * One service entry with an id, name, icon picture, a url with its param_key, and int flags for
 * type, ischeck, isverify and isAppUrl. Only name has a setter, so a screen can relabel an entry.
 * HomeSearchService extends it unchanged.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class CityServicChild implements Serializable {

    String id;
    String name;
    String pic1;
    int type;
    String url;
    int ischeck;
    int isverify;
    String param_key;
    int isAppUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic1() {
        return pic1;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getIscheck() {
        return ischeck;
    }

    public int getIsverify() {
        return isverify;
    }

    public String getParam_key() {
        return param_key;
    }

    public int getIsAppUrl() {
        return isAppUrl;
    }
}
