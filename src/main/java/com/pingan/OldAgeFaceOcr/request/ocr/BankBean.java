package com.pingan.OldAgeFaceOcr.request.ocr;

import java.util.List;

/**
 * Mirrors the bank card OCR response in the shape of NewIdBean; Gson fills the public fields, and
 * the Chinese field names are the literal JSON keys.
 */
public class BankBean {

    public String code;

    public DataBean data;

    public static class DataBean {

        public List<CardBean> card;

        public static class CardBean {
            public String 卡号;
            public String 银行名称;

            public String get卡号() {
                return 卡号;
            }

            public String get银行名称() {
                return 银行名称;
            }
        }
    }
}
