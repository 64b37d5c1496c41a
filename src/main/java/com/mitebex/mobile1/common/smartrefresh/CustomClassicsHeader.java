/*
 * Subclass of the library's ClassicsHeader that only forwards its constructor, giving the app its
 * own header type.
 */
package com.mitebex.mobile1.common.smartrefresh;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 应用统一的下拉刷新头（经典样式，样式参数由 Application 里的默认创建器设置）。
 */
public class CustomClassicsHeader extends ClassicsHeader {

    public CustomClassicsHeader(Context context) {
        super(context);
    }
}
