/*
 * Holds one round's winning camp and the camps both teams played in that half, which are written
 * after parsing.
 */
package com.mitebex.mobile1.match.model.cs;

/**
 * CS 半场中的一个回合；所在半场的双方阵营由 VM 写入
 */
public class CsOutsRound {

    private int winCamp;
    private int hostCamp;
    private int awayCamp;

    public void setHostCamp(int hostCamp) {
        this.hostCamp = hostCamp;
    }

    public void setAwayCamp(int awayCamp) {
        this.awayCamp = awayCamp;
    }

    public int getWinCamp() {
        return winCamp;
    }

    /** 该回合是否主队赢：赢的阵营为主队当半场的阵营 */
    public boolean isHostWin() {
        // A winCamp of 0 never counts as a win, and the camps default to 0, so both checks return
        // false until setHostCamp and setAwayCamp run. Example: hostCamp 1, awayCamp 2 and winCamp
        // 2 make isAwayWin true.
        return winCamp != 0 && winCamp == hostCamp;
    }

    public boolean isAwayWin() {
        return winCamp != 0 && winCamp == awayCamp;
    }
}
