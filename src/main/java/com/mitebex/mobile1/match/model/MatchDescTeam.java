/*
 * Holds the host and away names and logos, set once in the constructor and then read-only, so a
 * new instance is needed whenever either team changes.
 */
package com.mitebex.mobile1.match.model;

/**
 * 对阵双方的名称与队标（数据页队伍表头用）
 */
public class MatchDescTeam {

    private final String hostName;
    private final String hostLogo;
    private final String awayName;
    private final String awayLogo;

    public MatchDescTeam(String hostName, String hostLogo, String awayName, String awayLogo) {
        this.hostName = hostName;
        this.hostLogo = hostLogo;
        this.awayName = awayName;
        this.awayLogo = awayLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }
}
