/*
 * Binds a two-type list of member-rights rows: types 1 and 2 get separate layouts, and both bind
 * only the bean's name into tv_name, so each layout must contain that id.
 */
package com.mitebex.mobile1.user.ui.member.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.member.bean.MemberRightsBean;

import java.util.List;

public class MemberRightsAdapter extends BaseMultiItemQuickAdapter<MemberRightsBean, BaseViewHolder> {
    public MemberRightsAdapter(List<MemberRightsBean> lstData) {
        super(lstData);
        addItemType(1, R.layout.q_7w);
        addItemType(2, R.layout.q_7f);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberRightsBean item, int position) {
        if (item == null) {
            return;
        }
        //名称
        holder.setText(R.id.tv_name, item.getName());
    }
}
