package com.mitebex.mobile1.common.widget.sticky.listener;

import android.view.View;

/**
 * 分组吸顶：每行所属分组的名称（相邻同名的行为一组）和该组标题视图。
 */
public interface PowerGroupListener {

    String getGroupName(int position);

    View getGroupView(int position);
}
