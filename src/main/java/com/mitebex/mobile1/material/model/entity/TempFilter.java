/*
 * Holds one filter entry as seven string fields with plain setters. Every getter except getCnAlias
 * passes its field through DefaultV.orEmpty before returning it.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

public class TempFilter {
    private String cnAlias;
    private String headLetter;
    private String id;
    private String isFive;
    private String isHot;
    private String isJc;
    private String matchCount;

    /**
     * Returns the field as stored, without DefaultV.orEmpty, so this is the one getter that yields
     * null when setCnAlias was never called or was given null.
     */
    public String getCnAlias() {
        return cnAlias;
    }

    public String getHeadLetter() {
        return DefaultV.orEmpty(headLetter);
    }

    public String getId() {
        return DefaultV.orEmpty(id);
    }

    public String getIsFive() {
        return DefaultV.orEmpty(isFive);
    }

    public String getIsHot() {
        return DefaultV.orEmpty(isHot);
    }

    public String getIsJc() {
        return DefaultV.orEmpty(isJc);
    }

    public String getMatchCount() {
        return DefaultV.orEmpty(matchCount);
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public void setHeadLetter(String headLetter) {
        this.headLetter = headLetter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFive(String isFive) {
        this.isFive = isFive;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setIsJc(String isJc) {
        this.isJc = isJc;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }
}
