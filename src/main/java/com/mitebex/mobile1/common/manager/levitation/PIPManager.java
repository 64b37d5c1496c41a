/*
 * Process-wide holder for a single live-room player that keeps playing in a floating window. A
 * room hands its player over with putPlayer and takes it back with getPlayer on the same room key
 * plus setFloating(false); reset ends it. The float window reads the player back through
 * getFloatingPlayer. onBackground and onForeground pause and resume only the playback that this
 * class paused itself.
 */
package com.mitebex.mobile1.common.manager.levitation;

import android.content.Context;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.manager.levitation.suspension.SuspensionWindow;

/**
 * 直播间小窗播放：离开直播间时把正在播放的播放器交给这里，放进悬浮窗继续播放；
 * 回到同一直播间时取回（setFloating(false) + getPlayer）。同一时间只保留一个房间的播放器。
 */
public class PIPManager {

    private static final PIPManager INSTANCE = new PIPManager();

    /**
     * Key of the room that owns player; getPlayer matches against it.
     */
    private String roomKey;

    private DKVideoView player;

    private boolean floating;

    /**
     * Set only when onBackground paused a playing player, so a video the user had already paused
     * stays paused on return.
     */
    private boolean pausedInBackground;

    private PIPManager() {
    }

    public static PIPManager getInstance() {
        return INSTANCE;
    }

    /**
     * 接管 roomKey 房间的播放器并在悬浮窗中显示（没有权限时只保留播放器）。
     */
    public void putPlayer(String roomKey, DKVideoView videoView) {
        // Handing over the same instance again keeps it alive; only a different, older player is
        // released.
        if (player != null && player != videoView) {
            player.release();
        }
        this.roomKey = roomKey;
        this.player = videoView;
        // floating is set even when the window cannot be shown, so the player is still kept for
        // the room to take back.
        this.floating = true;
        Context context = AppContext.getAppContext();
        if (FloatWindowManager.getInstance().isFloatWindowEnabled(context)) {
            SuspensionWindow.getInstance().show(context);
        }
    }

    /**
     * 取 roomKey 房间的播放器；不是该房间时返回 null。
     */
    public DKVideoView getPlayer(String roomKey) {
        // Matches on the room key alone, so the player is returned whether or not it is still
        // floating.
        return roomKey != null && roomKey.equals(this.roomKey) ? player : null;
    }

    public boolean isFloating() {
        return floating;
    }

    /**
     * 取回播放器时设为 false：悬浮窗收起，播放器交还给直播间。
     */
    public void setFloating(boolean floating) {
        this.floating = floating;
        if (!floating) {
            FloatWindowManager.getInstance().dismiss();
        }
    }

    /**
     * 正在小窗里播放的播放器（没有时为 null）。
     */
    public DKVideoView getFloatingPlayer() {
        return floating ? player : null;
    }

    /**
     * 停止并丢弃小窗播放器。
     */
    public void reset() {
        FloatWindowManager.getInstance().dismiss();
        if (player != null) {
            player.release();
        }
        player = null;
        roomKey = null;
        floating = false;
        pausedInBackground = false;
    }

    public void release() {
        reset();
    }

    /**
     * 应用退到后台：小窗播放器暂停。
     */
    public void onBackground() {
        if (floating && player != null && player.getCurrentPlayState() == DKVideoView.STATE_PLAYING) {
            player.pause();
            pausedInBackground = true;
        }
    }

    /**
     * 回到前台：恢复在后台时暂停的小窗播放。
     */
    public void onForeground() {
        if (floating && player != null && pausedInBackground) {
            player.resume();
        }
        // Cleared on every call so that a stale flag never resumes playback on a later return to
        // the foreground.
        pausedInBackground = false;
    }
}
