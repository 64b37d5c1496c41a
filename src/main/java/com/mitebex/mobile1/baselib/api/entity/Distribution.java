/*
 * Holds the goal-time distribution for one team: goal counts for host and guest in six time
 * buckets, plus win and loss totals, all as strings. Every field except teamId has a setter, so a
 * caller can rewrite the buckets or relabel the row after parsing. An unset field reads null, so a
 * chart reading a bucket must treat null apart from "0".
 */
package com.mitebex.mobile1.baselib.api.entity;

/** 进球时间分布：双方每 15 分钟段的进球数 */
public class Distribution {
    /**
     * teamId has no setter while teamName and teamLogo do, so a caller can change how the row is
     * labelled but not which team it belongs to.
     */
    private String teamId;
    private String teamName;
    private String teamLogo;
    /**
     * The suffixes run 15, 30, 45, 60, 75 and 90, giving six buckets per side. Host and guest
     * fields pair by suffix, so one bucket on a chart is drawn from hostRange45 and guestRange45
     * together, for example.
     */
    private String hostRange15;
    private String hostRange30;
    private String hostRange45;
    private String hostRange60;
    private String hostRange75;
    private String hostRange90;
    /**
     * The guest block repeats the host block suffix for suffix; each bucket has its own getter and
     * setter.
     */
    private String guestRange15;
    private String guestRange30;
    private String guestRange45;
    private String guestRange60;
    private String guestRange75;
    private String guestRange90;
    /**
     * winTotal and lostTotal are stored separately and nothing here sums the buckets, so they need
     * not equal the bucket totals.
     */
    private String winTotal;
    private String lostTotal;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getHostRange15() {
        return hostRange15;
    }

    public void setHostRange15(String hostRange15) {
        this.hostRange15 = hostRange15;
    }

    public String getHostRange30() {
        return hostRange30;
    }

    public void setHostRange30(String hostRange30) {
        this.hostRange30 = hostRange30;
    }

    public String getHostRange45() {
        return hostRange45;
    }

    public void setHostRange45(String hostRange45) {
        this.hostRange45 = hostRange45;
    }

    public String getHostRange60() {
        return hostRange60;
    }

    public void setHostRange60(String hostRange60) {
        this.hostRange60 = hostRange60;
    }

    public String getHostRange75() {
        return hostRange75;
    }

    public void setHostRange75(String hostRange75) {
        this.hostRange75 = hostRange75;
    }

    public String getHostRange90() {
        return hostRange90;
    }

    public void setHostRange90(String hostRange90) {
        this.hostRange90 = hostRange90;
    }

    public String getGuestRange15() {
        return guestRange15;
    }

    public void setGuestRange15(String guestRange15) {
        this.guestRange15 = guestRange15;
    }

    public String getGuestRange30() {
        return guestRange30;
    }

    public void setGuestRange30(String guestRange30) {
        this.guestRange30 = guestRange30;
    }

    public String getGuestRange45() {
        return guestRange45;
    }

    public void setGuestRange45(String guestRange45) {
        this.guestRange45 = guestRange45;
    }

    public String getGuestRange60() {
        return guestRange60;
    }

    public void setGuestRange60(String guestRange60) {
        this.guestRange60 = guestRange60;
    }

    public String getGuestRange75() {
        return guestRange75;
    }

    public void setGuestRange75(String guestRange75) {
        this.guestRange75 = guestRange75;
    }

    public String getGuestRange90() {
        return guestRange90;
    }

    public void setGuestRange90(String guestRange90) {
        this.guestRange90 = guestRange90;
    }

    public String getWinTotal() {
        return winTotal;
    }

    public void setWinTotal(String winTotal) {
        this.winTotal = winTotal;
    }

    public String getLostTotal() {
        return lostTotal;
    }

    public void setLostTotal(String lostTotal) {
        this.lostTotal = lostTotal;
    }
}
