/*
 * Holds home index data: a list of RHomeItem items, an image root path, a MarqueeItem list, Banner
 * links and two RecommendItem lists, each with a getter and setter.
 */
package com.nordania.csp.app.bean;

import com.sunfusheng.marqueeview.MarqueeItem;

import java.io.Serializable;
import java.util.ArrayList;

public class Findex implements Serializable {


    /**
     * These accessors sit above the field they use; in Java a field's place in the class body does
     * not matter to its methods.
     */
    public ArrayList<RecommendItem> getfIndexNewService() {
        return fIndexNewService;
    }

    public void setfIndexNewService(ArrayList<RecommendItem> fIndexNewService) {
        this.fIndexNewService = fIndexNewService;
    }

    ArrayList<RHomeItem> indexItem;

    String imageRootPath;

    ArrayList<MarqueeItem> redian;

    ArrayList<Banner> poslink;

    ArrayList<RecommendItem> newService;

    ArrayList<RecommendItem> fIndexNewService;

    public ArrayList<RecommendItem> getNewService() {
        return newService;
    }

    public void setNewService(ArrayList<RecommendItem> newService) {
        this.newService = newService;
    }

    public ArrayList<RHomeItem> getIndexItem() {
        return indexItem;
    }

    public void setIndexItem(ArrayList<RHomeItem> indexItem) {
        this.indexItem = indexItem;
    }

    public String getImageRootPath() {
        return imageRootPath;
    }

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }

    /**
     * getIndexNews and setIndexNews read and write the redian field, so the property name seen
     * through these accessors differs from the field name.
     */
    public ArrayList<MarqueeItem> getIndexNews() {
        return redian;
    }

    public void setIndexNews(ArrayList<MarqueeItem> indexNews) {
        this.redian = indexNews;
    }

    public ArrayList<Banner> getPoslink() {
        return poslink;
    }

    public void setPoslink(ArrayList<Banner> poslink) {
        this.poslink = poslink;
    }

}
