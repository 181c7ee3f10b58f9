package com.nordania.csp.app.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic.
 */
public class Arithmetic {

    /** Digits kept after the point by a division. */
    private static final int DIV_SCALE = 20;

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** v1 / v2; 0 for a zero divisor. */
    public static double div(double v1, double v2) {
        if (v2 == 0) {
            return 0;
        }
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** v1 / v2 of two numbers given as text; 0 when either is not a number. */
    public static float div(String v1, String v2) {
        try {
            return new BigDecimal(v1.trim())
                    .divide(new BigDecimal(v2.trim()), DIV_SCALE, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            return 0f;
        }
    }
}
