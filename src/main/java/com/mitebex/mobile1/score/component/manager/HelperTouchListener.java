/*
 * Touch listener for the score overlay layout; it holds a back-reference to the
 * ScoreAnimationHelper that creates and installs it.
 */
package com.mitebex.mobile1.score.component.manager;

import com.mitebex.mobile1.score.ui.match.score.widget.PenetrateFrameLayout;

public final class HelperTouchListener implements PenetrateFrameLayout.TouchEventListener {

    public final ScoreAnimationHelper helper;

    public HelperTouchListener(ScoreAnimationHelper helper) {
        this.helper = helper;
    }
}
