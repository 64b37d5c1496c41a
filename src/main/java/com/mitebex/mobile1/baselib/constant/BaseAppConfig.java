/*
 * Builds service addresses at call time from BaseHttpApi's base URL, so a changed base URL takes
 * effect on the next call.
 */
package com.mitebex.mobile1.baselib.constant;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;

/**
 * 应用级的服务地址
 */
public class BaseAppConfig {

    /**
     * 视频直播取流地址：带签名的 appid、vid、time 参数，返回播放地址（原始文本）
     */
    public static String getVidLiveUrl() {
        return BaseHttpApi.getBaseUrl() + StringChartEncrypt.url_qiu + "-live/v1/vid/play";
    }
}
