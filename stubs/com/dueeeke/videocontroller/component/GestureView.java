// Stand-in for com.dueeeke.videocontroller.component.GestureView (private player fork, not
// served): the layer that takes swipe gestures (seek, volume, brightness) over an on-demand video.
// The stand-in takes none.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class GestureView extends BaseComponentView {

    public GestureView(Context context) {
        super(context);
    }
}
