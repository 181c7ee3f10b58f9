/*
 * Gson target for the OCR reply that NewOcrRemote parses. The top level holds request_id, code and
 * msg strings plus a data object whose card list holds CardBean entries of text fields. Gson
 * matches JSON keys to field names, so the field names themselves, including the non-ASCII ones,
 * are the wire format. The getters and setters only read and write those public fields.
 */
package com.pingan.OldAgeFaceOcr.request.ocr;

import java.util.List;

public class NewIdBean {

    public String request_id;
    /**
     * code and msg are kept exactly as sent, and NewOcrRemote does not check them before calling
     * onDataBack.
     */
    public String code;
    public String msg;

    /**
     * Null when the reply has no data key.
     */
    public DataBean data;

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null if the key is absent and empty for an empty array, so check both cases before
         * indexing.
         */
        public List<CardBean> card;

        /**
         * Every field is a String, so values arrive exactly as the service formats them, with no
         * date or number parsing.
         */
        public static class CardBean {
            /**
             * Each field name must equal its JSON key character for character; if one is renamed,
             * Gson leaves that field null.
             */
            public String 姓名;
            public String 性别;
            public String 民族;
            public String 出生;
            public String 住址;
            public String 公民身份号码;
            public String 签发机关;
            public String 有效期限;
            public String 签发日期;
            public String 有效期至;
            public String 头像;

            public String get姓名() {
                return 姓名;
            }

            public void set姓名(String 姓名) {
                this.姓名 = 姓名;
            }

            public String get性别() {
                return 性别;
            }

            public void set性别(String 性别) {
                this.性别 = 性别;
            }

            public String get民族() {
                return 民族;
            }

            public void set民族(String 民族) {
                this.民族 = 民族;
            }

            public String get出生() {
                return 出生;
            }

            public void set出生(String 出生) {
                this.出生 = 出生;
            }

            public String get住址() {
                return 住址;
            }

            public void set住址(String 住址) {
                this.住址 = 住址;
            }

            public String get公民身份号码() {
                return 公民身份号码;
            }

            public void set公民身份号码(String 公民身份号码) {
                this.公民身份号码 = 公民身份号码;
            }

            public String get头像() {
                return 头像;
            }

            public void set头像(String 头像) {
                this.头像 = 头像;
            }

            public String get签发机关() {
                return 签发机关;
            }

            public void set签发机关(String 签发机关) {
                this.签发机关 = 签发机关;
            }

            public String get有效期限() {
                return 有效期限;
            }

            public void set有效期限(String 有效期限) {
                this.有效期限 = 有效期限;
            }

            public String get签发日期() {
                return 签发日期;
            }

            public void set签发日期(String 签发日期) {
                this.签发日期 = 签发日期;
            }

            public String get有效期至() {
                return 有效期至;
            }

            public void set有效期至(String 有效期至) {
                this.有效期至 = 有效期至;
            }
        }
    }
}
