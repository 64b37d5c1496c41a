/*
 * Binds each company entry to a list row showing its letter, name, district and an optional type
 * label, plus an edit icon that reflects the entry's selected state. Clicks on that icon are
 * registered as child clicks of the base adapter.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.entity.CusDataBean;
import com.mitebex.mobile1.score.R;

import java.util.List;

/**
 * 公司列表adapter
 */
public class CompanyAdapter extends BaseQuickAdapter<CusDataBean, BaseViewHolder> {

    public CompanyAdapter(@Nullable List<CusDataBean> data) {
        super(R.layout.q_h5, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusDataBean item, int i) {

        String headLetter = item.getHeadLetter();
        // The divider is removed from layout only for the entry flagged as last.
        helper.setGone(R.id.tv_line, item.isLast());
        helper.setText(R.id.tv_num, headLetter);
        helper.setText(R.id.tv_book, item.getCnName());
        helper.setText(R.id.tv_nation, item.getDistrict());

        String type = item.getMainOrg();
        helper.setText(R.id.tv_type, type);
        // A null or empty main-organisation value hides the label, but setVisible keeps its space
        // in the layout.
        helper.setVisible(R.id.tv_type, !TextUtils.isEmpty(type));

        // 选中状态
        ImageView ivEdit = helper.getView(R.id.iv_edit);
        // Selection is reapplied on every bind, so a recycled row does not keep the previous
        // entry's state.
        ivEdit.setSelected(item.isSelected());
        helper.addOnClickListener(R.id.iv_edit);
    }
}
