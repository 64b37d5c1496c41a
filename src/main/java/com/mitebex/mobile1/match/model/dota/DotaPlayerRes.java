/*
 * Groups the players of both teams who play one position. A caller can build an instance through
 * setPosition and setPlayers, as well as by parsing. The players list mixes both sides, so each
 * Player's teamId decides which side a player belongs to.
 */
package com.mitebex.mobile1.match.model.dota;

import java.util.List;

/**
 * Dota 某一位置（1 到 5 号位）上双方的选手
 */
public class DotaPlayerRes {

    /**
     * Plain int position; nothing here checks the 1 to 5 range.
     */
    private int position;
    private List<Player> players;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public List<Player> getPlayers() {
        return players;
    }

    /** 该位置上的一名选手：所属队伍、名称、头像 */
    public static class Player {

        /**
         * The only link to a side, compared against a known team id to split the mixed list.
         */
        private String teamId;
        private String playerName;
        private String playerLogo;

        public String getTeamId() {
            return teamId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getPlayerLogo() {
            return playerLogo;
        }
    }
}
