/*
 * Publish request body grouping author-level fields (title, author name, pay type, level label,
 * reason, user id, price) with a list of per-match entries, so one request can cover several
 * matches. String getters pass through DefaultV.orEmpty.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

import java.util.List;

public class MaterialPublishReqBody {
    private String title;
    private String authorName;
    private String payType;
    private String levelLabel;
    private String reason;
    private String userId;
    /**
     * price is text, with no numeric check here.
     */
    private String price;
    private List<MaterialPublishReqMatch> matchList;

    public String getAuthorName() {
        return DefaultV.orEmpty(authorName);
    }

    public String getLevelLabel() {
        return DefaultV.orEmpty(levelLabel);
    }

    /**
     * Returns the stored list as is, null until setMatchList runs; unlike the String getters it is
     * not normalised.
     */
    public List<MaterialPublishReqMatch> getMatchList() {
        return matchList;
    }

    public String getPayType() {
        return DefaultV.orEmpty(payType);
    }

    public String getPrice() {
        return DefaultV.orEmpty(price);
    }

    public String getReason() {
        return DefaultV.orEmpty(reason);
    }

    public String getTitle() {
        return DefaultV.orEmpty(title);
    }

    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show in this body.
     */
    public void setMatchList(List<MaterialPublishReqMatch> matchList) {
        this.matchList = matchList;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
