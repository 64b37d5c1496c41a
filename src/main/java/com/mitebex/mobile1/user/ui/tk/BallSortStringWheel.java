/*
 * Adapts a text value to the wheel item interface so a picker wheel can show it.
 */
package com.mitebex.mobile1.user.ui.tk;

import jsc.kit.wheel.base.IWheel;

public class BallSortStringWheel implements IWheel {
    private String showText;
    @Override
    public String getShowText() {
        return showText;
    }
}
