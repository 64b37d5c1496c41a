/*
 * Empty implementation of PenetrateFrameLayout's touch event listener interface.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.anima;

import com.mitebex.mobile1.score.ui.match.score.widget.PenetrateFrameLayout;

public final class PassThroughTouchListener implements PenetrateFrameLayout.TouchEventListener {
}
