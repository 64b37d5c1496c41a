package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 直播详情（第三版接口）的应答；调用方不读其内容 */
public class LiveDetailEntityV3 {
}
