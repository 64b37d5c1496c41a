/*
 * Read-only holder for the author's pick on one match: two result strings, the odds paired with
 * each, and the prediction and match results. There are no setters or constructor, so the fields
 * can only be filled by writing them directly.
 */
package com.mitebex.mobile1.material.model.entity;

/**
 * 方案详情里作者所选的赔率与结果：玩法结果、双选结果、赔率、双选赔率、预测结果、比赛结果。
 */
public class MaterialDetailAuthorOdd {

    private String ptResult;
    private String bothPtResult;
    private String ods;
    private String bothOds;
    private String prophecyResult;
    private String result;

    public String getPtResult() {
        return ptResult;
    }

    public String getBothPtResult() {
        return bothPtResult;
    }

    public String getOds() {
        return ods;
    }

    public String getBothOds() {
        return bothOds;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public String getResult() {
        return result;
    }
}
