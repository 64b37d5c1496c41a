// Stand-in for com.chad.library.adapter.base.MyTempView (private fork of
// BaseRecyclerViewAdapterHelper 2.x, not served): the fork's placeholder item view; adapters skip
// binding when an item's view is one. This stand-in never creates placeholders.
package com.chad.library.adapter.base;

import android.content.Context;
import android.widget.FrameLayout;

public class MyTempView extends FrameLayout {

    public MyTempView(Context context) {
        super(context);
    }
}
