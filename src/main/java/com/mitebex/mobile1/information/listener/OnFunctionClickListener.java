/*
 * Single click callback for a list item's function bar, passing the tapped view.
 */
package com.mitebex.mobile1.information.listener;

import android.view.View;

/**
 * 列表项功能栏（评论、点赞、分享）的点击，按 v.getId() 区分。
 */
public interface OnFunctionClickListener {

    void onClick(View v);
}
