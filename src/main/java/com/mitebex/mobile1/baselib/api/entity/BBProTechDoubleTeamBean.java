/*
 * Pairs the analysis data of a guest team and a host team with an int state, and is Serializable
 * so both AnalysisHistoryTechBean references travel together with the state.
 */
package com.mitebex.mobile1.baselib.api.entity;

import java.io.Serializable;

public class BBProTechDoubleTeamBean implements Serializable{
    private AnalysisHistoryTechBean guestTeamAnaData;
    private AnalysisHistoryTechBean hostTeamAnaData;
    private int state;

    public BBProTechDoubleTeamBean(){

    }

    public AnalysisHistoryTechBean getGuestTeamAnaData() {
        return guestTeamAnaData;
    }

    public AnalysisHistoryTechBean getHostTeamAnaData() {
        return hostTeamAnaData;
    }

    public int getState() {
        return state;
    }

    public void setGuestTeamAnaData(AnalysisHistoryTechBean guestTeamAnaData) {
        this.guestTeamAnaData = guestTeamAnaData;
    }

    public void setHostTeamAnaData(AnalysisHistoryTechBean hostTeamAnaData) {
        this.hostTeamAnaData = hostTeamAnaData;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Sets only state; both team data fields stay null until their setters are called, as with the
     * no-argument constructor, which leaves state at 0.
     */
    public BBProTechDoubleTeamBean(int state) {
        this.state = state;
    }
}
