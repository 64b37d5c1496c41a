// Stand-in for com.dueeeke.videocontroller.LivePIPController (private player fork, not served):
// the controller used while a live player sits in the floating window.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class LivePIPController extends BaseVideoController {

    public LivePIPController(Context context) {
        super(context);
    }
}
