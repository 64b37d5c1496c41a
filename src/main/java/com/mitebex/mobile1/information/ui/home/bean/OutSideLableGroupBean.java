/*
 * A mutable holder with one label list per label type. Each list has a getter and a setter and
 * stays null until it is set.
 */
package com.mitebex.mobile1.information.ui.home.bean;

import java.util.List;

/**
 * 按类型分好的标签：球员、联赛球队、联赛、杯赛球队。
 */
public class OutSideLableGroupBean {

    /**
     * All four lists share one element type, so the type of a label is known only from the list
     * that holds it.
     */
    private List<IndexLableLetterBean> players;
    private List<IndexLableLetterBean> leaguTeams;
    private List<IndexLableLetterBean> leagues;
    private List<IndexLableLetterBean> cupTeams;

    public List<IndexLableLetterBean> getPlayers() {
        return players;
    }

    public void setPlayers(List<IndexLableLetterBean> players) {
        this.players = players;
    }

    public List<IndexLableLetterBean> getLeaguTeams() {
        return leaguTeams;
    }

    public void setLeaguTeams(List<IndexLableLetterBean> leaguTeams) {
        this.leaguTeams = leaguTeams;
    }

    public List<IndexLableLetterBean> getLeagues() {
        return leagues;
    }

    public void setLeagues(List<IndexLableLetterBean> leagues) {
        this.leagues = leagues;
    }

    public List<IndexLableLetterBean> getCupTeams() {
        return cupTeams;
    }

    public void setCupTeams(List<IndexLableLetterBean> cupTeams) {
        this.cupTeams = cupTeams;
    }
}
