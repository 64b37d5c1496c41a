/*
 * Singleton that reports one share of a content item to the statistics API; the request is sent
 * and its result is ignored.
 */
package com.mitebex.mobile1.common.sharesdk;

import android.text.TextUtils;

import com.mitebex.mobile1.common.api.StatisticsHttpApi;
import com.mitebex.mobile1.common.callback.ApiCallback;

/**
 * 分享成功后上报分享次数（内容 id 与内容类型）。
 */
public class StatisticShareNumManager {

    private static final StatisticShareNumManager INSTANCE = new StatisticShareNumManager();

    private final StatisticsHttpApi api = new StatisticsHttpApi();

    private StatisticShareNumManager() {
    }

    public static StatisticShareNumManager getInstance() {
        return INSTANCE;
    }

    /**
     * type 为内容类型（分享参数里的 channel），contentId 为内容 id（分享参数里的 subtitle）；缺一不报。
     */
    public void addShareNum(String type, String contentId) {
        // If either value is empty the share cannot be attributed, so nothing is sent.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(contentId)) {
            return;
        }
        // The API takes the content id first and the type second, the reverse of this method's
        // parameter order.
        api.addShare(contentId, type, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            // Failures are dropped, and a lost report is not retried.
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }
}
