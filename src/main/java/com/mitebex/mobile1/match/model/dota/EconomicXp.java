/*
 * Represents one point on the difference curve; for example, a host trailing by 1,500 gold gives
 * economic = -1500.
 */
package com.mitebex.mobile1.match.model.dota;

/**
 * MOBA 一局中某一分钟（time）主队相对客队的经济差与经验差（正为主队领先）
 */
public class EconomicXp {

    private int time;
    private int economic;
    private int xp;

    public int getTime() {
        return time;
    }

    public int getEconomic() {
        return economic;
    }

    public int getXp() {
        return xp;
    }
}
