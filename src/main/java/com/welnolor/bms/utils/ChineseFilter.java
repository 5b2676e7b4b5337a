/*
 * An InputFilter that blocks any typed or pasted text holding a character from U+4E00 to U+9FA5.
 */
package com.welnolor.bms.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 过滤输入中的汉字
 */

public class ChineseFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        for (int i = start; i < end; i++) {
            Matcher matcher = pattern.matcher(Character.toString(source.charAt(i)));
            // One match drops the whole inserted chunk. Returning null keeps the input unchanged.
            if (matcher.find())
                return "";
        }
        return null;
    }
}
