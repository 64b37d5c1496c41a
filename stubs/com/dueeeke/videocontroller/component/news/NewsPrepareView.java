// Stand-in for com.dueeeke.videocontroller.component.news.NewsPrepareView (private player fork, not
// served): the cover of a news/community video, shown while the video is not playing. Its image
// view carries the app's id "thumb". The cover URL is loaded through the app's callback when it is
// set and again whenever the player goes back to idle. A tap either starts the player (after
// setClickStart, telling the play listener first) or goes to the simple-mode listener.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.BaseComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class NewsPrepareView extends BaseComponentView {

    private final ImageView mThumb;
    private String mThumbURL;
    private boolean mClickStart;
    private OnLoadThumbCallback mOnLoadThumbCallback;
    private OnClickPlayListener mOnClickPlayListener;
    private View.OnClickListener mOnSimpleModeClickListener;

    public NewsPrepareView(Context context) {
        this(context, null);
    }

    public NewsPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumb = new ImageView(context);
        mThumb.setId(appId(context, "thumb"));
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this::onTap);
    }

    public void setThumbURL(String thumbURL) {
        mThumbURL = thumbURL;
        loadThumb();
    }

    public void setOnLoadThumbCallback(OnLoadThumbCallback callback) {
        mOnLoadThumbCallback = callback;
    }

    public void setOnClickPlayListener(OnClickPlayListener listener) {
        mOnClickPlayListener = listener;
    }

    public void setOnSimpleModeClickListener(View.OnClickListener listener) {
        mOnSimpleModeClickListener = listener;
    }

    /**
     * A tap on this view starts the player it is attached to.
     */
    public void setClickStart() {
        mClickStart = true;
    }

    private void onTap(View v) {
        if (mClickStart) {
            if (mOnClickPlayListener != null) {
                mOnClickPlayListener.onClickPlay(mThumb, mThumbURL);
            }
            if (mControlWrapper != null) {
                mControlWrapper.start();
            }
        } else if (mOnSimpleModeClickListener != null) {
            mOnSimpleModeClickListener.onClick(v);
        } else if (mOnClickPlayListener != null) {
            mOnClickPlayListener.onClickPlay(mThumb, mThumbURL);
        }
    }

    private void loadThumb() {
        if (mOnLoadThumbCallback != null && mThumbURL != null) {
            mOnLoadThumbCallback.onLoadThumb(mThumb, mThumbURL);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean show = playState == DKVideoView.STATE_IDLE || playState == DKVideoView.STATE_PREPARING;
        setVisibility(show ? VISIBLE : GONE);
        if (playState == DKVideoView.STATE_IDLE) {
            loadThumb();
        }
    }

    public interface OnLoadThumbCallback {
        void onLoadThumb(ImageView imageView, String url);
    }

    public interface OnClickPlayListener {
        void onClickPlay(ImageView imageView, String url);
    }
}
