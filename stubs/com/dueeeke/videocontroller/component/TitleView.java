// Stand-in for com.dueeeke.videocontroller.component.TitleView (private player fork, not served):
// the title bar over an on-demand video.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.TextView;

public class TitleView extends BaseComponentView {

    private final TextView mTitle;

    public TitleView(Context context) {
        super(context);
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
