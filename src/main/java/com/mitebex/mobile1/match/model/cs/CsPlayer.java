/*
 * Holds one CS player's name, avatar and six stat values as text, all read-only, plus a select
 * flag that callers set and read to mark the player chosen in an avatar list.
 */
package com.mitebex.mobile1.match.model.cs;

/**
 * CS 选手数据：Rating、KPR、DPR、KAST、IMPACT、ADR；select 为头像列表中的选中状态
 */
public class CsPlayer {

    private String playerName;
    private String playerLogo;
    /**
     * Stats stay strings, so they display exactly as received; parse them before comparing or
     * charting.
     */
    private String rating;
    private String kpr;
    private String dpr;
    private String kast;
    private String impact;
    private String adr;
    /**
     * transient keeps it out of Java serialization and out of JSON mappers that honour the
     * modifier, so it is false on every freshly parsed player.
     */
    private transient boolean select;

    public String getRating() {
        return rating;
    }

    public String getKpr() {
        return kpr;
    }

    public String getDpr() {
        return dpr;
    }

    public String getKast() {
        return kast;
    }

    public String getImpact() {
        return impact;
    }

    public String getAdr() {
        return adr;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerLogo() {
        return playerLogo;
    }

    public boolean isSelect() {
        return select;
    }
}
