package com.mitebex.mobile1.baselib.api.data;

/**
 * 联赛资料（数据库联赛首页）接口的 data。现有代码只把它整个交给页面，不读取其中的字段。
 */
public class MatchLibInfo {
}
