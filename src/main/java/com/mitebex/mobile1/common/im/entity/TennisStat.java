package com.mitebex.mobile1.common.im.entity;

/**
 * 网球比赛技术统计（比赛详情）。目前调用方只把它交给页面，不读其中的字段。
 */
public class TennisStat extends PsBean {
}
