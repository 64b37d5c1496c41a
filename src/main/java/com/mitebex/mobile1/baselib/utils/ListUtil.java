/*
 * Null-safe emptiness check and index lookup for collections and lists.
 */
package com.mitebex.mobile1.baselib.utils;

import java.util.Collection;
import java.util.List;

/**
 * 列表的判空与安全取值
 */
public class ListUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** 第 index 项，列表为空或越界时为 null */
    public static <T> T get(List<T> list, int index) {
        // A null list and a negative or too-large index all give null, so a null result does not
        // tell them apart from a stored null element.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
