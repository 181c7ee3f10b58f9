/*
 * Validates an 18-character resident ID number in three stages: shape by regular expression, birth
 * date by strict parsing, then the final check character by a weighted sum.
 */
package com.pingan.OldAgeFaceOcr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Chinese resident ID numbers.
 */
public class IDCardUtil {

    /**
     * One weight per leading digit; the sum modulo 11 indexes CHECK, so for example a remainder of
     * 2 selects 'X'.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 characters: 17 digits and a check character (ISO 7064 MOD 11-2, 'X' for 10), with a
     * real birth date that is not in the future.
     */
    public static boolean isIDCard(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        // Trimming and upper-casing let surrounding spaces and a lowercase 'x' pass.
        String id = idNumber.trim().toUpperCase(Locale.ROOT);
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth == null || birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK[sum % 11] == id.charAt(17);
    }
}
