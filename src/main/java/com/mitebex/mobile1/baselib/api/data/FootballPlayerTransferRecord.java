package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 足球球员转会记录与累计转会费 */
public class FootballPlayerTransferRecord {
    public List<Item> list;
    public String transferFee;
    public String transferFeeUnit;

    public static class Item {
        // 一次转会；显示它的适配器读哪些字段就在这里加哪些
    }
}
