// Stand-in for com.dueeeke.videoplayer.controller.IControlComponent (private player fork, not
// served): a part of a player's controls (a view laid over the video) that the controller keeps
// informed of the player's states.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

public interface IControlComponent {

    void attach(@NonNull ControlWrapper controlWrapper);

    View getView();

    void adjustView(int orientation, int space);

    void hide(Animation animation);

    void show(Animation animation);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
