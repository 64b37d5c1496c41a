/*
 * Subscribes observers to two fixed LiveEventBus keys, one carrying UserInfo and one LogoutEvent,
 * each bound to the caller's lifecycle owner.
 */
package com.mitebex.mobile1.base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class MainEventUtil {

    public static void observeUserLogin(LifecycleOwner owner, Observer<UserInfo> observer) {
        // Senders must post with this exact key and type for the observer to receive the event.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(owner, observer);
    }

    public static void observeLogout(LifecycleOwner lifecycleOwner, Observer<LogoutEvent> observer) {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(lifecycleOwner, observer);
    }
}
