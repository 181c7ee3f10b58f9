package com.pingan.OldAgeFaceOcr.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Input checks of the face-check module's forms.
 */
public class CheckUtils {

    /** A Chinese name: 2 to 20 Chinese characters, with '·' allowed between parts. */
    public static boolean nameCheck(String name) {
        return name != null && name.trim().matches("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$")
                && name.trim().length() >= 2 && name.trim().length() <= 20;
    }

    /** True when the field is empty (spaces only count as empty). */
    public static boolean textNullCheck(TextView textView) {
        return textView == null || TextUtils.isEmpty(textView.getText().toString().trim());
    }

    /** Mainland mobile number: 11 digits starting 13-19. */
    public static boolean telCheck(String tel) {
        return tel != null && tel.matches("^1[3-9]\\d{9}$");
    }

    /** Bank card number: 15 to 19 digits passing the Luhn check. */
    public static boolean bankCardCheck(String card) {
        if (card == null || !card.matches("^\\d{15,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = card.length() - 1; i >= 0; i--) {
            int digit = card.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
