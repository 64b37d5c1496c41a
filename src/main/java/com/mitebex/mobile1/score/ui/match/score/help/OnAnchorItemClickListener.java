/*
 * Base listener for anchor clicks: subclasses must implement onAnchorClick, while onItemClick does
 * nothing unless overridden.
 */
package com.mitebex.mobile1.score.ui.match.score.help;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 点击锚点的事件回调
 */
public abstract class OnAnchorItemClickListener<T>{

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {};

    public abstract void onAnchorClick(T data, int pos);

}
