/*
 * Plays one shared video player inside whichever list item a RecyclerView leaves fully on screen,
 * moving that player between item containers as the user scrolls. bind stores the activity and
 * list, builds the player and its controller components, then installs scroll and detach
 * listeners. When a scroll settles, the first child whose player container is fully visible is
 * started through startPlayItem, and a playing item that scrolls off screen releases the player.
 * playingPosition is shared by every path and holds the data index now playing, or -1; playAt lets
 * callers start an item directly, and subclasses hook in through onControllerReady and
 * onItemPlayStarted.
 */
package com.mitebex.mobile1.information.ui.community.presenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsGestureView;
import com.dueeeke.videocontroller.component.news.NewsListTitleView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.player.DKVideoViewManager;
import com.mitebex.mobile1.common.manager.levitation.suspension.SuspensionWindow;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.bean.PlayInfo;

/**
 * 沉浸式滚动播放相关视频播放逻辑
 */
public class AutoPlayPresenter {

    protected Activity activity;
    protected RecyclerView recyclerView;
    /**
     * The single player instance reused for every item; startPlayItem moves it into the chosen
     * item's container.
     */
    protected DKVideoView videoView;
    private NewsVideoController videoController;

    private CompleteView completeView;
    protected NewsPrepareView prepareView;
    private NewsListTitleView titleView;

    private NewsVodControlView vodControlView;
    private NewsErrorView errorView;

    /**
     * Data index of the playing item with adapter header rows excluded, or -1 when nothing plays;
     * startPlayItem compares against it so the same item is not restarted.
     */
    protected int playingPosition = -1;
    /**
     * Supplies the video URL, title and thumbnail URL for each adapter item.
     */
    protected PlayInfo playInfo;
    /**
     * Gates only the scroll-triggered autoplay; playAt and playAtSkipping ignore it.
     */
    private boolean autoPlayEnabled = true;

    /**
     * Kept private so a presenter can only be built with a PlayInfo, which startPlayItem
     * dereferences for every item it starts.
     */
    private AutoPlayPresenter() {
    }

    public AutoPlayPresenter(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Starts the item from its beginning only when a network is available; otherwise nothing plays
     * and playingPosition keeps its value.
     */
    private void playWhenNetworkOk(BaseViewHolder vh) {
        if (NetWorkUtils.isNetworkAvailable()) {
            startPlayItem(vh, 0);
        }
    }

    /**
     * Needs bind to have set both the activity and the list; otherwise no listener is installed
     * and autoplay never triggers.
     */
    private void setupListeners() {
        if (recyclerView == null || activity == null) {
            return;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // scroll just end
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView == null) {
                        return;
                    }

                    if (!autoPlayEnabled) {
                        return;
                    }

                    // Children are checked in layout order and the first one whose player
                    // container is fully visible wins; for example a container of height 400 with
                    // visible rect top 0 and bottom 400 plays, while one clipped to bottom 250 is
                    // skipped.
                    int childCount = recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = recyclerView.getChildAt(i);

                        if (child == null) {
                            continue;
                        }

                        // A child without a BaseViewHolder tag or without a player_container
                        // throws here, and the catch below skips it instead of ending the scan.
                        try {
                            BaseViewHolder vh = (BaseViewHolder) child.getTag();
                            Rect visibleRect = new Rect();
                            vh.getView(R.id.player_container).getLocalVisibleRect(visibleRect);

                            int height = vh.getView(R.id.player_container).getHeight();

                            // A zero height is excluded because an unlaid container would
                            // otherwise match with an empty rect where top 0 and bottom 0 equal
                            // its height.
                            if ((visibleRect.top == 0) && height != 0 ) {
                                if (visibleRect.bottom == height) {
                                    playWhenNetworkOk(vh);
                                    // Returning ends the scan, so at most one item is started per
                                    // idle event.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // startPlayItem puts the player at index 0 of player_container, so checking that
                // child identifies the item that currently hosts the player.
                ViewGroup vp = (FrameLayout) view.findViewById(R.id.player_container);
                if (vp == null) {
                    return;
                }

                View v = vp.getChildAt(0);
                if (v == null) {
                    return;
                }
                if (v == videoView) {
                    // 播放中的item移出屏幕且不在全屏时，释放播放器
                    if (!videoView.isFullScreen()) {
                        releasePlayer();
                    }
                }
            }
        });

        // A one-pixel scroll down and back gives the scroll listener a settled state, so the first
        // fully visible item can autoplay without a user gesture.
        recyclerView.smoothScrollBy(0, 1);
        recyclerView.smoothScrollBy(0, -1);
    }


    private DKVideoViewManager getVideoViewManager() {
        return DKVideoViewManager.instance();
    }

    /**
     * Builds one DKVideoView and one NewsVideoController for the whole list; any exception is only
     * printed and can leave later fields null, which releasePlayer and unmuteVideo check for.
     */
    private void initPlayer() {
        try {
            if (activity == null ) {
                return;
            }

            videoView = new DKVideoView(activity);
            videoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                    if (activity == null) {
                        return;
                    }
                    if (11 == playerState) {
                        //大屏状态时隐藏悬浮窗口，否则显示
                        SuspensionWindow.getInstance().hide();
                    } else {
                        SuspensionWindow.getInstance().show(activity);
                    }
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // On play state 0 the player leaves its container and playingPosition is
                    // cleared, so the same item can be started again by the next scroll or playAt.
                    if (playState == 0) {
                        removeFromParent(videoView);
                        playingPosition = -1;

                    }
                }
            });
            // These components are added once; per item, only that item's own NewsPrepareView is
            // added later in startPlayItem.
            videoController = new NewsVideoController(activity);
            prepareView = new NewsPrepareView(activity);
            prepareView.setClickStart();
            videoController.addControlComponent(prepareView);
            errorView = new NewsErrorView(activity);
            videoController.addControlComponent(errorView);
            completeView = new CompleteView(activity);
            videoController.addControlComponent(completeView);
            titleView = new NewsListTitleView(activity);
            videoController.addControlComponent(titleView);
            vodControlView = new NewsVodControlView(activity);
            videoController.addControlComponent(vodControlView);
            videoController.addControlComponent(new NewsGestureView(activity));

            //根据屏幕方向自动进入/退出全屏
            videoController.setSimplePortraitMode(false);
            videoController.setEnableOrientation(true);
            videoView.setVideoController(videoController);

            // Thumbnails requested by the shared prepare view load through ImgLoadUtil with a
            // horizontal placeholder.
            prepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                @Override
                public void onLoadThumb(ImageView imageView, String url) {
                    ImgLoadUtil.loadImageWithHorPlaceholder(activity, url, imageView);
                }
            });

            // Called last so subclasses get a controller with every component already attached.
            onControllerReady(videoController);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param vh           将要播放的item的view holder
     * @param skipPosition 开始播放的位置，大于0时跳转到该位置
     */
    private void startPlayItem(BaseViewHolder vh, long skipPosition) {
        if (vh == null) {
            return;
        }

        try {
            BaseQuickAdapter rvAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            // Converts the layout position to a data index by removing header rows, e.g. layout
            // position 3 under one header gives item 2; the cast throws unless the adapter is a
            // BaseQuickAdapter, and the catch absorbs that.
            int position = vh.getLayoutPosition() - rvAdapter.getHeaderLayoutCount();

            // Selecting the item already playing does nothing, so repeated idle scroll events do
            // not restart it.
            if (playingPosition == position) {
                return;
            }

            // Only one item plays at a time, so the previous one is released before switching.
            if (playingPosition != -1) {
                releasePlayer();
            }

            NewsPrepareView pView = vh.getView(R.id.newsPrepareView);
            // An item without its own prepare view is left unplayed.
            if (pView == null) {
                return;
            }

            Object item = rvAdapter.getItem(position);
            String url = playInfo.getVideoUrl(item);
            String title = playInfo.getTitle(item);
            String thumbUrl = playInfo.getThumbUrl(item);
            // Null fields from PlayInfo become empty strings before they reach the player and
            // views.
            if (url == null) {
                url = "";
            }

            if (title == null) {
                title = "";
            }

            if (thumbUrl == null) {
                thumbUrl = "";
            }
            videoView.setUrl(url);
            titleView.setTitle(title);

            videoController.addControlComponent(pView, true);

            // 列表上随时可以旋转
            videoController.setEnableOrientation(true);

            // A View can have only one parent, so the player is detached from the previous item's
            // container before addView below; otherwise Android throws IllegalStateException.
            removeFromParent(videoView);

            // The item's prepare view and the shared one both receive the thumbnail URL.
            pView.setThumbURL(thumbUrl);
            if (prepareView != null) {
                prepareView.setThumbURL(thumbUrl);
            }

            // The player background shows a blurred copy of the same thumbnail.
            ImageView bgView = videoView.getVideoBgView();
            if (bgView != null) {
                ImgLoadUtil.loadBlurredThumbnail(activity, thumbUrl, bgView);
            }

            // 添加到当前item的播放容器
            FrameLayout containerView = vh.getView(R.id.player_container);
            containerView.addView(videoView, 0);

            // Registered under the tag "list", the same tag releasePlayer removes.
            getVideoViewManager().add(videoView, "list");

            videoView.setLooping(true);

            // Only a positive offset seeks; the 0 passed by playAt and autoplay starts from the
            // beginning.
            if (skipPosition > 0) {
                videoView.skipPositionWhenPlay(skipPosition);
            }

            videoView.start();

            unmuteVideo();

            // Set only after start succeeds, so an exception in any step above leaves this item
            // unrecorded and it can be tried again.
            playingPosition = position;
            onItemPlayStarted(vh, item, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解除播放器和父View的关系
     */
    private void removeFromParent(View v) {
        // Only a FrameLayout parent is handled, which is the player_container type startPlayItem
        // adds the player to.
        if (v == null) {
            return;
        }

        ViewParent vp = v.getParent();
        if (vp instanceof FrameLayout) {
            ((FrameLayout) vp).removeView(v);
        }
    }

    /**
     * Bind
     */
    public void bind(Activity activity, RecyclerView recyclerView) {
        // Must run before any playback; initPlayer comes before setupListeners because the scroll
        // nudge there can start an item, which needs the player and controller already built.
        this.activity = activity;
        this.recyclerView = recyclerView;

        initPlayer();
        setupListeners();
    }

    /**
     * detach的时候，释放播放器
     */
    public void onDetach() {
        // Stops playback when the host detaches; the videoView field is kept, so a later
        // startPlayItem reuses it.
        releasePlayer();
    }

    /**
     * 释放播放器，并清除playingposition
     */
    public void releasePlayer() {
        // Turns off orientation following and forces the activity back to portrait, so a release
        // from landscape fullscreen returns the screen to portrait, then clears playingPosition
        // and the "list" registration.
        try {
            if (videoController != null) {
                videoController.setEnableOrientation(false);
            }

            if (videoView != null) {
                videoView.release();
                if (videoView.isFullScreen()) {
                    videoView.stopFullScreen();
                }
            }

            if (activity != null
                    && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            playingPosition = -1;

            getVideoViewManager().remove("list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否自动播放
     */
    public void setAutoPlayEnabled(boolean enableAutoPlay) {
        this.autoPlayEnabled = enableAutoPlay;
    }

    /**
     * Called after every start, so each newly started item plays with sound.
     */
    protected void unmuteVideo() {
        if (videoView != null) {
            videoView.setMute(false);
        }
    }

    /**
     * 播放指定位置视频
     */
    public void playAt(int position) {
        playAtSkipping(position, 0);
    }

    /**
     * 播放指定位置视频
     */
    public void playAtSkipping(int position, long skipPosition) {
        // Position is a data index; the header count is added to find the view holder, e.g. item 2
        // under one header is looked up at layout position 3, and startPlayItem subtracts it
        // again.
        if (recyclerView == null) {
            return;
        }

        RecyclerView.ViewHolder vh = null;
        try {
            RecyclerView.Adapter rvAdapter = recyclerView.getAdapter();
            if (rvAdapter != null && rvAdapter instanceof BaseQuickAdapter) {
                position += ((BaseQuickAdapter)rvAdapter).getHeaderLayoutCount();
                vh = recyclerView.findViewHolderForLayoutPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only items currently laid out have a view holder, so an off-screen position does
        // nothing.
        if (vh != null && vh instanceof BaseViewHolder) {
            AutoPlayPresenter.this.startPlayItem((BaseViewHolder) vh, skipPosition);
        }
    }

    /**
     * activity 初始化并绑定后会被调用，此时Controller已装载组件。
     *
     * @param controller 当前播放页面{@code NewsVideoController}.
     */
    protected void onControllerReady(NewsVideoController controller) {

    }

    /**
     * 子类可实现本接口
     *
     * @param vh 当前开始播放的view
     * @param data 绑定的数据
     * @param position 确定是哪个item
     */
    protected void onItemPlayStarted(BaseViewHolder vh, Object data, int position) {
    }
}
