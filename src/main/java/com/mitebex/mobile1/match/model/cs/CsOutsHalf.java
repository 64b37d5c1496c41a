/*
 * Holds one half's number, both teams' camps and its rounds; setRounds is the only way to change
 * anything after parsing, by replacing the rounds list.
 */
package com.mitebex.mobile1.match.model.cs;

import java.util.List;

/**
 * CS 一个半场（half 1、2 为上下半场，3 为加时）：双方阵营与各回合
 */
public class CsOutsHalf {

    private int half;
    private int hostCamp;
    private int awayCamp;
    private List<CsOutsRound> rounds;

    public int getHalf() {
        return half;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public int getAwayCamp() {
        return awayCamp;
    }

    public List<CsOutsRound> getRounds() {
        return rounds;
    }

    public void setRounds(List<CsOutsRound> rounds) {
        this.rounds = rounds;
    }
}
