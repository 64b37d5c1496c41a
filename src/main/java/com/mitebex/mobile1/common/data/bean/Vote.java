/*
 * Holds one poll as data: its title, creator, totals, end time, the server's current time, flags
 * and a list of VoteItem options. Most String getters go through defaultValue, so callers get an
 * empty string instead of null; getCurrentTime is the exception and may return null.
 */
package com.mitebex.mobile1.common.data.bean;

import com.mitebex.mobile1.baselib.utils.StringParser;

import java.util.ArrayList;
import java.util.List;

public class Vote {
    private String id;
    private String userId;
    private String createdBy;
    private String voteTitle;
    private String voteSum;
    private String endDate;
    private String currentTime;
    /**
     * Read and written through isVote and setVote.
     */
    private boolean ifVote;
    private String postId;
    private boolean enableVote;
    private boolean isExpire;

    private List<VoteItem> optionList;

    public boolean isEnableVote() {
        return enableVote;
    }

    public void setEnableVote(boolean enableVote) {
        this.enableVote = enableVote;
    }

    public String getCurrentTime() {
        // Returns the raw field, so unlike the other String getters this one can return null.
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getCreatedBy() {
        return defaultValue(createdBy);
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getEndDate() {
        return defaultValue(endDate);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getId() {
        return defaultValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<VoteItem> getOptionList() {
        // When no list is set, a fresh empty list is returned but not stored, so items added to it
        // are lost; a set list is returned itself, not a copy.
        return optionList == null ? new ArrayList<>() : optionList;
    }

    public void setOptionList(List<VoteItem> optionList) {
        this.optionList = optionList;
    }

    public String getPostId() {
        return defaultValue(postId);
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVoteSum() {
        return defaultValue(voteSum);
    }

    public void setVoteSum(String voteSum) {
        this.voteSum = voteSum;
    }

    public String getVoteTitle() {
        return defaultValue(voteTitle);
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public boolean isVote() {
        return ifVote;
    }

    public void setVote(boolean vote) {
        ifVote = vote;
    }
    public void setExpire(boolean e) {
        isExpire = e;
    }
    private String defaultValue(String defValue) {
        return defValue == null ? "" : defValue;
    }

    public boolean isExpire() {
        // Computed on each call from getCurrentTime and getEndDate, each parsed by
        // StringParser.toLong; the comparison is strict, so equal times give false.
        return StringParser.toLong(getCurrentTime()) > StringParser.toLong(getEndDate());
    }
}
