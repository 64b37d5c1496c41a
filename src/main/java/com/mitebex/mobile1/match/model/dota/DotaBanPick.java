/*
 * One ban or pick entry, read-only; teamId is its only link to a side, so grouping entries by team
 * means comparing that string.
 */
package com.mitebex.mobile1.match.model.dota;

/**
 * MOBA 一局的一次禁用 / 选用（BP）：所属队伍、类型（1 禁用，2 选用）、英雄图标
 */
public class DotaBanPick {

    private String teamId;
    private int type;
    private String heroLogo;

    public String getTeamId() {
        return teamId;
    }

    public int getType() {
        return type;
    }

    public String getHeroLogo() {
        return heroLogo;
    }
}
