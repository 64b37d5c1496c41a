// Stand-in for com.dueeeke.videocontroller.component.match.MatchGestureView (private player fork,
// not served): the gesture layer of the live match player. The stand-in takes no gestures.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class MatchGestureView extends BaseComponentView {

    public MatchGestureView(Context context) {
        super(context);
    }
}
