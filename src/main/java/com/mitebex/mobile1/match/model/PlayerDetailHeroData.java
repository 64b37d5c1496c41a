/*
 * Per-hero statistics row in a player's detail list. Every stat is kept as a string, and itemType
 * tells a multi-type list adapter which layout the row uses.
 */
package com.mitebex.mobile1.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlayerDetailHeroData implements MultiItemEntity {
    public String adWR;
    public String aprCount;
    public String dprCount;
    public String firstBloodsCount;
    public String firstBloodsRate;
    public String heroId;
    public String heroLogo;
    public String heroName;
    public String kpr;
    public String kprCount;
    public String loseNum;
    public String playCount;
    public String ptime;
    public String teamFirstTowerCount;
    public String teamFirstTowerRate;
    public String teamFiveKillCount;
    public String teamFiveKillRate;
    public String teamTenKillCount;
    public String teamTenKillRate;
    public String timeCount;
    public String winNum;

    public String apr;
    public String dpr;
    public String kda;

    /**
     * Defaults to 1 for rows built with the no-argument constructor. The int constructor sets any
     * other type.
     */
    public int itemType = 1;

    public PlayerDetailHeroData() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public PlayerDetailHeroData(int itemType) {
        this.itemType = itemType;
    }
}
