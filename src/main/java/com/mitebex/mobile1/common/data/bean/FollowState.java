/*
 * Immutable event carrying a follow flag, a user id and the hash of the page that sent it. It is
 * posted and observed on one LiveEventBus channel keyed by a fixed string. The static post methods
 * build the event and post it, and registerFollowChangeEvent observes that channel bound to the
 * given LifecycleOwner.
 */
package com.mitebex.mobile1.common.data.bean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 关注状态变化事件：某页面关注/取关了某用户后广播，其他页面据此同步显示。
 * pageHashCode 是发出事件的页面，页面可据此忽略自己发出的事件（未给出时为 0）。
 */
public class FollowState {

    /**
     * Posting and observing must use this same key and the FollowState type, or events do not
     * reach observers.
     */
    private static final String KEY_FOLLOW_CHANGE = "KEY_FOLLOW_STATE_CHANGE";

    private final boolean follow;

    private final String userId;

    private final int pageHashCode;

    public FollowState(boolean follow, String userId, int pageHashCode) {
        this.follow = follow;
        this.userId = userId;
        this.pageHashCode = pageHashCode;
    }

    public boolean isFollow() {
        return follow;
    }

    public String getUserId() {
        return userId;
    }

    public int getPageHashCode() {
        return pageHashCode;
    }

    public static void postFollowChangeEvent(boolean follow, String userId) {
        postFollowChangeEvent(follow, userId, 0);
    }

    public static void postFollowChangeEvent(boolean follow, String userId, int pageHashCode) {
        LiveEventBus.get(KEY_FOLLOW_CHANGE, FollowState.class).post(new FollowState(follow, userId, pageHashCode));
    }

    public static void registerFollowChangeEvent(LifecycleOwner owner, Observer<FollowState> observer) {
        LiveEventBus.get(KEY_FOLLOW_CHANGE, FollowState.class).observe(owner, observer);
    }
}
