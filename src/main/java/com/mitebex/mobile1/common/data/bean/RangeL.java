package com.mitebex.mobile1.common.data.bean;

/**
 * 闭区间 [x, y]（long）。
 */
public class RangeL {

    public final long x;

    public final long y;

    public RangeL(long x, long y) {
        this.x = x;
        this.y = y;
    }
}
