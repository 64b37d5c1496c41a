/*
 * Holds one map's name, image and both sides' scores, kept as strings as received.
 */
package com.mitebex.mobile1.match.model.cs;

/**
 * CS 比赛的一张地图：地图名、图片、双方在该图的比分
 */
public class CsMap {

    private String mapName;
    private String mapLogo;
    private String hostScore;
    private String awayScore;

    public String getMapName() {
        return mapName;
    }

    public String getMapLogo() {
        return mapLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayScore() {
        return awayScore;
    }
}
