/*
 * Gson-mapped recent-result code for one item, kept as the raw String that the class comment
 * decodes.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 作者近期一条方案的结果（prophecyResult：1、2 红，3、4、7 黑，5 走）。
 */
public class MaterialTrend {
    @SerializedName("prophecyResult")
    private String prophecyResult;

    public String getProphecyResult() {
        return prophecyResult;
    }
}
