// Stand-in for com.dueeeke.videocontroller.component.ComponentBuilder (private player fork, not
// served): builds the set of control components of a live room player.
package com.dueeeke.videocontroller.component;

import android.content.Context;

import com.dueeeke.videocontroller.component.anchor.AnchorBackView;
import com.dueeeke.videocontroller.component.anchor.AnchorCompleteView;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class ComponentBuilder {

    public static IControlComponent[] anchorComponent(Context context) {
        return new IControlComponent[]{
                new MatchPrepareView(context),
                new MatchErrorView(context),
                new AnchorCompleteView(context),
                new AnchorTitleView(context),
                new AnchorBackView(context),
                new AnchorLiveControlView(context)
        };
    }
}
