package com.mitebex.mobile1.common.webview;

/**
 * 解析出的正文元素的类型。
 */
public class HtmlParseData {

    /** 图片 */
    public static final int TYPE_IMAGE = 1;
}
