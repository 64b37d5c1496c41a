/*
 * Half-time/full-time outcome counts for one venue filter, shown as one row of a single-type list.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 半全场统计：hostGuestType 1 主场 / 2 客场 / 3 全部，各项为场次
 */
public class MatchHalfFullInfoBean implements MultiItemEntity {
    /**
     * Held as a String, so its "1"/"2"/"3" codes must be compared with equals, not with ==.
     */
    private String hostGuestType;
    private int matchSize;
    /**
     * Nine counters, one for each pairing of win, draw and lose with win, draw and lose; each is a
     * number of matches.
     */
    private int winAndWin;
    private int winAndDraw;
    private int winAndLose;
    private int drawAndWin;
    private int drawAndDraw;
    private int drawAndLose;
    private int loseAndWin;
    private int loseAndDraw;
    private int loseAndLose;

    public String getHostGuestType() {
        return hostGuestType;
    }

    /**
     * The only setter, so the venue type can be set on a bean built elsewhere while the counts
     * stay as loaded.
     */
    public void setHostGuestType(String hostGuestType) {
        this.hostGuestType = hostGuestType;
    }

    public int getMatchSize() {
        return matchSize;
    }

    public int getWinAndWin() {
        return winAndWin;
    }

    public int getWinAndDraw() {
        return winAndDraw;
    }

    public int getWinAndLose() {
        return winAndLose;
    }

    public int getDrawAndWin() {
        return drawAndWin;
    }

    public int getDrawAndDraw() {
        return drawAndDraw;
    }

    public int getDrawAndLose() {
        return drawAndLose;
    }

    public int getLoseAndWin() {
        return loseAndWin;
    }

    public int getLoseAndDraw() {
        return loseAndDraw;
    }

    public int getLoseAndLose() {
        return loseAndLose;
    }

    /**
     * 列表里只有一种行。
     */
    @Override
    public int getItemType() {
        // The value is constant 0, whatever hostGuestType holds.
        return 0;
    }
}
