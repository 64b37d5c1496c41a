/*
 * Routes the finish-match event through LiveEventBus, with the post and observe methods sharing
 * one key and the FinishMatchEvent type, so a post reaches the observers registered here.
 */
package com.mitebex.mobile1.material.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.material.model.entity.FinishMatchEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * @description: LiveEventBus 统一使用
 */
public class EventUtil {
    /**
     * 通知结束比赛选择
     */
    public static void postFinishMatchEvent(FinishMatchEvent event) {
        LiveEventBus
                .get("KEY_FINISH_MATCH_SELECT", FinishMatchEvent.class)
                .post(event);
    }

    /**
     * Observation is tied to the owner's lifecycle, so callers need not unregister.
     */
    public static void observeFinishMatchEvent(LifecycleOwner owner, Observer<FinishMatchEvent> observer) {
        LiveEventBus
                .get("KEY_FINISH_MATCH_SELECT", FinishMatchEvent.class)
                .observe(owner, observer);
    }
}
