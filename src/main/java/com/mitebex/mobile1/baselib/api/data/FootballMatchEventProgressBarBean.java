package com.mitebex.mobile1.baselib.api.data;

/**
 * 足球赛况进度条上的一格（进度条接口返回的列表项）。目前没有调用方读取其中的字段。
 */
public class FootballMatchEventProgressBarBean {
}
