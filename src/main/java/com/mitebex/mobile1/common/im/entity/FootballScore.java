package com.mitebex.mobile1.common.im.entity;

/**
 * 足球比分推送。
 */
public class FootballScore extends PsBean {

    /**
     * 写日志时标注的数据类型。
     */
    public String dataType;
}
