/*
 * One game within a player's match record, acting as a leaf node of an expandable tree. It holds
 * the hero, spells, equipment images, kill, death and assist stats, and the win flag. getChildNode
 * returns null, so the tree shows nothing under it.
 */
package com.mitebex.mobile1.match.model;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerDetailMatchBattleInfo extends BaseNode {



    public String adr;
    public String avg;
    public String battleId;
    public String heroId;
    public String heroImg;
    public String heroName;
    public String kd;
    public String kda;
    /**
     * The JSON key "death" fills dpr and the key "kill" fills kpr. statDeath and statKill are
     * separate fields with their own keys.
     */
    @SerializedName("death")
    public String dpr;
    @SerializedName("kill")
    public String kpr;
    public String matchId;
    public int matchType;
    public String rating;
    public String statAssists;
    public String statDeath;
    public String statKill;
    public String statLevel;
    public String summonerSpellsOne;
    public String summonerSpellsOneImg;
    public String summonerSpellsTwo;
    public String summonerSpellsTwoImg;

    public boolean win;

    public List<String> equipmentImgList;

    /**
     * Always null, which keeps this node a leaf.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
