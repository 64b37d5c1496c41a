/*
 * Binds each BottomSheetDialog.ItemBean to a row of layout q_xq by showing its text. It also
 * registers the row's root view as a child-click target, so BottomSheetDialog's item-child
 * listener receives row taps.
 */
package com.mitebex.mobile1.information.ui.home.widget;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;

import java.util.List;

public class BottomSheetAdapter extends BaseQuickAdapter<BottomSheetDialog.ItemBean, BaseViewHolder> {

    public BottomSheetAdapter(@Nullable List<BottomSheetDialog.ItemBean> data) {
        super(R.layout.q_xq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomSheetDialog.ItemBean item, int position) {
        // A null item leaves the recycled row unchanged.
        if (null == item) {
            return;
        }
        ImageView imageView = helper.getView(R.id.iv_info_share_icon);
        TextView textView = helper.getView(R.id.tv_info_share_type);
        helper.addOnClickListener(R.id.ll_share_root_view);
        textView.setText(item.text);

    }
}
