/*
 * Plays an anchor's live stream and lays the room's info and chat fragments over it. initVM sets
 * up the view model and the parameters, falling back to empty ones if parsing fails. initData
 * shows a loading dialog and requests the live detail, and the observer set in bindEvent receives
 * the result. On success, a playable stream with a URL for the chosen definition gets a new
 * player, the two fragments and a one-time gesture tip. A room that cannot play is handed back to
 * LiveLauncher with only the anchor id, and this screen finishes. The player is paused, resumed
 * and released along with the activity lifecycle.
 */
package com.mitebex.mobile1.main.liveroom.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LiveVideoManager;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.fragment.MobileLiveChatFragment;
import com.mitebex.mobile1.main.liveroom.fragment.MobileLiveInfoFragment;
import com.mitebex.mobile1.main.liveroom.vm.MobileLiveVM;
import com.mitebex.mobile1.main.widget.LiveRoomGestureDialog;
import com.tencent.superplayer.SuperPlayerView;

public class MobileLiveActivity extends BaseRefreshActivity {
    private MobileLiveVM viewModel;
    /**
     * Stays null until a playable URL has loaded, so each lifecycle method checks it first.
     */
    private SuperPlayerView playerView;
    private ViewGroup playerContainer;
    private ViewGroup fragmentContainer;
    private LiveParams liveParams;
    private PlaceholderView placeholderView;
    /**
     * Created only the first time the tip is shown; onDestroy dismisses it if it is still visible.
     */
    private LiveRoomGestureDialog gestureDialog;
    private ImageView closeButton;
    private DrawerLayout drawerLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_live;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showDialogLoading();
        // The result comes back through liveDetailResult, and the retry button on the error page
        // calls this method again.
        viewModel.loadLiveDetail(liveParams.getAnchorId());
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MobileLiveVM.class);
        // An empty fallback means later getAnchorId calls have an object to work on even when
        // parsing fails.
        liveParams = ParamsUtil.parseParamsAndCheck(getIntent(), LiveParams.class);
        if (liveParams == null) {
            liveParams = new LiveParams();
        }
    }

    @Override
    protected void initView() {
        playerContainer = findViewById(R.id.layout_player);
        fragmentContainer = findViewById(R.id.layout_fragment);
        drawerLayout = findViewById(R.id.layout_drawer);
        placeholderView = findViewById(R.id.placeholder);
        closeButton = findViewById(R.id.iv_close);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        // The window is laid out full screen behind a transparent status bar (see onAfterCreate),
        // so the close button is pushed down by the status bar height.
        params.topMargin = getStatusHeight();
        closeButton.setLayoutParams(params);

        ViewGroup.LayoutParams fragParams = fragmentContainer.getLayoutParams();
        // The fragment panel takes the full screen width.
        fragParams.width = ScreenUtils.getScreenWidth();
        fragmentContainer.setLayoutParams(fragParams);
        // The right-edge drawer opens as soon as the views are bound.
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setStatusBarTransparent(getWindow(), false);
    }

    @Override
    protected void bindEvent() {
        viewModel.liveDetailResult.observe(this, new Observer<LiveDataResult<LiveDetailEntityV4>>() {
            @Override
            public void onChanged(LiveDataResult<LiveDetailEntityV4> result) {
                // Both the dialog and page loaders are hidden whatever the outcome, since initData
                // showed the dialog.
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()) {
                    onLiveDetailLoaded(result.getData());
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    private void onLiveDetailLoaded(LiveDetailEntityV4 detailEntityV4) {
        // If the room cannot play, this screen hands off to LiveLauncher instead of showing an
        // error.
        boolean canPlay = detailEntityV4.canPlay();
        if (canPlay) {
            LiveVideoManager manager = new LiveVideoManager();
            // The manager takes the play address, and getUrlByDefinition then picks the URL for
            // one definition label; an empty result shows the error page instead of a player.
            manager.play(detailEntityV4.getPlayAddr());
            String lowDefinition = manager.getUrlByDefinition("原画质");
            if (!TextUtils.isEmpty(lowDefinition)) {
                playerView = new SuperPlayerView(this);
                BaseVideoController controller = new StandardVideoController(this);
                playerView.setVideoController(controller);
                // Turns off orientation switching in the player's standard controller.
                controller.setEnableOrientation(false);
                playerView.setUrl(lowDefinition);
                playerView.start();
                // Clears any view already in the container so it holds only the new player.
                playerContainer.removeAllViews();
                playerContainer.addView(playerView);
                addRoomFragments(detailEntityV4);
                showGestureTip();
            } else {
                showPageError("获取播放地址失败，请稍后再试");
            }
        } else {
            // A fresh LiveParams carries only the anchor id, so every other field keeps its
            // default for the new launch.
            LiveParams liveParams = new LiveParams();
            liveParams.setAnchorId(this.liveParams.getAnchorId());
            LiveLauncher.launch(this, liveParams);
            finish();
        }
    }

    private void addRoomFragments(LiveDetailEntityV4 detailEntityV4) {
        // Anchor fields are filled only when the detail includes an anchor; the room id falls back
        // to the anchor's room id when the top-level one is empty.
        LiveRoomParams liveRoomParams = new LiveRoomParams();
        liveRoomParams.setAnchorId(this.liveParams.getAnchorId());
        liveRoomParams.setChatId(detailEntityV4.getChatId());
        liveRoomParams.setRoomId(detailEntityV4.getRoomId());
        if (detailEntityV4.getAnchorDetail() != null) {
            liveRoomParams.setAnchorUserId(detailEntityV4.getAnchorDetail().getUserId());
            liveRoomParams.setAnchorName(detailEntityV4.getAnchorDetail().getNickname());
            liveRoomParams.setAnchorHeadUrl(detailEntityV4.getAnchorDetail().getHeadImageUrl());
            liveRoomParams.setAnchorLevelUrl(detailEntityV4.getAnchorDetail().getLevelImg());
            liveRoomParams.setAnchorHot(detailEntityV4.getAnchorHot());
            if (TextUtils.isEmpty(liveRoomParams.getRoomId())) {
                liveRoomParams.setRoomId(detailEntityV4.getAnchorDetail().getRoomId());
            }
        }

        MobileLiveInfoFragment infoFragment = MobileLiveInfoFragment.newInstance(liveRoomParams);
        MobileLiveChatFragment chatFragment = MobileLiveChatFragment.newInstance(liveRoomParams);

        // Both fragments go into the same container, each tagged with its class name so
        // addFragment can find an existing one.
        addFragment(infoFragment, R.id.layout_fragment, infoFragment.getClass().getName());
        addFragment(chatFragment, R.id.layout_fragment, chatFragment.getClass().getName());
    }

    protected void addFragment(Fragment fragment, int container, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment localFragment = fragmentManager.findFragmentByTag(tag);
        // Adds nothing when a fragment with this tag already exists, so a second call leaves the
        // first fragment in place. commitAllowingStateLoss lets the commit run even after state
        // has been saved.
        if (localFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(container, fragment, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void setStatusBarTransparent(Window window, boolean isTextDark) {
        // Drops the translucent flag and lets the window draw the bar background, then sets it to
        // transparent. LAYOUT_FULLSCREEN puts the content under the bar. A true isTextDark adds
        // LIGHT_STATUS_BAR for dark icons, and false uses LAYOUT_STABLE.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int vis = isTextDark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(vis | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void showGestureTip() {
        // The flag is saved just after the dialog appears, so the tip shows at most once while the
        // stored preference lasts.
        boolean alreadyShowed = SpUtil.getBoolean("KEY_GESTURE_TIP_", false);
        if (!alreadyShowed) {
            gestureDialog = new LiveRoomGestureDialog(this);
            gestureDialog.show();
            SpUtil.putBoolean("KEY_GESTURE_TIP_", true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            // Releases the player's resources when the screen is destroyed.
            playerView.release();
        }
        Dialog dialog = gestureDialog;
        // A dialog still showing is dismissed here so its window does not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            gestureDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            // Playback pauses while the screen is in the background and resumes in onResume.
            playerView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.resume();
        }
    }
}
