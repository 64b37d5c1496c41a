/*
 * Groups fixed string and int values in nested interfaces, where every field is implicitly public,
 * static and final, so they are read as Constants.Order.ASC and the like without an instance.
 */
package com.mitebex.mobile1.material.model.entity;

public interface Constants {

    interface OrderField {
        String TIME = "time";

        String WIN = "win";
    }

    interface Order {
        /**
         * 正序
         */
        String ASC = "asc";

        /**
         * 倒序
         */
        String DESC = "desc";
    }

    interface DateRange {
        String MONTH = "MONTH";

        String TEN = "TEN";

        String WEEK = "WEEK";
    }

    /**
     * 玩法
     */
    interface PlayType {
        String DEFAULT = "DEFAULT";
        String SPF = "SPF";     //胜平负
        String YP = "YP";       //让球
        String DXQ = "DXQ";     //得分大小
    }

    /**
     * Both this group and RankTabIndex define IS_CELEBRITY, here as 1 and there as 0, so the group
     * you name decides the value.
     */
    interface RankTabType {
        int IS_HOTS_PERSONAL = 0;  //热门人物
        int IS_CELEBRITY = 1;       //名人堂
    }

    interface RankTabIndex {
        int IS_CELEBRITY = 0;
        int IS_WIN = 1;
        int IS_REPLAY = 2;
        int IS_RED = 3;
    }

    interface RankType {
        String WIN = "WIN";
        String RESPONSE = "RESPONSE";
        String STREAK = "STREAK";
    }

    /**
     * Uses the same three names as RankType, in the same order, numbered 0 to 2.
     */
    interface RankIndex {
        int WIN = 0;
        int RESPONSE = 1;
        int STREAK = 2;
    }


}
