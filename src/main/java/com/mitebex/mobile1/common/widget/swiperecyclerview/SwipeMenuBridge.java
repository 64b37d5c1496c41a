/*
 * Handed to the item-click listener so it can learn which button was tapped and close the popup
 * holding the menu.
 */
package com.mitebex.mobile1.common.widget.swiperecyclerview;

import android.widget.PopupWindow;

/**
 * 点中的菜单项：第几项，以及收起菜单
 */
public class SwipeMenuBridge {

    private final PopupWindow menuWindow;
    /**
     * Zero-based index of the button within the right-side menu, in the order the creator added
     * it.
     */
    private final int position;

    SwipeMenuBridge(PopupWindow menuWindow, int position) {
        this.menuWindow = menuWindow;
        this.position = position;
    }

    /** 菜单项在菜单中的位置 */
    public int getPosition() {
        return position;
    }

    public void closeMenu() {
        menuWindow.dismiss();
    }
}
