/*
 * Pairs a list of special-zone entries with an int level, which getLevel reports for
 * LevelComparable ordering. The setters store the values with no checks.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.mitebex.mobile1.common.data.bean.LevelComparable;
import java.util.List;

/**
 * 直播首页分组：专区（level 为排序位置）
 */
public class AnchorSpecialGroup implements LevelComparable {
    private int level;
    private List<AnchorSpecial> specials;

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<AnchorSpecial> getSpecials() {
        return specials;
    }

    public void setSpecials(List<AnchorSpecial> specials) {
        this.specials = specials;
    }
}
