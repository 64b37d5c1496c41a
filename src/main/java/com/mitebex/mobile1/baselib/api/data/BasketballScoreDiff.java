package com.mitebex.mobile1.baselib.api.data;

/** 篮球分差走势（页面只把整个对象交给界面） */
public class BasketballScoreDiff {
}
