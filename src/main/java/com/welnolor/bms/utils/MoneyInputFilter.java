package com.welnolor.bms.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入规则判断，提交给系统EditText过滤
 */

public class MoneyInputFilter implements InputFilter {

    // 控制小数点后几位
    private final int decimalPlaces = 2;
    /**
     * 用来标记波段Input 最大允许小数位
     */
    private int decimalDigits;
    /**
     * 用来标记 input 的最大允许整数位
     */
    private int integerDigits;


    /**
     * The total allowed length is integerDigits plus decimalDigits plus one for the dot.
     */
    public MoneyInputFilter(int decimalDigits, int integerDigits) {
        this.decimalDigits = decimalDigits;//设置按钮的小数位
        this.integerDigits = integerDigits;//设置整数位
    }

    private boolean isEmptyInput(CharSequence source) {
        if (source.toString().isEmpty()) return true;
        else return false;
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceindex, int sourceEndIndex, Spanned dest, int destIndex, int destEndIndex) {

        CharSequence insertText = source;//即将插入的 字符串
        // For example, 6 integer digits and 2 decimals give 9.
        int maxIntegerLength = integerDigits + decimalDigits + 1;//允许输入的最大总长度（含小数点）

        // An empty source is a deletion, so returning null lets every deletion through.
        if (isEmptyInput(source)) return null;//不允许为空 输入  返回空就是不改变输入内容

        String destString = dest.toString();
        // "123.4" splits to ["123","4"], but "123." splits to ["123"] because trailing empty parts
        // are dropped.
        String[] splitArray = destString.split("\\.");
        if (splitArray.length > 0) {
            String dotValue = splitArray[0];//获得"."之前的整数装换成数组

            // 判断第一个参数时候有没有小数点。如果有，标记出小数点的index，如果没有标记为字符串长度
            int dotPos = -1;
            int cursorPos = destString.indexOf(".");
            if (cursorPos == -1) {
                dotPos = destString.length();
            } else {
                dotPos = cursorPos;
            }

            //当整数位数不小于最大允许位数，并且 光标位置 小于等于小数点位置时
            if (dotValue.length() >= maxIntegerLength - decimalDigits - 1 && destIndex <= dotPos) {
                //判断 insertText 字符串是否为 .
                if (".".equals(source.toString())) return null;
                else return "";
            }
        }

        // 最关键 最重要的一步  保障满足 小数位数，。对于输入的数子不改变。

        // 判断第二个参数时候有没有小数点
        // 先将如果第二个参数小数点后有超过只允许小数位数位的collection，则不允许输入这个字符
        if (splitArray.length > 1 && destIndex == destString.length()) {
            // This only applies when inserting at the end. With 2 decimals, "23" after "1.2" gives
            // differ 1, so one character is cut from the end of the insert. "2" after "1.2" gives
            // 0, so the insert passes.
            int differ = splitArray[1].length() + (sourceEndIndex - sourceindex) - decimalDigits;
            if (differ > 0) {
                int newEndIndex = Math.max(sourceindex, sourceEndIndex - differ);
                insertText = source.subSequence(sourceindex, newEndIndex);
                return insertText;
            }
        }

        //当输入的长度为整数位与小数位之和，并且 即将插入字符串 为"."，则判断为已经达到最大输入上限
        if (dest.length() == maxIntegerLength - 1 && ".".equals(source.toString())) {
            return "";
        }

        //当输入的总长度达到最大上限时，不允许再输入。
        if (dest.length() >= maxIntegerLength) {
            return "";//返回空则 不能修改原有字符串
        }

        //经过以上验证开始输入小数点时，不需要验证，系统会处理输入
        return null;
    }

}
