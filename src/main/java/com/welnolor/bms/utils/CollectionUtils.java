/*
 * Null-safe emptiness checks, in which a null collection counts as empty.
 */
package com.welnolor.bms.utils;

import java.util.Collection;

public class CollectionUtils {

    /**
     * True only for a non-null collection that holds an element.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

}
