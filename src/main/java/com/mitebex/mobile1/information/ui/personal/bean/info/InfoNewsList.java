/*
 * List response of InfoNews items with an extra updateNum count read from the same JSON object;
 * the count stays 0 when the key is absent.
 */
package com.mitebex.mobile1.information.ui.personal.bean.info;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.information.data.InfoNews;

/**
 * 资讯列表
 */
public class InfoNewsList extends ResponseListBean<InfoNews> {

    @SerializedName("updateNum")
    private int updateNum;//更新数量

    public int getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }
}
