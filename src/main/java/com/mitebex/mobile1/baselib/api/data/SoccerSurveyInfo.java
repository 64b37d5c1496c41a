package com.mitebex.mobile1.baselib.api.data;

/**
 * 赛季概况信息（足球、篮球共用）接口的 data。现有代码只把它整个交给页面，不读取其中的字段。
 */
public class SoccerSurveyInfo {
}
