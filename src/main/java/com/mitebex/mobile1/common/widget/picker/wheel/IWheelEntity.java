/*
 * Lets an item supply its own wheel text instead of toString.
 */
package com.mitebex.mobile1.common.widget.picker.wheel;

/**
 * 滚轮里显示的条目文字。
 */
public interface IWheelEntity {
    String getWheelText();
}
