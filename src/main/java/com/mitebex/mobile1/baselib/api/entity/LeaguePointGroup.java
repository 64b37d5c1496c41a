/*
 * Standings payload: overall, home and away LeaguePoint lists for league play, cup groups as
 * LeagueCup lists, and the tournament's name and logo URL. Every field is read-only, and a list
 * that is absent reads null rather than empty.
 */
package com.mitebex.mobile1.baselib.api.entity;

import java.util.List;

/** 积分排名：总、主场、客场；杯赛按小组 */
public class LeaguePointGroup {
    private List<LeaguePoint> all;
    private List<LeaguePoint> host;
    private List<LeaguePoint> guest;
    /**
     * Held apart from the three league lists, and nothing here keeps the two forms in step.
     */
    private List<LeagueCup> cupAll;
    private String tournamentCnName;
    private String tournamentLogoUrl;

    public List<LeaguePoint> getAll() {
        return all;
    }

    public List<LeaguePoint> getHost() {
        return host;
    }

    public List<LeaguePoint> getGuest() {
        return guest;
    }

    public List<LeagueCup> getCupAll() {
        return cupAll;
    }

    public String getTournamentCnName() {
        return tournamentCnName;
    }

    public String getTournamentLogoUrl() {
        return tournamentLogoUrl;
    }
}
