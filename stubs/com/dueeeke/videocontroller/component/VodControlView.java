// Stand-in for com.dueeeke.videocontroller.component.VodControlView (private player fork, not
// served): the control bar (play button, seek bar, time) of an on-demand video. The stand-in lays
// out no controls.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class VodControlView extends BaseComponentView {

    public VodControlView(Context context) {
        super(context);
    }
}
