/*
 * Holds one grid image's thumbnail URL, which NineGridView passes to its loader.
 */
package com.mitebex.mobile1.common.widget.multiview;

/**
 * 九宫格里的一张图。
 */
public class ImageInfo {
    public String thumbnailUrl;
}
