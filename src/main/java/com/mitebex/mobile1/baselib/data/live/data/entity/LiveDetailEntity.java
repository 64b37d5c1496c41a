package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 直播详情（加载失败时页面拿到的空详情） */
public class LiveDetailEntity {
}
