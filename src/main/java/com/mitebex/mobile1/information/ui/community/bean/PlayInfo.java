/*
 * Reads a thumbnail URL, a title and a video URL from an untyped item.
 */
package com.mitebex.mobile1.information.ui.community.bean;

public interface PlayInfo {
    String getThumbUrl(Object o);

    String getTitle(Object o);

    String getVideoUrl(Object o);
}
