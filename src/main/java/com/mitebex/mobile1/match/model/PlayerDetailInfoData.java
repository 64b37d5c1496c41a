/*
 * Aggregates everything a player's detail page shows: name, team, division and country, a large
 * set of statistics, and three child lists for heroes, match records and weapons. The elements of
 * each list carry their own item type, so they can be rendered by their own list adapters. Nearly
 * all values are strings, so a screen must parse a field before doing arithmetic or comparisons on
 * it.
 */
package com.mitebex.mobile1.match.model;

import java.util.List;

/**
 * 选手详细
 */
public class PlayerDetailInfoData {

    public String bearDamage; // 承伤
    public String bearDamageAvg; // 承伤avg
    public String bearDamageMin; // 承伤min
    public String playerId; // 选手id
    public String playerName; // 选手名称
    public String games; // 局数
    public String win; // 胜场
    public String lose; // 败绩
    public String headShotRate; // 爆头率
    public String adWR; // 刀杀/狙杀
    public String position; // 英雄位置
    public String aliasTeam; // 简称
    public String assists; // 助攻
    public String assistsCount; // 总助攻
    public String assistsRound; // 回合助攻
    public String adr;
    public String apr;
    public String damage; // 造成伤害
    public String damageAvg;
    public String damageMin;
    public String damageRate;
    public String death; // 死亡
    public String deathCount;
    public String deathRound;
    public String division; // 赛区
    public String dpr;
    public String fullNameTeam; // 全称
    public String goldPer;
    public String goldPerAvg;
    public String goldPerMin;
    public String impact;
    /**
     * isFollow is the only int among the scalar fields, and every count and rate beside it stays a
     * string.
     */
    public int isFollow;
    public String kast;
    public String kills;
    public String kda;
    public String kpr;
    public String killCount; // 总击杀
    public String killRound; // 回合击杀
    public String mapCount;
    public String mapRate; // 胜率
    public String pround;
    public String rating;
    public String roundCount;
    public String soldierAvg;
    public String soldierMin;
    public String soldierSelfAvg;
    public String soldierSelfMin;
    public String warRate; // 出场率



    // 基本信息
    public String country; // 国家名称
    public String countryLogo; // 国家logo
    public String playerPicUrl; // 选手图片
    public String teamLogo; // 战队logo

    /**
     * None of the three lists has an initialiser, so each stays null until it is assigned. Readers
     * should check for null before iterating.
     */
    public List<PlayerDetailHeroData> heroList;
    public List<PlayerDetailMatchRecord> matchRecord;
    public List<PlayerDetailWeaponData> weaponList;

    public PlayerDetailInfoData() {
    }
}
