package com.mitebex.mobile1.information.ui.community.presenter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.ui.community.bean.PlayInfo;

/**
 * 资讯、社区首页列表的自动播放：在 AutoPlayPresenter 之上通知当前播放到哪一项，
 * 并提供暂停与当前播放进度（打开详情时接着播）。
 */
public class HomeAutoPlayPresenter extends AutoPlayPresenter {

    /**
     * 某一项开始播放。
     */
    public interface CurrentPlayingObserver {
        void onCurrentPlaying(int position);
    }

    private CurrentPlayingObserver currentPlayingObserver;

    public HomeAutoPlayPresenter(PlayInfo playInfo) {
        super(playInfo);
    }

    public void setCurrentPlayingObserver(CurrentPlayingObserver observer) {
        this.currentPlayingObserver = observer;
    }

    @Override
    protected void onItemPlayStarted(BaseViewHolder vh, Object data, int position) {
        super.onItemPlayStarted(vh, data, position);
        if (currentPlayingObserver != null) {
            currentPlayingObserver.onCurrentPlaying(position);
        }
    }

    /**
     * 当前播放进度（毫秒），没有在播时为 0。
     */
    public long getPlaybackPosition() {
        if (videoView == null || playingPosition < 0) {
            return 0;
        }
        return videoView.getCurrentPosition();
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }
}
