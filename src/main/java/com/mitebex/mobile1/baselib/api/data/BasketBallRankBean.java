/*
 * Read-only basketball standings data. Each ListDTO group can turn its teams into display rows
 * through IntegralBasketballUseData.buildRows.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 篮球排名：按联盟/分区分组，每组若干球队 */
public class BasketBallRankBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /** 一个联盟/分区 */
    public static class ListDTO {
        private String categoryName;
        private List<IntegralBasketballUseData.IntegralBean> stat;

        public String getCategoryName() {
            return categoryName;
        }

        /** 转成积分榜的显示行：一行表头，之后是该组各球队（带上 tabType） */
        public List<IntegralBasketballUseData.IntegralBean> replaceIntegralBean(ListDTO listDTO, int tabType) {
            // Reads the stat list of the listDTO argument, not of this instance. A null listDTO
            // passes a null team list to buildRows, and the first argument to buildRows is always
            // null.
            return IntegralBasketballUseData.buildRows(null, listDTO == null ? null : listDTO.stat, tabType);
        }
    }
}
