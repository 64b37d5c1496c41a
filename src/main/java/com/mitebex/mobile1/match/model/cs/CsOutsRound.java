package com.mitebex.mobile1.match.model.cs;

/**
 * CS 半场中的一个回合；所在半场的双方阵营由 VM 写入
 */
public class CsOutsRound {

    private int hostCamp;
    private int awayCamp;

    public void setHostCamp(int hostCamp) {
        this.hostCamp = hostCamp;
    }

    public void setAwayCamp(int awayCamp) {
        this.awayCamp = awayCamp;
    }
}
