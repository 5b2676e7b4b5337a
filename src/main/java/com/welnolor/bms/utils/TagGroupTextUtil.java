/*
 * Fills a SuperTagGroup either from plain names or from prebuilt ITag objects, removing existing
 * child views first in both cases. Null names are skipped and names longer than 11 characters are
 * cut to 11 with "..." appended. A maxWidth of -1, used by setTags, selects the builder chain
 * without the width arguments.
 */
package com.welnolor.bms.utils;

import android.graphics.Color;

import com.jacksen.taggroup.ITag;
import com.jacksen.taggroup.ITagBean;
import com.jacksen.taggroup.SuperTagGroup;

import java.util.List;

public class TagGroupTextUtil {
    public static void setTags(SuperTagGroup tagGroup, List<String> names) {
        setTagsWithLimit(tagGroup, names, -1);
    }

    public static void setTagsWithLimit(SuperTagGroup tagGroup, List<String> names, int maxWidth) {
        clearTags(tagGroup);
        // A single builder instance is reused for every name in the loop.
        ITagBean.Builder builder = new ITagBean.Builder();
        for (String name: names) {
            if (null != name) {
                if (name.length() > 11) {
                    // A 15-character name becomes its first 11 characters plus "...", 14 in all.
                    name = name.substring(0, 11) + "...";
                }

                // Any maxWidth other than -1 is passed to both t and A before q builds the tag.
                ITagBean tag = maxWidth == -1 ? builder.z(name).q() : builder.z(name).t(maxWidth).A(maxWidth).q();
                tagGroup.a(tag);
            }
        }
    }

    public static void setStyledTags(SuperTagGroup tagGroup, List<ITag> tags) {
        clearTags(tagGroup);
        for (ITag tag: tags) {
            // Each tag receives the same parsed colour through x and m and 6.0F through y before
            // all are handed to the group at once.
            tag.x(Color.parseColor("#44FFFFFF"));
            tag.y(6.0F);
            tag.m(Color.parseColor("#44FFFFFF"));
        }
        tagGroup.b(tags);
    }

    /**
     * 清空已有的标签
     */
    public static void clearTags(SuperTagGroup tagGroup) {
        // Views are removed only when the group already has children.
        if (tagGroup.getChildCount() > 0)
            tagGroup.removeAllViews();
    }
}
