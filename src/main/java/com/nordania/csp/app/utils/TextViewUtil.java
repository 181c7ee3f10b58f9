package com.nordania.csp.app.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Coloured text spans.
 */
public class TextViewUtil {

    /**
     * text with the characters from start to end (cut to the text's length) in colorHex.
     */
    public static SpannableString setForegroundColorSpan(String text, int start, int end, String colorHex) {
        SpannableString spannableString = new SpannableString(text);
        int to = Math.min(end, text.length());
        if (start >= 0 && start < to) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), start, to,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
