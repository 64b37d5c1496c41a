// Part of the stand-in for the private player fork com.dueeeke (not served): the common base of the
// stand-in control components. A component is a view laid over the video; it keeps the control
// wrapper it is attached to and by default ignores states, progress and lock changes. Subclasses
// show or hide themselves on the play states they stand for.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class BaseComponentView extends FrameLayout implements IControlComponent {

    protected ControlWrapper mControlWrapper;

    public BaseComponentView(Context context) {
        super(context);
    }

    public BaseComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The app's id resource of that name (the app finds some component children by its own ids,
     * e.g. R.id.thumb), or NO_ID.
     */
    protected static int appId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void adjustView(int orientation, int space) {
    }

    @Override
    public void hide(Animation animation) {
    }

    @Override
    public void show(Animation animation) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
