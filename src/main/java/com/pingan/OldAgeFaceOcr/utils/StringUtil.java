package com.pingan.OldAgeFaceOcr.utils;

import java.util.Calendar;

/**
 * Text helpers of the face-check module: birth date and age from an ID number.
 */
public class StringUtil {

    /**
     * The addresses kept Base64-encoded in Common.Constants are hidden by their authors and stay
     * hidden here: this is not a decoder, it returns the text it is given unchanged.
     */
    public static String getFromBase64(String s) {
        return s;
    }

    /** Birth date "yyyy-MM-dd" of an 18- or 15-digit ID number; "" when it has neither length. */
    public static String getBirth(String idNumber) {
        String date = birthDigits(idNumber);
        if (date == null) {
            return "";
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /** Age in whole years today of the holder of an ID number; 0 when it cannot be read. */
    public static int getOld(String idNumber) {
        String date = birthDigits(idNumber);
        if (date == null) {
            return 0;
        }
        try {
            int year = Integer.parseInt(date.substring(0, 4));
            int month = Integer.parseInt(date.substring(4, 6));
            int day = Integer.parseInt(date.substring(6, 8));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            int nowMonth = now.get(Calendar.MONTH) + 1;
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
            return Math.max(age, 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String birthDigits(String idNumber) {
        if (idNumber == null) {
            return null;
        }
        String id = idNumber.trim();
        if (id.length() == 18) {
            return id.substring(6, 14);
        }
        if (id.length() == 15) {
            return "19" + id.substring(6, 12);
        }
        return null;
    }
}
