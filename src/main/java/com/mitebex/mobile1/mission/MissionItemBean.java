package com.mitebex.mobile1.mission;

/**
 * 任务分组 useList 中的一项；调用方只持有列表，不读字段。
 */
public class MissionItemBean {
}
