// Stand-in for com.dueeeke.videocontroller.NewsVideoController (private player fork, not served):
// the controller of the news/community video players, with the default set of news components.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsGestureView;
import com.dueeeke.videocontroller.component.news.NewsListTitleView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;

public class NewsVideoController extends BaseVideoController {

    private boolean mSimplePortraitMode;

    public NewsVideoController(Context context) {
        super(context);
    }

    /**
     * Adds prepare, complete, error and title views, the on-demand control bar (not for a live
     * stream) and the gesture view.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        NewsPrepareView prepareView = new NewsPrepareView(getContext());
        prepareView.setClickStart();
        NewsListTitleView titleView = new NewsListTitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(prepareView, new CompleteView(getContext()), new NewsErrorView(getContext()), titleView);
        if (!isLive) {
            addControlComponent(new NewsVodControlView(getContext()));
        }
        addControlComponent(new NewsGestureView(getContext()));
    }

    public void setSimplePortraitMode(boolean simplePortraitMode) {
        mSimplePortraitMode = simplePortraitMode;
    }
}
