/*
 * Rounds, adds, multiplies and divides doubles through BigDecimal values built from each number's
 * Double.toString text. This means the decimal digits a value prints with are the ones computed
 * on, and the result is converted back to a double.
 */
package com.welnolor.bms.utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算（BigDecimal），避免 double 的二进制误差
 */
public class DoubleUtil {

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double value, int scale) {
        // For example, 2.675 at scale 2 gives 2.68, whereas new BigDecimal(2.675) would see
        // 2.67499… and give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * float 按其十进制写法取值再四舍五入，0.95f 得 0.95 而不是 0.949999988…
     */
    public static double round(float value, int scale) {
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double add2(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double multiply2(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * v1 / v2，四舍五入保留 scale 位小数
     */
    public static double divide2(double v1, double v2, int scale) {
        // A zero divisor makes BigDecimal.divide throw ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
