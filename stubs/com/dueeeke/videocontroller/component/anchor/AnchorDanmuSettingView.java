// Stand-in for com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView (private player
// fork, not served): the danmaku settings panel of the live room player. The stand-in danmaku
// layer draws nothing, so the panel offers nothing.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class AnchorDanmuSettingView extends BaseComponentView {

    public AnchorDanmuSettingView(Context context) {
        super(context);
    }
}
