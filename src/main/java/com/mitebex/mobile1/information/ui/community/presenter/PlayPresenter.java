package com.mitebex.mobile1.information.ui.community.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;

/**
 * 发布页里的视频预览：给播放器配上标准控制器，设置本地视频后播放，随页面暂停与释放。
 */
public class PlayPresenter {

    private DKVideoView videoView;

    public void initPlayer(Activity activity, DKVideoView videoView, boolean looping) {
        this.videoView = videoView;
        videoView.setVideoController(new StandardVideoController(activity));
        videoView.setLooping(looping);
    }

    /**
     * 优先播放本地路径，没有时用内容 Uri；有封面地址时先显示封面。
     */
    public void setVideo(String path, String uri, String coverUrl) {
        if (videoView == null) {
            return;
        }
        videoView.release();
        if (!TextUtils.isEmpty(coverUrl)) {
            ImgLoadUtil.loadImage(videoView.getContext(), coverUrl, videoView.getVideoBgView());
        }
        videoView.setUrl(TextUtils.isEmpty(path) ? uri : path);
        videoView.start();
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.release();
        }
    }
}
