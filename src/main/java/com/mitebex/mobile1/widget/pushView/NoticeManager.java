/*
 * A single, eagerly created instance posts an empty string on the "KEY_WALLET_COUNT" LiveEventBus
 * channel; subscribers treat the post itself as the signal to refresh.
 */
package com.mitebex.mobile1.widget.pushView;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 余额类提示的变更通知：兑换等操作之后告诉显示余额的页面重新拉取。
 */
public class NoticeManager {

    private static final NoticeManager INSTANCE = new NoticeManager();

    private NoticeManager() {
    }

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    /** 余额变了：钱包与"我的"页收到后刷新余额。 */
    public void notifyChange() {
        // The payload carries no data; only the fact that the event arrived matters.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
    }
}
