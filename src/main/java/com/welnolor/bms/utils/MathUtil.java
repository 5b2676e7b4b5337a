/*
 * Formats and rounds decimal strings through BigDecimal, so the values never pass through double.
 * formatMoney groups thousands and keeps two fixed decimals, truncating toward negative infinity;
 * roundToInteger rounds half up to a whole number.
 */
package com.welnolor.bms.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MathUtil {

    /**
     * 格式化金额显示
     *
     * @return ,###,##0.00
     */
    public static String formatMoney(String str) {
        if (TextUtils.isEmpty(str)) return "0.00";
        DecimalFormat decimalFormat = new DecimalFormat(",###,##0.00");
        // FLOOR rounds toward negative infinity: "1234.567" becomes "1,234.56" and "-1.235"
        // becomes "-1.24".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);//保留小数点后两位，余数抛弃
        return decimalFormat.format(new BigDecimal(str));
    }

    public static BigDecimal roundToInteger(String input) {
        // HALF_UP with scale 0 gives "2.5" → 3, "2.4" → 2 and "-2.5" → -3.
        return new BigDecimal(input).setScale(0, BigDecimal.ROUND_HALF_UP);
    }
}
