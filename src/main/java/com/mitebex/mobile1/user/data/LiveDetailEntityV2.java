/*
 * Reply of getLiveDetailV2; only the system description is carried.
 */
package com.mitebex.mobile1.user.data;

/**
 * 主播直播间详情：系统设置的直播间简介
 */
public class LiveDetailEntityV2 {

    private String systemDesc;

    public String getSystemDesc() {
        return systemDesc;
    }
}
