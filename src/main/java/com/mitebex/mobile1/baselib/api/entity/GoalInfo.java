package com.mitebex.mobile1.baselib.api.entity;

/** 进球/失球统计的一项（页面只把列表交给界面） */
public class GoalInfo {
}
