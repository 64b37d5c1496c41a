/*
 * Lets a list item report which of its images was tapped, by index.
 */
package com.mitebex.mobile1.information.listener;

/**
 * 列表项里的图片（九宫格）被点击，position 为图片下标。
 */
public interface OnFaceClickListener {

    void onFaceClick(int position);
}
