/*
 * Holds six int fields, one String array and twenty-one strings. Only nickname, selfdom, relname,
 * creditno, sex, headimgurl, headimg and absoluteImgUrl have setters, so those eight are the
 * fields callers can change. The rest are read-only through the public API and stay at their
 * defaults unless set from the same package or by reflection.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * These six ints default to 0 when never assigned, so a 0 cannot be told apart from a missing
     * value.
     */
    int isverify;
    int type;
    int is_js;
    int is_rd;
    int item_type;
    int labelnum;
    /**
     * account has no setter, unlike nickname and relname below.
     */
    String account;
    String phone;
    String address;
    String zwxyurl;
    String expert_name;
    String js_name;
    /**
     * getJs_item returns this array itself, so writing into the returned array changes this
     * object.
     */
    String[] js_item;
    String expert;
    String nickname;
    String selfdom;
    String relname;
    String creditno;
    String sex;
    /**
     * headimgurl, headimg and absoluteImgUrl are three separate fields with their own setters;
     * changing one does not update the others.
     */
    String headimgurl;
    String headimg;
    String absoluteImgUrl;
    /**
     * creditcode through item_no have getters only, unlike the editable group above.
     */
    String creditcode;
    String registaddress;
    String legalname;
    String legalno;
    String item_name;
    String item_no;

    public int getIsverify() {
        return isverify;
    }

    public int getType() {
        return type;
    }

    public int getIs_js() {
        return is_js;
    }

    public int getIs_rd() {
        return is_rd;
    }

    public int getItem_type() {
        return item_type;
    }

    public int getLabelnum() {
        return labelnum;
    }

    public String getAccount() {
        return account;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getZwxyurl() {
        return zwxyurl;
    }

    public String getExpert_name() {
        return expert_name;
    }

    public String getJs_name() {
        return js_name;
    }

    public String[] getJs_item() {
        return js_item;
    }

    public String getExpert() {
        return expert;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSelfdom() {
        return selfdom;
    }

    public void setSelfdom(String selfdom) {
        this.selfdom = selfdom;
    }

    public String getRelname() {
        return relname;
    }

    public void setRelname(String relname) {
        this.relname = relname;
    }

    public String getCreditno() {
        return creditno;
    }

    public void setCreditno(String creditno) {
        this.creditno = creditno;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getAbsoluteImgUrl() {
        return absoluteImgUrl;
    }

    public void setAbsoluteImgUrl(String absoluteImgUrl) {
        this.absoluteImgUrl = absoluteImgUrl;
    }

    public String getCreditcode() {
        return creditcode;
    }

    public String getRegistaddress() {
        return registaddress;
    }

    public String getLegalname() {
        return legalname;
    }

    public String getLegalno() {
        return legalno;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_no() {
        return item_no;
    }
}
