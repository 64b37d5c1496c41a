/*
 * Binds each privilege name and value pair of one level to user_item_member_benefit, one row per
 * pair, from a list the caller supplies.
 */
package com.mitebex.mobile1.user.ui.member.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.member.bean.MemberQuanYiBean;

import java.util.List;

/**
 * 会员中心当前所选等级的权益：权益名与取值
 */
public class MemberBenefisAdapter extends BaseQuickAdapter<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean, BaseViewHolder> {

    public MemberBenefisAdapter(List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean> data, Context context) {
        super(R.layout.user_item_member_benefit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean item, int position) {
        helper.setText(R.id.tv_benefit_name, item.getPrivilegeName());
        // The value is shown verbatim with no prefix or null substitution, unlike the task
        // adapters' reward column.
        helper.setText(R.id.tv_benefit_value, item.getValue());
    }
}
