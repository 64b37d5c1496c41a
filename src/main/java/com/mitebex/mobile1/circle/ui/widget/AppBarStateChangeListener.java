/*
 * Turns AppBarLayout offset callbacks into EXPANDED, COLLAPSED or IDLE. It calls onStateChanged
 * only when the new state differs from the last one it recorded.
 */
package com.mitebex.mobile1.circle.ui.widget;

import com.google.android.material.appbar.AppBarLayout;

//AppBarLayout状态变化的监听器
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * 代表AppBar的三种状态
     */
    public enum State {
        /**
         * 完全展开与完全折叠
         */
        EXPANDED, COLLAPSED, /**
         * 中间状态
         */
        IDLE
    }

    /**
     * Starting at IDLE means a first offset partway through reports nothing. A first offset of 0,
     * or of full collapse, does report.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets are 0 when open and turn more negative as the bar collapses. Example with a
        // total scroll range of 300: 0 gives EXPANDED, -150 gives IDLE, and -300 or beyond gives
        // COLLAPSED.
        if (verticalOffset == 0) {
            //完全展开的状态
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            //完全折叠的状态
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            //其他情况,即为中间状态
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    /**
     * 状态变化之后
     *
     * @param appBarLayout 当前appBarLayout
     * @param state        折叠的状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
