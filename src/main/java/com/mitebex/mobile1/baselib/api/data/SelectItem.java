package com.mitebex.mobile1.baselib.api.data;

/** 筛选项（页面只把整个列表交给界面） */
public class SelectItem {
}
