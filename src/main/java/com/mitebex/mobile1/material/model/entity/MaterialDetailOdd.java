/*
 * Holds one set of odds for an expert summary: win, draw and lose prices, hp, the play type, and
 * the match and prophecy ids that tie it to its source. Every getter passes its field through
 * DefaultV.orEmpty, while setters store the raw value, so any handling of null happens on read.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

/**
 * @Description: 专家简述赔率
 */
public class MaterialDetailOdd {
    /**
     * Odds are kept as text; nothing here parses or checks them as numbers.
     */
    private String win;
    private String draw;
    private String lose;
    private String hp;
    private String playType;
    private String matchId;
    private String prophecyId;

    public String getDraw() {
        return DefaultV.orEmpty(draw);
    }

    public String getHp() {
        return DefaultV.orEmpty(hp);
    }

    public String getLose() {
        return DefaultV.orEmpty(lose);
    }

    public String getMatchId() {
        return DefaultV.orEmpty(matchId);
    }

    public String getPlayType() {
        return DefaultV.orEmpty(playType);
    }

    public String getProphecyId() {
        return DefaultV.orEmpty(prophecyId);
    }

    public String getWin() {
        return DefaultV.orEmpty(win);
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setProphecyId(String prophecyId) {
        this.prophecyId = prophecyId;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
