/*
 * Click callback for the row helpers: onItemClick must be implemented, while onItemChildClick does
 * nothing unless overridden.
 */
package com.mitebex.mobile1.main.ui.adapter.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnAnchorItemClickListener<T> {

    public abstract void onItemClick(T data, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {

    }
}
