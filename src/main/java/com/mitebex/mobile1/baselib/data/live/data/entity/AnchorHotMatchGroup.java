/*
 * Holds a list of hot matches with an int level; getLevel exposes the level through
 * LevelComparable so sections can be ordered. The setters store the given values with no checks.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.mitebex.mobile1.common.data.bean.LevelComparable;
import java.util.List;

/**
 * 直播首页分组：热门赛事（level 为排序位置）
 */
public class AnchorHotMatchGroup implements LevelComparable {
    private int level;
    /**
     * May be null until set. The getter returns this same list reference, so changes to it show in
     * the group.
     */
    private List<AnchorHotMatch> hotMatchs;

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<AnchorHotMatch> getHotMatchs() {
        return hotMatchs;
    }

    public void setHotMatchs(List<AnchorHotMatch> hotMatchs) {
        this.hotMatchs = hotMatchs;
    }
}
