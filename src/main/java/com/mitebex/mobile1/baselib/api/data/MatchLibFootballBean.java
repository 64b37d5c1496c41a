package com.mitebex.mobile1.baselib.api.data;

/**
 * 足球资料库列表的一行（MatchLibFootballAdapter 的数据项，现有代码不读取其中字段）。
 */
public class MatchLibFootballBean {
}
