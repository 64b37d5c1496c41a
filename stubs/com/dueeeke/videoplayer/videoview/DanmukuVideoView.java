// Stand-in for com.dueeeke.videoplayer.videoview.DanmukuVideoView (private player fork, not
// served): the live-room player view with a danmaku (bullet comment) layer, a mask view laid over
// the video and the name of the definition playing. The danmaku layer draws nothing here; the mask
// and focus views are real child views.
package com.dueeeke.videoplayer.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dueeeke.videoplayer.util.PlayerLog;
import com.tencent.superplayer.SuperPlayerView;

public class DanmukuVideoView extends SuperPlayerView {

    private View mMask;
    private String mDefinitionName;
    private int mDanmuContainerMarginTop;

    public DanmukuVideoView(Context context) {
        super(context);
    }

    public DanmukuVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDanmu(String text, int color) {
        PlayerLog.d("danmu: " + text);
    }

    public void addBubbleDanma(String text, Bitmap left, Bitmap center, Bitmap right) {
        PlayerLog.d("bubble danmu: " + text);
    }

    public void clearDanmuOnScreen() {
    }

    public void setDanmuContainerMarginTop(int marginTop) {
        mDanmuContainerMarginTop = marginTop;
    }

    /**
     * Lays the view over the video, in place of any earlier mask.
     */
    public void addMask(View mask) {
        removeMask();
        if (mask == null) {
            return;
        }
        detach(mask);
        addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMask = mask;
    }

    public void removeMask() {
        if (mMask != null) {
            removeView(mMask);
            mMask = null;
        }
    }

    /**
     * Adds the full-screen focus view on top of the player.
     */
    public void addFocusView(View focusView) {
        detach(focusView);
        addView(focusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDefinitionName(String definitionName) {
        mDefinitionName = definitionName;
    }

    public String getDefinitionName() {
        return mDefinitionName;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
