// Stand-in for com.dueeeke.videocontroller.component.news.NewsVodControlView (private player fork,
// not served): the control bar of the news video player. The stand-in lays out no controls.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class NewsVodControlView extends BaseComponentView {

    public NewsVodControlView(Context context) {
        super(context);
    }
}
