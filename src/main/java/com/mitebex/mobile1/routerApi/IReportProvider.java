package com.mitebex.mobile1.routerApi;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 上报服务
 */
public interface IReportProvider extends IProvider {

    /**
     * 上报Activity
     *
     * @param activity Activity
     */
    void reportActivity(Activity activity);

    /**
     * 上报事件
     *
     * @param eventId  事件ID
     * @param position 位置
     */
    void reportEvent(String eventId, int position);

    /**
     * 释放上报服务
     */
    void onDestroy();
}
