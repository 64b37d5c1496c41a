/*
 * Shows a topic chat room fragment over the top activity's content view and ties the back button
 * to it. openChatRoom first closes any open room. It then attaches to the top activity or, if
 * there is none or it is finishing, waits for the next activity to resume. Static state holds the
 * host weakly together with the back callback, and exitRoom clears both and removes the fragment
 * found by tag.
 */
package com.mitebex.mobile1.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.baseapp.AppManager;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.material.model.entity.TopicChatConversation;
import com.mitebex.mobile1.material.view.ui.fragemnt.TopicChatRoomFragment;

import java.lang.ref.WeakReference;

/**
 * 话题聊天室页面的打开与关闭：聊天室（TopicChatRoomFragment）盖在最上层页面之上（同一时间只有一个），
 * 返回键先交给聊天室处理，它不处理时关闭聊天室。最上层页面正在关闭时，等下一个页面回到前台再打开。
 */
public final class TopicChatRoomManager {

    /**
     * The same tag is used to add the fragment and to find it again on back and on exit.
     */
    private static final String TAG = "topic_chat_room";

    /**
     * Weak, so a closed host can be collected even if exitRoom is never called.
     */
    private static WeakReference<FragmentActivity> hostRef;

    private static OnBackPressedCallback backCallback;

    private TopicChatRoomManager() {
    }

    public static void openChatRoom(final TopicChatConversation conversation) {
        exitRoom();
        Activity current = AppManager.getInstance().getTopActivity();
        if (current != null && !current.isFinishing()) {
            attach(current, conversation);
            return;
        }
        final Application application = AppContext.getBaseApplication();
        if (application == null) {
            return;
        }
        // One-shot wait: the first resumed activity that is not finishing gets the room, and the
        // callbacks are unregistered.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity.isFinishing()) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                attach(activity, conversation);
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * 关闭当前打开的聊天室（没有时不做事）。
     */
    public static void exitRoom() {
        FragmentActivity host = hostRef == null ? null : hostRef.get();
        // State is cleared before the host check, so a collected or finishing host still leaves no
        // stale callback behind.
        hostRef = null;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (host == null || host.isFinishing()) {
            return;
        }
        FragmentManager manager = host.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state.
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private static void attach(Activity activity, TopicChatConversation conversation) {
        // A non-fragment activity gets no room; exitRoom has already cleared the state, so nothing
        // is left half open.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        final FragmentActivity host = (FragmentActivity) activity;
        TopicChatRoomFragment fragment = new TopicChatRoomFragment();
        Bundle args = new Bundle();
        args.putSerializable(ParamsUtil.KEY_PARAMS, conversation);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, TAG)
                .commitAllowingStateLoss();
        // Recorded after the add is committed, so exitRoom finds the host that holds the fragment.
        hostRef = new WeakReference<>(host);
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Fragment room = host.getSupportFragmentManager().findFragmentByTag(TAG);
                // The room gets the back press first; only when it declines is the whole room
                // closed.
                if (room instanceof BaseFragment && ((BaseFragment) room).onBackPressed()) {
                    return;
                }
                exitRoom();
            }
        };
        // Bound to the host's lifecycle, so the dispatcher drops the callback when the host is
        // destroyed.
        host.getOnBackPressedDispatcher().addCallback(host, backCallback);
    }
}
