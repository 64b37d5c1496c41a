/*
 * View state for one match on the publish screen: the match info, two odds lists, the odd for the
 * chosen play, the play type and the odds cells the user picked.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

import java.util.List;

public class MaterialPublishMatchViewModel {
    private List<OddInfoBean> jcOds;
    private MatchInfoBean match;
    private List<OddInfoBean> ods;
    private OddInfoBean playOdd;
    private String playType;
    private List<MaterialOddViewModel> selectOdd;

    /**
     * Only getPlayType goes through DefaultV.orEmpty; this getter and the others return stored
     * references, so lists and beans are null until their setters run.
     */
    public List<OddInfoBean> getJcOds() {
        return jcOds;
    }

    public MatchInfoBean getMatch() {
        return match;
    }

    public List<OddInfoBean> getOds() {
        return ods;
    }

    public OddInfoBean getPlayOdd() {
        return playOdd;
    }

    public String getPlayType() {
        return DefaultV.orEmpty(playType);
    }

    public List<MaterialOddViewModel> getSelectOdd() {
        return selectOdd;
    }

    public void setJcOds(List<OddInfoBean> jcOds) {
        this.jcOds = jcOds;
    }

    public void setMatch(MatchInfoBean match) {
        this.match = match;
    }

    public void setOds(List<OddInfoBean> ods) {
        this.ods = ods;
    }

    public void setPlayOdd(OddInfoBean playOdd) {
        this.playOdd = playOdd;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setSelectOdd(List<MaterialOddViewModel> selectOdd) {
        this.selectOdd = selectOdd;
    }
}
