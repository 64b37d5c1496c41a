package com.mitebex.mobile1.common.im.entity;

/**
 * 足球比赛技术统计（接口返回体；目前页面只整体传递，不读取字段）。
 */
public class FootballStatisticsSoccer {
}
