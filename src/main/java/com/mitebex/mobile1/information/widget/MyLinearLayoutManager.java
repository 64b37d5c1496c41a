/*
 * Vertical LinearLayoutManager for news and community lists, keeping the default behavior.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 资讯、社区列表的纵向布局管理器。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
