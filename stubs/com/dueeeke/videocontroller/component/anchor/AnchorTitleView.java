// Stand-in for com.dueeeke.videocontroller.component.anchor.AnchorTitleView (private player fork,
// not served): the top bar of the live room player with the anchor's avatar and name, the room
// title and the follow, cast ("share screen") and more buttons, which the app fills and listens to.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class AnchorTitleView extends BaseComponentView {

    private final ImageView mIvAnchor;
    private final TextView mAnchorName;
    private final TextView mTitle;
    private final TextView mFollow;
    private final ImageView mShareScreen;
    private final ImageView mMore;
    private boolean mFlag;

    public AnchorTitleView(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        mIvAnchor = new ImageView(context);
        mAnchorName = new TextView(context);
        mTitle = new TextView(context);
        mFollow = new TextView(context);
        mShareScreen = new ImageView(context);
        mMore = new ImageView(context);
        bar.addView(mIvAnchor);
        bar.addView(mAnchorName);
        bar.addView(mTitle);
        bar.addView(mFollow);
        bar.addView(mShareScreen);
        bar.addView(mMore);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Marks the bar as the live room's own (the app passes true); returns this view.
     */
    public AnchorTitleView setFlag(boolean flag) {
        mFlag = flag;
        return this;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public ImageView getIvAnchor() {
        return mIvAnchor;
    }

    public TextView getAnchorNameView() {
        return mAnchorName;
    }

    public TextView getFollowView() {
        return mFollow;
    }

    public ImageView getShareSreenView() {
        return mShareScreen;
    }

    public ImageView getMoreView() {
        return mMore;
    }
}
