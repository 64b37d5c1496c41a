package com.mitebex.mobile1.baselib.api.data;

/** 比赛记录（页面只把整个对象交给界面） */
public class PtRecord {
}
