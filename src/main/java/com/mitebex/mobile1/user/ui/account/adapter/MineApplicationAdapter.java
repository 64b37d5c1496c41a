/*
 * Binds each entry to an item_mine_application row, setting its icon and name; the adapter itself
 * handles no clicks.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.member.bean.MemberApplicationBean;

import java.util.List;

/**
 * “我的”页功能格子：每格一个图标和名称，点击由页面按编号处理
 */
public class MineApplicationAdapter extends BaseQuickAdapter<MemberApplicationBean, BaseViewHolder> {

    public MineApplicationAdapter(@Nullable List<MemberApplicationBean> data) {
        super(R.layout.item_mine_application, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberApplicationBean item, int position) {
        // The icon is a drawable resource id carried by the entry, set directly rather than loaded
        // from a URL.
        helper.setImageResource(R.id.iv_application_icon, item.getIconRes());
        helper.setText(R.id.tv_application_name, item.getName());
    }
}
