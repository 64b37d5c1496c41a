// Stand-in for com.dueeeke.videocontroller.HotAnchorVideoController (private player fork, not
// served): the controller of the featured-anchor player on the live tab. It has no lock button or
// gesture layer; those switches are kept as set.
package com.dueeeke.videocontroller;

import android.content.Context;

public class HotAnchorVideoController extends StandardVideoController {

    private boolean mShowLock = true;
    private boolean mGestureEnabled = true;

    public HotAnchorVideoController(Context context) {
        super(context);
    }

    public void showLock(boolean show) {
        mShowLock = show;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        mGestureEnabled = gestureEnabled;
    }
}
