/*
 * Sorts three kinds of contact rows by one shared rule. Each nested Comparator pulls a row's group
 * letter and full sort key and passes them to the static compare. The group letter only matters
 * for the "@" and "#" groups; every other row is ordered by its full key alone.
 */
package com.welnolor.bms.utils;

import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.SortListItem;
import com.welnolor.bms.model.TaskGroupMemberInfo;

import java.util.Comparator;

/**
 * 名单按拼音排序："@" 排在最前，"#"（非字母开头）排在最后，其余按整个名字的大写拼音排序。
 * 首字母与整名拼音由各页面用 jpinyin 生成后存在 sortLetters / sortAllLetters 中。
 */
public class PinyinComparator {

    static int compare(String letters1, String allLetters1, String letters2, String allLetters2) {
        // Two rows in the same "@" or "#" group compare as equal, so a stable sort keeps their
        // incoming order within that group; "@" against "#" gives -1.
        if ("@".equals(letters1) || "#".equals(letters2)) {
            return "@".equals(letters2) || "#".equals(letters1) ? 0 : -1;
        } else if ("#".equals(letters1) || "@".equals(letters2)) {
            return 1;
        }
        // Null keys count as empty and sort before every other key. compareTo orders by UTF-16
        // code, so "B" sorts before "a" and the keys need one consistent case.
        String key1 = allLetters1 == null ? "" : allLetters1;
        String key2 = allLetters2 == null ? "" : allLetters2;
        return key1.compareTo(key2);
    }

    /**
     * 通讯录、供应商联系人
     */
    public static class AccountComparator implements Comparator<SortListItem> {
        @Override
        public int compare(SortListItem o1, SortListItem o2) {
            return PinyinComparator.compare(o1.getSortLetters(), o1.getSortAllLetters(), o2.getSortLetters(), o2.getSortAllLetters());
        }
    }

    /**
     * 选择审批人、抄送人
     */
    public static class ReinmbursementMemberComparator implements Comparator<ReinmbursementPhotoViewBean> {
        @Override
        public int compare(ReinmbursementPhotoViewBean o1, ReinmbursementPhotoViewBean o2) {
            return PinyinComparator.compare(o1.getSortLetters(), o1.getSortAllLetters(), o2.getSortLetters(), o2.getSortAllLetters());
        }
    }

    /**
     * 任务成员
     */
    public static class TaskMemberComparator implements Comparator<TaskGroupMemberInfo> {
        @Override
        public int compare(TaskGroupMemberInfo o1, TaskGroupMemberInfo o2) {
            return PinyinComparator.compare(o1.getSortLetters(), o1.getSortAllLetters(), o2.getSortLetters(), o2.getSortAllLetters());
        }
    }
}
