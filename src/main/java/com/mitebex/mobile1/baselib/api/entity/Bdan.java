/*
 * Holds a single scoring entry: time and score text, a session number, integer host, guest and
 * total scores, and an ordering position. It implements Comparable on index_pos, so a sorted
 * collection of entries follows that position order.
 */
package com.mitebex.mobile1.baselib.api.entity;

public class Bdan implements Comparable<Bdan> {
    private String times;
    private int session = 0;
    private String scores;
    /**
     * total is stored on its own and is not computed from hostScore plus guestScore.
     */
    private int total = 0;
    private int hostScore = 0;
    private int guestScore = 0;
    private int index_pos;

    public int getGuestScore() {
        return guestScore;
    }

    public int getHostScore() {
        return hostScore;
    }

    public int getIndex_pos() {
        return index_pos;
    }

    public String getScores() {
        return defaultValue(scores);
    }

    public int getSession() {
        return session;
    }

    public String getTimes() {
        return defaultValue(times);
    }

    public int getTotal() {
        return total;
    }

    public void setGuestScore(int guestScore) {
        this.guestScore = guestScore;
    }

    public void setHostScore(int hostScore) {
        this.hostScore = hostScore;
    }

    public void setIndex_pos(int index_pos) {
        this.index_pos = index_pos;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int compareTo(Bdan other) {
        // Orders ascending by index_pos: with positions 2 and 5 this returns 2 - 5 = -3, so the
        // first entry sorts earlier, and equal positions return 0.
        return this.getIndex_pos() - other.getIndex_pos();
    }

    private String defaultValue(String v) {
        return v == null ? "" : v;
    }
}
