/*
 * Test screen that plays one fixed remote video, muted, inside the DKVideoView found in the
 * layout. onCreate builds the controllers and components, attaches a NewsVideoController and sets
 * the URL. The later lifecycle callbacks forward resume, pause and release to the same view. Those
 * callbacks depend on onCreate having already assigned mVideoView.
 */
package com.mitebex.mobile.xmsport.ui.test;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.util.PlayerLog;
import com.mitebex.mobile.R;

public class TestPlayerActivity extends AppCompatActivity{

    private DKVideoView mVideoView;
    /**
     * Remote cover image address that Glide loads into the prepare view's thumb ImageView.
     */
    private static final String THUMB = "https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg";
    /**
     * Video address passed to setUrl in onCreate.
     */
    private static final String VOD_URL = "http://vfx.mtime.cn/Video/2019/03/18/mp4/190318231014076505.mp4";

    //监听播放状态，打印视频尺寸
    private DKVideoView.OnStateChangeListener mOnStateChangeListener = new DKVideoView.OnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // The video size is read and logged only when playState equals 3; every other state
            // falls through with no effect.
            if(playState == 3){
                int[] videoSize = mVideoView.getVideoSize();
                int videoWidth = videoSize[0];// 视频的实际宽度
                int videoHeight = videoSize[1];// 视频的实际高度
                PlayerLog.d("视频宽："+videoWidth);
                PlayerLog.d("视频高："+videoHeight);
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_player);
        mVideoView = findViewById(R.id.player);

        // All controller and view setup sits inside this check, so with no intent the view keeps
        // no controller and no URL.
        if (getIntent() != null) {
            StandardVideoController controller = new StandardVideoController(this);
            controller.setEnableOrientation(true);
                PrepareView prepareView = new PrepareView(this);//准备播放界面
                ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
                // Glide.with(this) ties the image request to this activity's lifecycle.
                Glide.with(this).load(THUMB).into(thumb);
                controller.addControlComponent(prepareView);
                controller.addControlComponent(new CompleteView(this));//自动完成播放界面
                controller.addControlComponent(new ErrorView(this));//错误界面
                TitleView titleView = new TitleView(this);
                controller.addControlComponent(titleView);//标题栏
                controller.addControlComponent(new VodControlView(this));//点播控制条
                controller.addControlComponent(new GestureView(this));//滑动控制视图
            controller.setCanChangePosition(true);
            titleView.setTitle("啊打发十分");
            NewsVideoController controller1 = new NewsVideoController(this);
            // The title passed here is shown by the controller's own default components; the
            // boolean is forwarded as is.
            controller1.addDefaultControlComponent("叶问4", false);

            //适配刘海屏
            controller1.setAdaptCutout(true);
            // The controller is attached before the URL and mute state are set on the same view.
            mVideoView.setVideoController(controller1);
            mVideoView.setUrl(VOD_URL);
            mVideoView.setMute(true);
            mVideoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {

                }

                @Override
                public void onPlayStateChanged(int playState) {

                }
            });

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mVideoView is used without a null check, so the layout must contain R.id.player or these
        // lifecycle calls throw.
        mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs in onDestroy, and the view is not touched again afterwards.
        mVideoView.release();
    }

}
