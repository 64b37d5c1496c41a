/*
 * Types the generic ResponseListBean with FocusBean, the per-user record declared inside it.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.common.data.bean.ResponseListBean;

public class FocusListBean extends ResponseListBean<FocusListBean.FocusBean> {

    /**
     * Plain record with public fields and no accessors, filled and read directly; numeric fields
     * left unset read as 0, strings as null and isAttention as false. Response rates are doubles,
     * while counts and ids are ints.
     */
    public static class FocusBean  {
        public String createTime;
        public int continuousRed;
        public int fansAmount;
        public String headImgUrl;
        public int id;
        public int informationCount;
        public int levelLabel;
        public int monthChampionCount;
        public double monthResponseRate;
        public int negativeNumber;
        public int newCount;
        public String nickname;
        public String personalDesc;
        public int platformLabel;
        public double quarterResponseRate;
        public int redNumber;
        public double weekResponseRate;
        public int weekChampionCount;
        public int weekNum;
        public int weekWin;
        public int userId;
        public boolean isAttention;
    }
}
