package com.mitebex.mobile1.information.listener;

import android.view.View;

/**
 * 列表项作者行（头像、昵称）的点击，按 v.getId() 区分。
 */
public interface OnUserInfoViewClickListener {

    void onClick(View v);
}
