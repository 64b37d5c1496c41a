/*
 * Groups a list of AnchorInfo anchors under an int level exposed through LevelComparable. The
 * setter keeps the list reference it is given, so later changes to that list show through
 * getHotAnchors.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.common.data.bean.LevelComparable;
import java.util.List;

/**
 * 直播首页分组：热门主播（level 为排序位置）
 */
public class AnchorTodayHotGroup implements LevelComparable {
    private int level;
    private List<AnchorInfo> hotAnchors;

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<AnchorInfo> getHotAnchors() {
        return hotAnchors;
    }

    public void setHotAnchors(List<AnchorInfo> hotAnchors) {
        this.hotAnchors = hotAnchors;
    }
}
