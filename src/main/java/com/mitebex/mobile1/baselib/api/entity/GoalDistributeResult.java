package com.mitebex.mobile1.baselib.api.entity;

/** 进球分布（页面只把整个对象交给界面） */
public class GoalDistributeResult {
}
