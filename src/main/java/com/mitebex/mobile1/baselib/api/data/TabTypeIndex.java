/*
 * A single public field that defaults to 0, which matches neither sport.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 事件：资料库详情切到赛程页（KEY_ToMatchList_Tab）；originSource 1、2 为足球、篮球 */
public class TabTypeIndex {
    public int originSource;
}
