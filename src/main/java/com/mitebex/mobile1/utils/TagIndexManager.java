/*
 * Single shared map from tag level to the last value chosen at that level.
 */
package com.mitebex.mobile1.utils;

import android.util.SparseArray;

/**
 * 记住各级标签（level 越大越深）最后选中的值，返回列表页时恢复。
 * keepDeeper 为 false（用户切换）时，更深层级的记录一并清掉。
 */
public class TagIndexManager {

    private static final TagIndexManager INSTANCE = new TagIndexManager();

    private final SparseArray<String> tags = new SparseArray<>();

    private TagIndexManager() {
    }

    public static TagIndexManager getInstance() {
        return INSTANCE;
    }

    public void updateTag(int level, String tag, boolean keepDeeper) {
        if (!keepDeeper) {
            // Walks backwards so that removeAt does not shift entries that are still to be
            // checked. With levels 1, 2 and 3 stored, updateTag(1, x, false) drops 2 and 3.
            for (int i = tags.size() - 1; i >= 0; i--) {
                if (tags.keyAt(i) > level) {
                    tags.removeAt(i);
                }
            }
        }
        // A null tag removes the entry for this level itself.
        if (tag == null) {
            tags.remove(level);
        } else {
            tags.put(level, tag);
        }
    }

    public String getTagValue(int level) {
        return tags.get(level);
    }

    public void reset() {
        tags.clear();
    }
}
