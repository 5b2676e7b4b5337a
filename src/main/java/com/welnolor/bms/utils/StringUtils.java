/*
 * Static string helpers that cut fixed positions out of date-time text, truncate text, drop a
 * trailing ".0" from number text, check phone numbers, area codes, digits and short numeric codes
 * with regexes, and turn mention tags into coloured HTML. The position helpers expect the
 * "yyyy-MM-dd HH:mm:ss" layout, so the time starts at index 11. The isAreaCode, isDigits,
 * isNumericCode and isPhoneNumber validators all return true for null or blank input.
 */
package com.welnolor.bms.utils;

import android.text.Html;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static int[] idCardWeights = new int[] { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

    /**
     * 获取日期部分的字串 传入字符串长度大于10，取0至11 否则返回传入的字符串
     */
    public static String getDatePart(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        if (source.length() > 10) {
            // Index 10 is included: "yyyy-MM-dd HH:mm" gives "yyyy-MM-dd " with the separator
            // space.
            return source.substring(0, 11);
        }
        return source;
    }

    /**
     * 获取时间的字串： 传入的字符串长度大于等于19,取小时分秒部分：长度大于等于16，取小时分部分: 否则返回传入的字符串
     */
    public static String getTimePart(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        if (source.length() >= 19) {
            // A 19-character value yields characters 11 to 18, "HH:mm:ss"; lengths 16 to 18 fall
            // to the next branch and yield "HH:mm".
            return source.substring(11, 19);
        } else if (source.length() >= 16) {
            return source.substring(11, 16);
        }
        return source;
    }

    /**
     * 取出小时分钟部分，长度需大于等于16
     */
    public static String getHourMinute(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        if (source.length() >= 16) {
            return source.substring(11, 16);
        }
        return source;
    }

    public static String getHourMinuteStrict(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // Strictly longer than 16, so an exact 16-character "yyyy-MM-dd HH:mm" is returned whole.
        if (source.length() > 16) {
            return source.substring(11, 16);
        }
        return source;
    }

    public static String toIntegerString(Object doubleObj) {
        // String concatenation makes null into "null". 3.0 becomes "3.0", split into "3" and "0",
        // and returns "3"; "3.5" or the string "3.00" have a fractional part other than "0" and
        // are kept.
        String doubleStr = doubleObj + "";
        String[] doubleStrArr = doubleStr.split("[.]");
        if (doubleStrArr.length > 1 && "0".equals((doubleStrArr[1]))) {
            return doubleStrArr[0];
        }
        return doubleStr;
    }

    /**
     * 裁剪至size 16位
     */
    public static String truncateTo16(String source) {
        // A 20-character string keeps its first 16 characters; null or empty gives "".
        return truncate(source, 16);
    }

    public static String truncate(String source, int size) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        if (source.length() > size) {
            return source.substring(0, size);
        }
        return source;
    }

    public static boolean isPhoneNumber(String mobiles) {
        boolean flag = false;
        if ((mobiles != null) && !"".equals(mobiles.trim())) {
            // All non-digits are removed first, so a dashed or spaced 11-digit number starting
            // with 1 passes the pattern.
            Pattern p = Pattern.compile("[\\D]");
            Matcher ph = p.matcher(mobiles);
            mobiles = ph.replaceAll("");
            mobiles = mobiles.trim();
            Pattern p21 = Pattern.compile("^[1][0-9]{10}$");
            Matcher m = p21.matcher(mobiles);
            flag = m.matches();
        } else {
            flag = true;
        }
        return flag;
    }

    public static boolean isAreaCode(String mobiles) {
        boolean flag = true;
        if ((mobiles != null) && !"".equals(mobiles.trim())) {
            mobiles = mobiles.trim();
            // A 0 followed by two or three digits: "010" and "0755" match, "01" and "12345" do
            // not.
            Pattern p21 = Pattern.compile("^0\\d{2,3}$");
            Matcher m = p21.matcher(mobiles);
            flag = m.matches();
        }
        return flag;
    }

    public static boolean isDigits(String digit) {
        boolean flag = true;
        if ((digit != null) && !"".equals(digit.trim())) {
            digit = digit.trim();
            Pattern p = Pattern.compile("^\\d+$");
            Matcher m = p.matcher(digit);
            flag = m.matches();
        }
        return flag;
    }

    /**
     * 6至8位数字的验证码
     */
    public static boolean isNumericCode(String mobileCode) {
        boolean flag = true;
        if ((mobileCode != null) && !"".equals(mobileCode.trim())) {
            mobileCode = mobileCode.trim();

            // After trimming, exactly 6 to 8 digits pass; 5 or 9 digits fail.
            Pattern p21 = Pattern.compile("^\\d{6,8}$");
            Matcher m = p21.matcher(mobileCode);
            flag = m.matches();
        }
        return flag;
    }

    /**
     * 将 <mention ...>内容</mention> 标签替换为高亮显示的内容
     */
    public static CharSequence highlightMentions(String message) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        // The non-greedy pattern matches each tag separately even when several appear in one
        // message.
        Pattern pattern = Pattern.compile("<mention.*?>.*?</mention>");
        Matcher matcher = pattern.matcher(message);
        String result = new String(message.getBytes());
        while (matcher.find()) {
            String mention = matcher.group();
            // The first ">" ends the opening tag; the name runs from after it to length - 10, 10
            // being the length of "</mention>". "<mention id=1>abc</mention>" yields "abc".
            int nameStart = mention.indexOf(">");
            if (nameStart > 0) {
                // replace swaps every identical occurrence of that tag, each becoming the coloured
                // name followed by a space.
                result = result.replace(mention, "<font color='#5c7fff'>" +
                        mention.substring(nameStart + 1, mention.length() - 10) + " </font>");
            }
        }
        // Empty or null input was returned unchanged above; otherwise the trimmed HTML is parsed
        // into styled text.
        return Html.fromHtml(result.trim());
    }
}
