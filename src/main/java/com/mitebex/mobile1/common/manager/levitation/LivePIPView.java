/*
 * Overlay placed on top of the floating player. The top-right close label ends floating playback
 * through PIPManager.reset. A tap anywhere else posts a LiveParams event that asks for the
 * anchor's room, with from set to FROM_PIP. setAnchorId must be called first, or taps do nothing.
 */
package com.mitebex.mobile1.common.manager.levitation;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseComponentView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.launcher.entity.LiveParams;

/**
 * 小窗播放器上的控制层：右上角“×”关闭小窗，点画面回到该主播的直播间（from = 100，直播间据此复用小窗里的播放器）。
 */
public class LivePIPView extends BaseComponentView {

    /**
     * 从小窗回到直播间的来源标记。
     */
    public static final int FROM_PIP = 100;

    /**
     * Stays null until setAnchorId is called; while it is null, taps on the overlay are ignored.
     */
    private String anchorId;

    public LivePIPView(Context context) {
        super(context);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        close.setGravity(Gravity.CENTER);
        // 28dp converted to pixels for the current screen, e.g. 56 px at density 2.0; the same
        // value is used for both the width and the height of the close label.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        addView(close, params);
        // reset dismisses the float window and releases the player, so closing ends playback
        // rather than only hiding it.
        close.setOnClickListener(v -> PIPManager.getInstance().reset());
        setOnClickListener(v -> backToRoom());
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    private void backToRoom() {
        if (anchorId == null) {
            return;
        }
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        params.setFrom(FROM_PIP);
        // The room is requested over the event bus rather than by starting an activity here;
        // whatever subscribes to this key opens the room.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(params);
    }
}
