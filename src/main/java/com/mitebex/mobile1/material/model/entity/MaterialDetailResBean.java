/*
 * Serializable detail response that groups a match bean, an author bean and a prophecy bean;
 * getters return the stored references unchanged, so each can be null until its setter runs.
 */
package com.mitebex.mobile1.material.model.entity;

import java.io.Serializable;

/**
 * Java serialization of this object only succeeds if each non-null field's type is also
 * serializable.
 */
public class MaterialDetailResBean implements Serializable {
    private MatchVOBean match;
    private ProphecyAuthorVOBean prophecyAuthorVO;
    private ProphecyVOBean prophecyVO;

    public MatchVOBean getMatch() {
        return this.match;
    }

    public ProphecyAuthorVOBean getProphecyAuthorVO() {
        return this.prophecyAuthorVO;
    }

    public ProphecyVOBean getProphecyVO() {
        return this.prophecyVO;
    }

    public void setMatch(MatchVOBean match) {
        this.match = match;
    }

    public void setProphecyAuthorVO(ProphecyAuthorVOBean prophecyAuthorVO) {
        this.prophecyAuthorVO = prophecyAuthorVO;
    }

    public void setProphecyVO(ProphecyVOBean prophecyVO) {
        this.prophecyVO = prophecyVO;
    }
}
