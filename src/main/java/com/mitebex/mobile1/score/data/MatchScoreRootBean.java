/*
 * Header row for the score list; getItemType always returns 0, and type stays 0 unless assigned
 * directly, because the constructor sets only value.
 */
package com.mitebex.mobile1.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 比分列表里的分组标题行（itemType 0），如“即将开始 N 场”；type 为分组（1 进行中、3 赛程、4 赛果……）。
 */
public class MatchScoreRootBean implements MultiItemEntity {

    public int type;
    public String value;

    public MatchScoreRootBean(String value) {
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
