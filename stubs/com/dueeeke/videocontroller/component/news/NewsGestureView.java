// Stand-in for com.dueeeke.videocontroller.component.news.NewsGestureView (private player fork,
// not served): the gesture layer of the news video player. The stand-in takes no gestures.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class NewsGestureView extends BaseComponentView {

    public NewsGestureView(Context context) {
        super(context);
    }
}
