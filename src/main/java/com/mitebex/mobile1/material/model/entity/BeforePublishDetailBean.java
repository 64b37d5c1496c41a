/*
 * Bundles a match with its OddInfoBean and ProBean lists in one serializable object; every getter
 * returns the stored reference, which is null if it was never set.
 */
package com.mitebex.mobile1.material.model.entity;

import java.io.Serializable;
import java.util.List;

public class BeforePublishDetailBean implements Serializable {
    private MatchInfoBean match;
    /**
     * Stored in field adO but read and written through getOds and setOds.
     */
    private List<OddInfoBean> adO;
    private List<ProBean> prophecyList;

    public MatchInfoBean getMatch() {
        return match;
    }

    public void setMatch(MatchInfoBean match) {
        this.match = match;
    }

    public List<OddInfoBean> getOds() {
        return adO;
    }

    public void setOds(List<OddInfoBean> ods) {
        this.adO = ods;
    }

    public List<ProBean> getProphecyList() {
        return prophecyList;
    }

    public void setProphecyList(List<ProBean> prophecyList) {
        this.prophecyList = prophecyList;
    }
}
