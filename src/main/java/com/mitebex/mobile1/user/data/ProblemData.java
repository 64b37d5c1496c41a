/*
 * One FAQ group with a title and its question-and-answer items. Either value is null when the
 * reply lacks that key.
 */
package com.mitebex.mobile1.user.data;

import java.util.List;

/**
 * 常见问题的一组：组标题与其下的问题（每题标题与解答）
 */
public class ProblemData {

    private String problemTitle;
    private List<ItemData> itemData;

    public String getProblemTitle() {
        return problemTitle;
    }

    public List<ItemData> getItemData() {
        return itemData;
    }

    public static class ItemData {

        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
