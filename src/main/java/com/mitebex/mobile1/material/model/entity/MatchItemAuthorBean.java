/*
 * Serializable summary of one author: an avatar URL and a nickname, which read as null when unset,
 * plus two int counters that read as 0.
 */
package com.mitebex.mobile1.material.model.entity;

import java.io.Serializable;

public class MatchItemAuthorBean implements Serializable {
    //近十场胜场
    private int lastTenWin;
    //总方案数
    private int sumCount;
    private String headUrl;
    private String nickname;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returned as a raw count; no rate against sumCount is computed here.
     */
    public int getLastTenWin() {
        return lastTenWin;
    }

    public void setLastTenWin(int lastTenWin) {
        this.lastTenWin = lastTenWin;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }
}
