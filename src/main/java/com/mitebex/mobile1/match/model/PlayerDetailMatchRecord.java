/*
 * Expandable group node for one match in a player's record, holding the teams, logos, scores and
 * list of games. The rows shown on expand come from expandNode, not from matchBattleInfo, so code
 * must copy the games into expandNode for the group to have any children.
 */
package com.mitebex.mobile1.match.model;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;

import java.util.List;

public class PlayerDetailMatchRecord extends BaseExpandNode {
    public String awayLogo;
    public String awayScore;
    public String awayTeamId;
    public String awayTeamName;
    public List<BaseNode> expandNode;
    public String homeTeamId;
    public String homeTeamName;
    public String hostLogo;
    public String hostScore;
    public List<PlayerDetailMatchBattleInfo> matchBattleInfo;
    public String matchId;
    public String sportId;
    public String tournamentId;

    /**
     * Stays 1 unless the three-argument constructor sets another value.
     */
    public int itemType = 1;

    public PlayerDetailMatchRecord() {
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns expandNode as it is, which is null when it was never filled.
        return expandNode;
    }

    public String matchTime; // 比赛时间
    public String tournamentName; // 比赛名称
    /**
     * Sets only the match time, tournament name and item type, leaving every team, score and list
     * field null.
     */
    public PlayerDetailMatchRecord(String matchTime, String tournamentName, int itemType) {
        this.itemType = itemType;
        this.matchTime = matchTime;
        this.tournamentName = tournamentName;
    }
}
