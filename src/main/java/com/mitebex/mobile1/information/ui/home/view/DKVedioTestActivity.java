/*
 * Standalone screen that plays one fixed video in a DanmukuVideoView driven by a
 * StandardVideoController with an anchor control component. initView wires the close button and
 * starts playback. Pause, resume and destroy are forwarded to the player, and back presses go to
 * the player first. The handler field is shared with HandlerRepostTask in the same package.
 */
package com.mitebex.mobile1.information.ui.home.view;

import android.os.Handler;
import android.view.View;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.ComponentBuilder;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.information.R;

/**
 * 测试 dkPlayer
 */
public class DKVedioTestActivity extends BaseRefreshActivity {

    /**
     * Assigned in initDkplayer. onBackPressed checks for null, but pause, resume and destroy
     * assume initView has already run.
     */
    private DanmukuVideoView videoPlayer;
    String videoUrl = "https://video.example/static/avatar/1523aedd6565a3921310bc546ca8f338.mp4";
    String coverUrl = "http://images.example/static/avatar/5d74ab06a21d7dfcee518865f4e2e9be.jpg";

    /**
     * A Handler built without a looper binds to the looper of the thread that creates the
     * activity.
     */
    Handler handler = new Handler();

    @Override
    protected void processClick(View v) {
    }


    private void onCloseClicked(View v) {
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.i_f;
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(getStatusBarColor()).navigationBarColor(R.color.transparent_00).init();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_finish_av).setOnClickListener(v -> {
            onCloseClicked(v);
        });

        //初始化dkPlayer
        initDkplayer(); //播放器
    }

    private void initDkplayer() {
        videoPlayer = findViewById(R.id.videoplayer);

        BaseVideoController controller = new StandardVideoController(this);
        controller.addControlComponent(ComponentBuilder.anchorComponent(this));

        videoPlayer.setVideoController(controller);

        // The URL must be set before start, which begins loading and playback.
        videoPlayer.setUrl("https://video.example/static/avatar/1d5dcf0c6b5e7104f978b5f21af1dc9e.mp4");

        videoPlayer.start();
    }


    @Override
    public void onBackPressed() {
        // Falls back to normal back handling only when there is no player or the player does not
        // consume the press.
        if (videoPlayer == null || !videoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        videoPlayer.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy, which ends the activity's own teardown.
        videoPlayer.release();
    }


    @Override
    protected void bindEvent() {
    }


}
