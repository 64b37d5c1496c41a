/*
 * Holds one poll option: its id, text, vote count and ratio, all as strings.
 */
package com.mitebex.mobile1.common.data.bean;

public class VoteItem{
    private String id;
    private String ratio;
    private String voteOption;
    private String voteSum;

    public String getId() {
        // Returns id as stored, so it may be null, while the other getters replace null with an
        // empty string.
        return id;
    }

    public String getRatio(){
        return defaultValue(ratio);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setVoteOption(String voteOption) {
        this.voteOption = voteOption;
    }

    public void setVoteSum(String voteSum) {
        this.voteSum = voteSum;
    }

    public String getVoteOption() {
        return defaultValue(voteOption);
    }

    public String getVoteSum() {
        return defaultValue(voteSum);
    }

    private String defaultValue(String defValue) {
        return defValue == null ? "" : defValue;
    }
}
