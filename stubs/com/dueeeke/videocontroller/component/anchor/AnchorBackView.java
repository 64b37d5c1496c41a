// Stand-in for com.dueeeke.videocontroller.component.anchor.AnchorBackView (private player fork,
// not served): the back button over the live room player.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class AnchorBackView extends BaseComponentView {

    private final ImageView mBack;

    public AnchorBackView(Context context) {
        super(context);
        mBack = new ImageView(context);
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }
}
