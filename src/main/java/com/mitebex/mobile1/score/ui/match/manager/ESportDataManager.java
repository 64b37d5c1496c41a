/*
 * Singleton relay for e-sports score pushes. start registers a forever observer on the esportScore
 * bus. Each non-empty JSON string is parsed into an ESportPush, and a push with at least one event
 * is posted on MATCH_PUSH_SCORE and then handed to ESportPushManager. stop removes the observer
 * again.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.common.im.entity.ESportPush;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.match.manager.ESportPushManager;

/**
 * 电竞比分推送的接收：start 后把 "esportScore" 上的推送（JSON）解析为 ESportPush，有事件时发到
 * "MATCH_PUSH_SCORE" 给各列表，再交给 ESportPushManager 处理；stop 停止接收。
 */
public class ESportDataManager {

    private static volatile ESportDataManager instance;

    /**
     * Kept in one field so that stop removes the exact instance start registered; a new method
     * reference would be a different object.
     */
    private final Observer<String> scoreObserver = this::onScorePush;

    private ESportDataManager() {
    }

    public static ESportDataManager getInstance() {
        if (instance == null) {
            synchronized (ESportDataManager.class) {
                if (instance == null) {
                    instance = new ESportDataManager();
                }
            }
        }
        return instance;
    }

    public void start() {
        // observeForever has no lifecycle owner, so pushes keep arriving until stop is called.
        LiveEventBus.get("esportScore", String.class).observeForever(scoreObserver);
    }

    public void stop() {
        LiveEventBus.get("esportScore", String.class).removeObserver(scoreObserver);
    }

    private void onScorePush(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ESportPush push = JsonUtil.fromJson(data, ESportPush.class);
        // A null parse result and a push without events are both dropped; nothing is posted for
        // them.
        if (push == null || push.getEvents() == null || push.getEvents().isEmpty()) {
            return;
        }
        // Posted to the list bus first, then passed to ESportPushManager in the same call.
        LiveEventBus.get("MATCH_PUSH_SCORE", ESportPush.class).post(push);
        ESportPushManager.getInstance().handlePush(push);
    }
}
