/*
 * Pairs the two teams' CS player lists; a list missing from the data stays null, so check before
 * iterating.
 */
package com.mitebex.mobile1.match.model.cs;

import java.util.List;

/**
 * CS 双方选手
 */
public class CsPlayerRes {

    private List<CsPlayer> hostPlayers;
    private List<CsPlayer> awayPlayers;

    public List<CsPlayer> getHostPlayers() {
        return hostPlayers;
    }

    public List<CsPlayer> getAwayPlayers() {
        return awayPlayers;
    }
}
