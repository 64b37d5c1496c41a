/*
 * Read-only odds for one play type: three outcome values and the handicap value, all Strings with
 * no setters.
 */
package com.mitebex.mobile1.material.model.entity;

/**
 * 方案的赔率：玩法 playType（1 亚盘、2 胜平负、3 大小球）与胜/平/负、让球（盘口）值。
 */
public class ProphecyOdsVOBean {

    private String playType;
    private String win;
    private String draw;
    private String lose;
    private String hp;

    public String getPlayType() {
        return playType;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLose() {
        return lose;
    }

    public String getHp() {
        return hp;
    }
}
