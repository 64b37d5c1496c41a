/*
 * Pull-to-refresh header that adds nothing to ClassicsHeader from SmartRefreshLayout; it only
 * gives a single type that can be built in code from a Context.
 */
package com.mitebex.mobile1.baselib.base.recycler.header;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 列表下拉刷新的通用头部（文字 + 箭头/转圈）
 */
public class CommonRefreshHeader extends ClassicsHeader {

    public CommonRefreshHeader(Context context) {
        super(context);
    }
}
