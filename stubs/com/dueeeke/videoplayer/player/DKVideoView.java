// Stand-in for com.dueeeke.videoplayer.player.DKVideoView (a private fork of a video player, not
// served): a view that takes a URL and runs the player's state machine, reporting every play state
// (idle, preparing, prepared, playing, paused, completed, error) and player state (normal, full
// screen) to its controller and its listener. It decodes and draws no video: there is no renderer.
// The length and size of a local file are read with the platform's MediaMetadataRetriever, so such
// a file plays to its end and completes; a network stream has no known end and plays until paused
// or released. An empty URL ends in the error state.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.util.PlayerLog;

import java.util.Map;

public class DKVideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    protected String mUrl;
    protected Map<String, String> mHeaders;
    protected IjkPlayerFactory mPlayerFactory;

    private int mCurrentPlayState = STATE_IDLE;
    private int mCurrentPlayerState = PLAYER_NORMAL;
    private boolean mMute;
    private boolean mLooping;
    private long mSkipPosition;

    /** 媒体时长（毫秒），0 为未知（网络流） */
    private long mDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    /** 暂停时记下的播放位置，及开始计时的时刻 */
    private long mPosition;
    private long mPlayingSince;

    private BaseVideoController mVideoController;
    private OnStateChangeListener mOnStateChangeListener;
    private final ImageView mVideoBgView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCompletion = this::onReachEnd;

    public DKVideoView(Context context) {
        this(context, null);
    }

    public DKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 视频下方的背景图（例如模糊封面）
        mVideoBgView = new ImageView(context);
        mVideoBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mVideoBgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public String getmUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setPlayerFactory(IjkPlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }

    /**
     * The controller is laid over the video; null removes the current one.
     */
    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
            mVideoController.setMediaPlayer(null);
        }
        mVideoController = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
            controller.setPlayerState(mCurrentPlayerState);
            controller.setPlayState(mCurrentPlayState);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            resume();
            return;
        }
        if (mCurrentPlayState == STATE_PREPARING || mCurrentPlayState == STATE_PREPARED
                || mCurrentPlayState == STATE_PLAYING) {
            return;
        }
        if (TextUtils.isEmpty(mUrl)) {
            PlayerLog.d("no url to play");
            setPlayState(STATE_ERROR);
            return;
        }
        setPlayState(STATE_PREPARING);
        readMetadata();
        setPlayState(STATE_PREPARED);
        mPosition = mSkipPosition;
        mSkipPosition = 0;
        startClock();
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) {
            stopClock();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            startClock();
            setPlayState(STATE_PLAYING);
        }
    }

    /**
     * Stops playback and returns to idle; the URL, headers and controller stay for a later start.
     */
    public void release() {
        stopClock();
        mPosition = 0;
        if (mCurrentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public void setMute(boolean isMute) {
        mMute = isMute;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /**
     * The next start begins at this position (milliseconds).
     */
    public void skipPositionWhenPlay(long position) {
        mSkipPosition = position;
    }

    public boolean isFullScreen() {
        return mCurrentPlayerState == PLAYER_FULL_SCREEN;
    }

    public void startFullScreen() {
        if (!isFullScreen()) {
            setPlayerState(PLAYER_FULL_SCREEN);
        }
    }

    public void stopFullScreen() {
        if (isFullScreen()) {
            setPlayerState(PLAYER_NORMAL);
        }
    }

    /** Leaves full screen when the player is in it; true when the back press was used so. */
    public boolean onBackPressed() {
        if (isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    public ImageView getVideoBgView() {
        return mVideoBgView;
    }

    /**
     * Width at index 0 and height at index 1; 0 while they are unknown.
     */
    public int[] getVideoSize() {
        return new int[]{mVideoWidth, mVideoHeight};
    }

    /**
     * Playback position in milliseconds; 0 while idle, preparing or in error.
     */
    public long getCurrentPosition() {
        switch (mCurrentPlayState) {
            case STATE_PLAYING:
                long position = mPosition + SystemClock.uptimeMillis() - mPlayingSince;
                return mDuration > 0 ? Math.min(position, mDuration) : position;
            case STATE_PAUSED:
            case STATE_PREPARED:
                return mPosition;
            case STATE_PLAYBACK_COMPLETED:
                return mDuration;
            default:
                return 0;
        }
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onPlayerStateChanged(playerState);
        }
    }

    /**
     * Length and size of a local file or content URI; a network stream stays unknown (0).
     */
    private void readMetadata() {
        mDuration = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        if (mUrl.contains("://") && !mUrl.startsWith("file://") && !mUrl.startsWith("content://")) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (mUrl.startsWith("content://")) {
                retriever.setDataSource(getContext(), android.net.Uri.parse(mUrl));
            } else {
                retriever.setDataSource(mUrl.startsWith("file://") ? mUrl.substring(7) : mUrl);
            }
            mDuration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mVideoWidth = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mVideoHeight = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            PlayerLog.d("metadata of " + mUrl + " not read: " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void startClock() {
        mPlayingSince = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mCompletion);
        if (mDuration > 0) {
            mHandler.postDelayed(mCompletion, Math.max(0, mDuration - mPosition));
        }
    }

    private void stopClock() {
        mHandler.removeCallbacks(mCompletion);
        if (mCurrentPlayState == STATE_PLAYING) {
            mPosition += SystemClock.uptimeMillis() - mPlayingSince;
        }
    }

    private void onReachEnd() {
        if (mCurrentPlayState != STATE_PLAYING) {
            return;
        }
        mPosition = 0;
        if (mLooping) {
            startClock();
        } else {
            setPlayState(STATE_PLAYBACK_COMPLETED);
        }
    }

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
