/*
 * Gathers everything one submission carries in a single Serializable bean: the holder's identity
 * and contact details, the bank card, a proxy person, the token, image fields, a coded address,
 * census data and the face comparison outcome. Every field is a String and starts null; callers
 * fill it through the setters and read it through the getters, so numbers such as a similarity
 * score travel as text. Being Serializable lets a filled instance go into an Intent or Bundle as
 * one extra.
 */
package com.pingan.OldAgeFaceOcr.request.submit;

import java.io.Serializable;

public class SubmitInfo implements Serializable {

    /**
     * Fields have package access, so code in this package or a reflective serializer can reach
     * them without the accessors; nothing here checks format, length or emptiness.
     */
    String userName;
    String identityCard;
    String gender;
    String birthday;
    String telNum;
    /**
     * Free-text address, kept apart from the coded address fields further down.
     */
    String realAddress;
    /**
     * Bank values are stored exactly as given; card number validity is not checked in this class.
     */
    String bankCard;
    String bankInfo;
    String bankCardType;
    String proxyName;
    String proxyTel;
    String proxyRelation;
    /**
     * Token stored beside the form values, so one instance carries it together with the data.
     */
    String token;
    /**
     * The four image-related fields are Strings set as given; this class neither reads files nor
     * converts images, so callers hand over the final text.
     */
    String idCardFile;
    String faceImgBase;
    String idImgBase;
    String bankImgBase;
    /**
     * Address parts follow StreetBean.PersonBean (community, village, road, road_num, building and
     * room_num share its names), while city, district and street are held as codes rather than
     * names.
     */
    String province;
    String cityCode;
    String districtCode;
    String streetCode;
    String community;
    String village;
    String road;
    String road_num;
    String building;
    String room_num;
    /**
     * Census values are separate from the current address fields and are set independently of
     * them.
     */
    String census;
    String censusStreet;
    /**
     * Face comparison score and result as text; no parsing happens here, so the format is whatever
     * the caller sets.
     */
    String faceCompSimilty;
    String faceCompResult;
    /**
     * A free String; no allowed values are enforced here.
     */
    String changeType;
    String isCheck;
    String bankCardFile;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getRealAddress() {
        return realAddress;
    }

    public void setRealAddress(String realAddress) {
        this.realAddress = realAddress;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getProxyName() {
        return proxyName;
    }

    public void setProxyName(String proxyName) {
        this.proxyName = proxyName;
    }

    public String getProxyTel() {
        return proxyTel;
    }

    public void setProxyTel(String proxyTel) {
        this.proxyTel = proxyTel;
    }

    public String getProxyRelation() {
        return proxyRelation;
    }

    public void setProxyRelation(String proxyRelation) {
        this.proxyRelation = proxyRelation;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIdCardFile() {
        return idCardFile;
    }

    public void setIdCardFile(String idCardFile) {
        this.idCardFile = idCardFile;
    }

    public String getFaceImgBase() {
        return faceImgBase;
    }

    public void setFaceImgBase(String faceImgBase) {
        this.faceImgBase = faceImgBase;
    }

    public String getIdImgBase() {
        return idImgBase;
    }

    public void setIdImgBase(String idImgBase) {
        this.idImgBase = idImgBase;
    }

    public String getBankImgBase() {
        return bankImgBase;
    }

    public void setBankImgBase(String bankImgBase) {
        this.bankImgBase = bankImgBase;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getRoad_num() {
        return road_num;
    }

    public void setRoad_num(String road_num) {
        this.road_num = road_num;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getRoom_num() {
        return room_num;
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    public String getCensus() {
        return census;
    }

    public void setCensus(String census) {
        this.census = census;
    }

    public String getCensusStreet() {
        return censusStreet;
    }

    public void setCensusStreet(String censusStreet) {
        this.censusStreet = censusStreet;
    }

    public String getFaceCompSimilty() {
        return faceCompSimilty;
    }

    public void setFaceCompSimilty(String faceCompSimilty) {
        this.faceCompSimilty = faceCompSimilty;
    }

    public String getFaceCompResult() {
        return faceCompResult;
    }

    public void setFaceCompResult(String faceCompResult) {
        this.faceCompResult = faceCompResult;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    /**
     * isCheck and bankCardFile have setters but no getters, so outside this package their values
     * are reachable only through serialization or reflection.
     */
    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public void setBankCardFile(String bankCardFile) {
        this.bankCardFile = bankCardFile;
    }
}
