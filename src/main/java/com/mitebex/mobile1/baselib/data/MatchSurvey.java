package com.mitebex.mobile1.baselib.data;

/** 比赛概况（页面只把整个对象交给界面） */
public class MatchSurvey {
}
