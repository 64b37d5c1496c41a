package com.mitebex.mobile1.baselib.api.entity;

/** 球队近期战绩（页面只把整个对象交给界面） */
public class TeamRecentRecord {
}
