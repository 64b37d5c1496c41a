package com.mitebex.mobile1.baselib.api.data;

/** 篮球球员单项数据（页面只把整个对象交给界面） */
public class BasketballStatDetail {
}
