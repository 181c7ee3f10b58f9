/*
 * A serializable holder for the fields read from an identity card: number, name, mGentle, validity
 * start and end, nation and address. All of them are plain strings, stored and returned with no
 * parsing or checks. toString prints every field, which makes a whole result easy to show in one
 * line.
 */
package com.pingan.OldAgeFaceOcr.request.ocr;

import java.io.Serializable;

public class IDBean implements Serializable {
    /**
     * Each field stays null until its setter is called; getters return whatever was last set,
     * including null.
     */
    private String mIdNum;
    private String mIdName;
    private String mGentle;

    /**
     * The validity bounds are kept as raw strings, so any date format from the source passes
     * through unchanged and is never compared.
     */
    private String mLimitStart;
    private String mLimitEnd;

    private String nation;
    private String address;

    public String getAddress() {
        return address;
    }

    public String getGentle() {
        return mGentle;
    }

    public String getIdName() {
        return mIdName;
    }

    public String getIdNum() {
        return mIdNum;
    }

    public String getLimitEnd() {
        return mLimitEnd;
    }

    public String getLimitStart() {
        return mLimitStart;
    }

    public String getNation() {
        return nation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores into mGentle; getGentle returns the same string.
     */
    public void setGentle(String gentle) {
        mGentle = gentle;
    }

    public void setIdName(String idName) {
        mIdName = idName;
    }

    /**
     * The argument is stored into mIdNum as given, with no trimming or length check.
     */
    public void setIdNum(String IdNum) {
        mIdNum = IdNum;
    }

    public void setLimitEnd(String limitEnd) {
        mLimitEnd = limitEnd;
    }

    public void setLimitStart(String limitStart) {
        mLimitStart = limitStart;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    @Override
    public String toString() {
        // Unset fields print as the text null inside the quotes, for example mIdNum='null', and
        // every value appears in full.
        return "IDBean{" +
                "mIdNum='" + mIdNum + '\'' +
                ", mIdName='" + mIdName + '\'' +
                ", mGentle='" + mGentle + '\'' +
                ", mLimitStart='" + mLimitStart + '\'' +
                ", mLimitEnd='" + mLimitEnd + '\'' +
                ", nation='" + nation + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
