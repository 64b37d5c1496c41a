package com.mitebex.mobile1.baselib.api.data;

/** 事件：子页数据到了，父页收起加载（KEY_HIDE_LAST_PAGE_LOADING） */
public class HidePageLoading {
}
