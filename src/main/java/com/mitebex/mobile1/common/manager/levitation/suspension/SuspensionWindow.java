/*
 * Singleton front for the floating window. show asks PIPManager for the player that is currently
 * floating and, if the float window is enabled, hands it to FloatWindowManager. hide and isShowing
 * only delegate. The window keeps the application context rather than the context it was given.
 */
package com.mitebex.mobile1.common.manager.levitation.suspension;

import android.content.Context;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.mitebex.mobile1.common.manager.levitation.FloatWindowManager;
import com.mitebex.mobile1.common.manager.levitation.PIPManager;

/**
 * 应用内的小窗：应用在前台、且有小窗播放器时，把它显示在悬浮窗里；退到后台或页面自己在播视频时隐藏。
 */
public class SuspensionWindow {

    private static final SuspensionWindow INSTANCE = new SuspensionWindow();

    private Context appContext;

    private SuspensionWindow() {
    }

    public static SuspensionWindow getInstance() {
        return INSTANCE;
    }

    public static boolean hasPermission(Context context) {
        return FloatWindowManager.getInstance().hasPermission(context);
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 有小窗播放器且小窗可用时显示。
     */
    public void show(Context context) {
        // Lazy fallback for when init was not called at startup; the context passed in is used
        // only here.
        if (appContext == null) {
            init(context);
        }
        DKVideoView player = PIPManager.getInstance().getFloatingPlayer();
        // Without a floating player there is nothing to show, even when the float window is
        // enabled.
        if (player != null && FloatWindowManager.getInstance().isFloatWindowEnabled(appContext)) {
            FloatWindowManager.getInstance().show(appContext, player);
        }
    }

    public void hide() {
        FloatWindowManager.getInstance().hide();
    }

    public boolean isShowing() {
        return FloatWindowManager.getInstance().isShowing();
    }
}
