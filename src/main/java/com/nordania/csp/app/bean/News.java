/*
 * Read-only record of five strings, each returned by its getter; the class has no setters or
 * constructor, so nothing in it assigns the fields.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class News implements Serializable {

    String title;
    String detailUrl;
    String newsfrom;
    String newstime;
    String srcurl;

    public String getTitle() {
        return title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getNewsfrom() {
        return newsfrom;
    }

    public String getNewstime() {
        return newstime;
    }

    public String getSrcurl() {
        return srcurl;
    }
}
