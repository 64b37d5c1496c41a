/*
 * Interface a list implements so group headers can be drawn: getGroupName is the only method an
 * implementer must write, getGroupView and bindGroupView forward to FenlaNorHelper with this
 * listener and the same arguments, and createGroupView returns null unless overridden.
 */
package com.mitebex.mobile1.common.widget.sticky.listener;

import android.view.View;

import app.fenlanor.FenlaNorHelper;

/**
 * 分组吸顶：每行所属分组的名称（相邻同名的行为一组）和该组标题视图。
 * 标题视图由 getGroupView 给出（默认没有）；它为 null 时用 createGroupView 新建的视图（默认也没有）。
 * 每次画标题前 bindGroupView 可按当前位置调整标题视图（默认不做事）。
 */
public interface PowerGroupListener {

    String getGroupName(int position);

    default View getGroupView(int position) {
        return FenlaNorHelper.getGroupView(this, position);
    }

    default View createGroupView(int position) {
        return null;
    }

    /**
     * groupView：要画的标题视图；position：该组第一行的位置；rowView：标题所在处的那一行列表视图。
     */
    default void bindGroupView(View groupView, int position, View rowView) {
        FenlaNorHelper.bindGroupView(this, groupView, position, rowView);
    }
}
