// Stand-in for com.dueeeke.videocontroller.component.news.NewsListTitleView (private player fork,
// not served): the title bar of the news video player.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class NewsListTitleView extends BaseComponentView {

    private final TextView mTitle;

    public NewsListTitleView(Context context) {
        super(context);
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
