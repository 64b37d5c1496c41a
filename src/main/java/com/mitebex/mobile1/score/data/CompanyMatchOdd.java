package com.mitebex.mobile1.score.data;

/**
 * 某博彩公司对一场比赛的指数（MatchHttpApi.getCompanyMatchOdd）。现有代码只把它交给回调，不读取内容。
 */
public class CompanyMatchOdd {
}
