/*
 * Decimal rounding through BigDecimal.
 */
package solvato;

import java.math.BigDecimal;

/**
 * Rounding of numbers to a number of decimals.
 */
public class NumberUtil {

    /**
     * The value rounded half up to the given number of decimals, e.g. round(127.456, 2) is
     * 127.46 and round(2.5, 0) is 3.0. NaN and the infinities stay as they are.
     */
    public static double round(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Double.toString keeps the short decimal form, so 2.675 rounds to 2.68. new
        // BigDecimal(2.675) would see 2.67499... and give 2.67. Half up rounds away from zero, so
        // -2.5 becomes -3.0. Negative decimals round left of the point.
        return new BigDecimal(Double.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
