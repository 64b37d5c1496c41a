package com.mitebex.mobile1.common.data.bean;

/**
 * 按 level 排序的列表项（直播首页各分组）。
 */
public interface LevelComparable {
    int getLevel();
}
