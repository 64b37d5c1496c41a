/*
 * One odds line with the match ids it covers, plus selection state that only lives on the client.
 */
package com.mitebex.mobile1.score.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 指数筛选的一个盘口：盘口值（oValue）与该盘口下的比赛 id（matchIds，逗号分隔）；
 * selectKey、selected 为筛选页的选中状态。
 */
public class FilterOdsBean {

    private String oValue;
    private String matchIds;
    /**
     * Transient, so Gson neither reads nor writes selectKey and selected; they start as null and
     * false after each parse.
     */
    private transient String selectKey;
    private transient boolean selected;

    public String getoValue() {
        return oValue;
    }

    /**
     * 该盘口下的比赛 id 列表。
     */
    public List<String> toMatchIds() {
        // Parses the string afresh on each call: " 12, ,34," gives ["12", "34"], and null or empty
        // input gives an empty list.
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(matchIds)) {
            for (String id : matchIds.split(",")) {
                if (!TextUtils.isEmpty(id.trim())) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /**
     * 该盘口下的比赛数。
     */
    public int getSize() {
        // Re-parses matchIds on every call, and blank entries are not counted.
        return toMatchIds().size();
    }

    public String getSelectKey() {
        return selectKey;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
