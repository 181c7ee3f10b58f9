/*
 * Mutable record with a getter and setter for every field: title, picture, description, number,
 * three link URLs, business and label ids, and several int flags. Only s and isverify have
 * explicit starting values, so an unset instance reads 0 for the other ints and null for every
 * string.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class CompleteInfoResult implements Serializable {
	String title;
	/**
	 * Starts at 0, the same as the int default, so the initializer only makes the starting value
	 * explicit.
	 */
	int s = 0;
	String num;
	String pic;
	int type;
	String url;
	String describe;
	String businessid;
	String labelid;
	int accomplish;
	/**
	 * Starts at -1, so a value never set reads -1 and can be told apart from a set value of 0.
	 */
	int isverify = -1;
	int ischeck;
	/**
	 * Reads 0 until setIsAppUrl is called.
	 */
	int isAppUrl;

	String shenbaoUrl;
	String yuyueUrl;
	String zhinanUrl;

	/**
	 * A single string; this class does not split or parse it.
	 */
	String functions;

	public int getIsAppUrl() {
		return isAppUrl;
	}

	public void setIsAppUrl(int isAppUrl) {
		this.isAppUrl = isAppUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setIscheck(int ischeck) {
		this.ischeck = ischeck;
	}

	public void setShenbaoUrl(String shenbaoUrl) {
		this.shenbaoUrl = shenbaoUrl;
	}

	public void setYuyueUrl(String yuyueUrl) {
		this.yuyueUrl = yuyueUrl;
	}

	public void setZhinanUrl(String zhinanUrl) {
		this.zhinanUrl = zhinanUrl;
	}

	public void setFunctions(String functions) {
		this.functions = functions;
	}

	public void setBusinessid(String businessid) {
		this.businessid = businessid;
	}

	public void setLabelid(String labelid) {
		this.labelid = labelid;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setIsverify(int isverify) {
		this.isverify = isverify;
	}

	public void setAccomplish(int accomplish) {
		this.accomplish = accomplish;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public int getAccomplish() {
		return accomplish;
	}

	public int getIsverify() {
		return isverify;
	}

	public String getLabelid() {
		return labelid;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getNum() {
		return num;
	}

	public int getS() {
		return s;
	}

	public void setS(int s) {
		this.s = s;
	}

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getDescribe() {
		return describe;
	}

	public int getIscheck() {
		return ischeck;
	}

	public String getShenbaoUrl() {
		return shenbaoUrl;
	}

	public String getYuyueUrl() {
		return yuyueUrl;
	}

	public String getZhinanUrl() {
		return zhinanUrl;
	}

	public String getFunctions() {
		return functions;
	}

	public String getBusinessid() {
		return businessid;
	}
}
