/*
 * Minimal pair of a tournament id and full name. Here the id is an int, while the other match
 * beans in this package keep tournamentId as a string.
 */
package com.mitebex.mobile1.match.model;

public class TeamtournamentBean {
    public int tournamentId;// --赛事ID
    public String tournamentName;//--赛事全称
}
