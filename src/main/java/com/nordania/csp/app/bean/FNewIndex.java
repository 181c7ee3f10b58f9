/*
 * Holds content for a home screen: two strings, a list of MarqueeItem news entries from the
 * marqueeview library, one ImageFutian picture record, lists of Banner, RecommendItem and
 * ServiceBean entries, and an image root path. The outer fields are read through getters only,
 * while ImageFutian has setters for all five of its fields and ServiceBean has getters only.
 */
package com.nordania.csp.app.bean;

import com.sunfusheng.marqueeview.MarqueeItem;

import java.io.Serializable;
import java.util.ArrayList;

public class FNewIndex implements Serializable {

    String woYouHuaShuo;

    // 民意政纪
    String minYiZhengJi;

    // 滚动新闻
    ArrayList<MarqueeItem> news;

    ImageFutian image_futian;

    ArrayList<Banner> poslink;

    ArrayList<RecommendItem> service_two;

    ArrayList<ServiceBean> service;

    String imageRootPath;

    public String getMinYiZhengJi() {
        return minYiZhengJi;
    }

    public String getWoYouHuaShuo() {
        return woYouHuaShuo;
    }

    public ArrayList<MarqueeItem> getNews() {
        return news;
    }

    public ImageFutian getImage_futian() {
        return image_futian;
    }

    public ArrayList<Banner> getPoslink() {
        return poslink;
    }

    public ArrayList<RecommendItem> getService_two() {
        return service_two;
    }

    public ArrayList<ServiceBean> getService() {
        return service;
    }

    /**
     * Non-static inner class with five uppercase string fields; serializing it also writes the
     * enclosing FNewIndex.
     */
    public class ImageFutian implements Serializable{
        String URL;
        String TITLE;
        String PIC;
        String RN;
        String UUID;

        public String getUUID() {
            return UUID;
        }

        public void setUUID(String UUID) {
            this.UUID = UUID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getPIC() {
            return PIC;
        }

        public void setPIC(String PIC) {
            this.PIC = PIC;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }
    }

    /**
     * Non-static inner class; each entry carries an id, a picture, two names and the list string.
     */
    public class ServiceBean implements Serializable{

        String id;
        String pic1;
        String name;
        String name2;
        /**
         * A single string, not a collection, whatever its name suggests.
         */
        String list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getName2() {
            return name2;
        }

        public String getList() {
            return list;
        }

        public String getPic1() {
            return pic1;
        }
    }

    /**
     * Declared after the inner classes but an ordinary getter of the outer field.
     */
    public String getImageRootPath() {
        return imageRootPath;
    }
}
