package com.mitebex.mobile1.common.webview;

import java.util.List;

/**
 * 正文/评论里的元素（图片、视频等）被点击。
 * tag：被点的元素（如图片地址），clickType：元素类型（HtmlParseData.TYPE_IMAGE 为图片），
 * position：在 list 中的位置，list：同组的全部元素（如全部图片地址，可为 null）。
 */
public interface OnElementClickListener {

    void onElementClick(String tag, int clickType, int position, List<String> list);
}
