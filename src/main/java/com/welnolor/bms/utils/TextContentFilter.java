/*
 * Input filter that limits a weighted length of the field text to maxLength and, in password mode,
 * strips whitespace from inserted text. The weight of a string is its character count plus, for
 * each regex match, 1 plus the match's group count. filter first removes the range being replaced
 * from the current text, weighs what is kept and what is inserted, then accepts the insert, keeps
 * its longest fitting prefix, or rejects it with a toast.
 */
package com.welnolor.bms.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextContentFilter implements InputFilter {
    /**
     * maxLength, regex and passwordMode are package-private and are not assigned in this class;
     * regex must be non-null before filter runs, since countGroups compiles it.
     */
    int maxLength;
    String regex;
    boolean passwordMode;

    private boolean containsWhitespace(String src) {
        Pattern pattern = Pattern.compile("[\\s]+");
        Matcher matcher = pattern.matcher(src);
        boolean sign = false;
        while(matcher.find()) {
            sign = true;
        }
        return sign;
    }
    /**
     * For each match groupCount() + 1 is added: regex "x" with no groups on "axbx" finds 2 matches
     * and returns 2, so the weighted length is 4 + 2 = 6.
     */
    private int countGroups(String src) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(src);
        int count = 0;
        while(matcher.find()) {
            int i = 0;
            while(i<=matcher.groupCount()) {
                count++;
                i++;
            }
        }
        return count;
    }
    @Override
    public CharSequence filter(
            CharSequence source,
            int start, int end, Spanned dest,
            int dstart, int dend) {
        // In password mode, whitespace anywhere in the inserted text triggers a toast and is
        // removed from the inserted text.
        if (passwordMode && containsWhitespace(source.toString())) {
            ToastUtils.showShortToast("密码不能输入空格");
            return source.toString().replaceAll("\\s", "");
        }
        // The text that survives the edit: for dest "abcd" with dstart 1 and dend 3 this is "ad".
        String kept = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
        int destLength = kept.length() + countGroups(kept);
        int sourceLength = source.toString().length() + countGroups(source.toString());
        if (sourceLength + destLength > maxLength) {
            // When the existing text still has room, the inserted text is cut to the longest
            // prefix that fits. With maxLength 5, a kept weight of 3 and source "xyz" without
            // matches: "x" gives 4, i = 1; "xy" gives 5, i = 2; the loop stops at 5 and "xy" is
            // returned.
            if (destLength < maxLength) {
                int i = 0;
                int length = 0;
                while ((length + destLength) < maxLength) {
                    String partial = source.subSequence(0, i+1).toString();
                    length = partial.toString().length() + countGroups(partial.toString());
                    if ((length + destLength) <= maxLength) {
                        i++;
                    }
                }
                if (i != 0) {
                    return source.subSequence(0, i).toString();
                }
                // i stays 0 when even the first character would overflow, so nothing is inserted.
                return "";
            }
            // The existing text already fills the limit, so the insert is rejected and a
            // mode-specific toast is shown.
            if (passwordMode) {
                ToastUtils.showShortToast("密码不能超过16位");
            } else {
                ToastUtils.showShortToast("输入已达到上限");
            }

            return "";
        }

        // Returning source accepts the insertion unchanged.
        return source;
    }

}
