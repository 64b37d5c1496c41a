// Stand-in for com.dueeeke.videocontroller.component.anchor.WatermarkView (private player fork,
// not served): the watermark laid over the live video. The stand-in draws none.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class WatermarkView extends BaseComponentView {

    public WatermarkView(Context context) {
        super(context);
    }
}
