package com.mitebex.mobile1.common.utils;

import java.util.Collection;

/**
 * Null counts as empty, so callers need no separate null check.
 */
public class CollectionUtils {
    /**
     * 检查集合是否为空
     *
     * @param collection 集合
     * @return true 如果集合为 null 或不包含任何元素；false 如果集合包含至少一个元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
