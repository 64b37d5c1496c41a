package com.mitebex.mobile1.baselib.api.data;

/** FIFA 排名（页面只把整个对象交给界面） */
public class FifaRankData {
}
