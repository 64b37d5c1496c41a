/*
 * Wraps a single mutable corner flag fixed at construction and changeable through setCorner.
 */
package com.mitebex.mobile1.baselib.data.event;

/**
 * 比赛背景角球标记事件
 */
public final class MatchBGEvent1 {
    private boolean corner;

    public MatchBGEvent1(boolean corner) {
        this.corner = corner;
    }

    public final boolean getCorner() {
        return corner;
    }

    /**
     * Returns the same field as getCorner.
     */
    public final boolean toBoolean() {
        return corner;
    }

    public final void setCorner(boolean corner) {
        this.corner = corner;
    }
}
