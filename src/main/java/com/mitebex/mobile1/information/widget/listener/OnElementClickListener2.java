package com.mitebex.mobile1.information.widget.listener;

import java.util.List;

/**
 * 列表项里某个元素（如九宫格图片）被点击：item 为所在的数据，tag 为被点的内容（图片地址），
 * clickType 为元素类型，position 为元素在 list 中的位置，list 为同组的全部内容。
 */
public interface OnElementClickListener2<T> {

    void onElementClick(T item, String tag, int clickType, int position, List<String> list);
}
