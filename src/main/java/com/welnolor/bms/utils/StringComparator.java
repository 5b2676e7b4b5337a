package com.welnolor.bms.utils;

import java.util.Comparator;

/**
 * Orders strings so "@" comes before all others and "#" after all others, with every other pair in
 * natural String order, logging each comparison. Example: ("x", "@") gives 1 and ("#", "@") gives
 * 1.
 */
public class StringComparator implements Comparator<String> {
    @Override
    public int compare(String o1, String o2) {
        LogUtils.logDefault("排序 ： " + o1 + " & o2 " + o2);
        // 始终在最后面
        if (("#".equals(o1) && "#".equals(o2)) || ("@".equals(o1) && "@".equals(o2))) {
            LogUtils.logDefault("排序 ： 0");
            return 0;
        } else if ("@".equals(o1) || "#".equals(o2)) {
            LogUtils.logDefault("排序 ： -1");
            return -1;
        } else if ("#".equals(o1) || "@".equals(o2)) {
            LogUtils.logDefault("排序 ： 1");
            return 1;
        } else {
            LogUtils.logDefault("排序 ： compareTo");
            // Natural order for ordinary strings; a null in either argument throws here.
            return o1.compareTo(o2);
        }
    }
}
