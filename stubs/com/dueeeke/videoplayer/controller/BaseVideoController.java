// Stand-in for com.dueeeke.videoplayer.controller.BaseVideoController (private player fork, not
// served): the controls laid over a player view. It holds the control components, attaches them to
// the player it is set on and hands every play and player state on to each of them. Components
// added as private are attached but not laid out here (they live in another layout, e.g. a list
// item). There is no orientation sensor or cutout here; those switches are kept as set.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.DKVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout {

    protected ControlWrapper mControlWrapper;
    protected boolean mEnableOrientation;
    protected boolean mAdaptCutout;
    protected int mPlayState = DKVideoView.STATE_IDLE;
    protected int mPlayerState = DKVideoView.PLAYER_NORMAL;

    /** 组件 -> 是否私有（私有组件不加入本布局） */
    private final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();

    public BaseVideoController(Context context) {
        super(context);
    }

    /**
     * Called by the player view this controller is set on (null when it is taken off).
     */
    public void setMediaPlayer(DKVideoView player) {
        mControlWrapper = player == null ? null : new ControlWrapper(player);
        if (mControlWrapper != null) {
            for (IControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
                component.attach(mControlWrapper);
            }
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (component == null || mControlComponents.containsKey(component)) {
            return;
        }
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isPrivate) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0);
        }
        component.onPlayerStateChanged(mPlayerState);
        component.onPlayStateChanged(mPlayState);
    }

    public void removeAllControlComponent() {
        for (Map.Entry<IControlComponent, Boolean> entry : mControlComponents.entrySet()) {
            View view = entry.getKey().getView();
            if (view != null && !entry.getValue()) {
                removeView(view);
            }
        }
        mControlComponents.clear();
    }

    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    public void setAdaptCutout(boolean adaptCutout) {
        mAdaptCutout = adaptCutout;
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
        for (IControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onPlayStateChanged(playState);
        }
    }

    public void setPlayerState(int playerState) {
        mPlayerState = playerState;
        for (IControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onPlayerStateChanged(playerState);
        }
    }
}
