/*
 * A player's transfer history as a list of single moves, plus an overall fee.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 足球球员转会记录与累计转会费 */
public class FootballPlayerTransferRecord {
    public List<Item> list;
    /**
     * The overall fee is text; its unit comes separately in transferFeeUnit.
     */
    public String transferFee;
    public String transferFeeUnit;

    /** 一次转会 */
    public static class Item {
        /** 转会日期 */
        public String transferTime;
        public String fromTeamName;
        public String toTeamName;
        /** 转会类型（租借、自由转会……） */
        public String transferType;
        /** 本次转会费 */
        public String transferFee;
    }
}
