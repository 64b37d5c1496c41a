/*
 * Read-only bundle for a tab that needs three result codes together with the odds they refer to.
 * The fields have no setters, so they can only be filled by writing them directly.
 */
package com.mitebex.mobile1.material.model.entity;

/**
 * 多状态选项卡的数据：作者预测结果 prophecyResult、比赛结果 result、玩法结果 ptResult 与赔率。
 */
public class MultStateTabBean {

    private String prophecyResult;
    private String result;
    private String ptResult;
    /**
     * Odds for the chosen play type, or null when none was given.
     */
    private ProphecyOdsVOBean prophecyOdsVOBean;

    public String getProphecyResult() {
        return prophecyResult;
    }

    public String getResult() {
        return result;
    }

    public String getPtResult() {
        return ptResult;
    }

    public ProphecyOdsVOBean getProphecyOdsVOBean() {
        return prophecyOdsVOBean;
    }
}
