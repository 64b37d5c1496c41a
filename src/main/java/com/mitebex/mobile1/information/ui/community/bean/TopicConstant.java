/*
 * Collects the int type codes for topic content, so callers compare against named constants
 * instead of raw numbers.
 */
package com.mitebex.mobile1.information.ui.community.bean;

public class TopicConstant {
    //0 纯文本
    public static final int TYPE_TOPIC_TEXT = 0;
    //1 图片
    public static final int TYPE_TOPIC_IMAGE = 1;
    //2 视频
    public static final int TYPE_TOPIC_VIDEO = 2;
}
