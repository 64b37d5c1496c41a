// Stand-in for com.dueeeke.videocontroller.AnchorVideoController (private player fork, not
// served): the controller of the anchor live room; the app overrides setPlayState on it.
package com.dueeeke.videocontroller;

import android.content.Context;

public class AnchorVideoController extends StandardVideoController {

    public AnchorVideoController(Context context) {
        super(context);
    }
}
