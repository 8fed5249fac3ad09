package com.torsarex.www.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for prices and unit counts: each value goes through its decimal
 * text (BigDecimal.valueOf), so 0.1 + 0.2 gives 0.3 and not 0.30000000000000004.
 */
public class BigDecimalUtils {

    /** Scale of a division that names none. */
    private static final int DEF_DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /** v1 / v2 rounded half up to scale decimals. */
    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** Remainder of v1 / v2, e.g. 30 and 12 give 6. */
    public static double mod(double v1, double v2) {
        return BigDecimal.valueOf(v1).remainder(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** v rounded half up to scale decimals and padded to them: 108 and 2 give "108.00". */
    public static String round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** Two decimals, rounded half up: 3.456 gives "3.46", 3 gives "3.00". */
    public static String keepTwoDecimalPlaces(double v) {
        return round(v, 2);
    }

    /** Drops trailing zeros and a bare point: "2.0" gives "2", "2.50" gives "2.5". */
    public static String removeInvalidZero(String v) {
        return new BigDecimal(v).stripTrailingZeros().toPlainString();
    }

    /** At most four decimals, rounded half up, then without trailing zeros: "3.14159" gives "3.1416". */
    public static String savefourremoveInvalidZero(String v) {
        return new BigDecimal(v).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
