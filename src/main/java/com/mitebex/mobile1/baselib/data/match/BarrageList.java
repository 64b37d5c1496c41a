/*
 * Wraps the backpack item list; getProps returns the stored list, or null if it was never set.
 */
package com.mitebex.mobile1.baselib.data.match;

import java.util.List;

/**
 * 背包道具（弹幕卡、喇叭等）
 */
public class BarrageList {
    private List<LivePackData> props;

    public List<LivePackData> getProps() {
        return props;
    }
}
