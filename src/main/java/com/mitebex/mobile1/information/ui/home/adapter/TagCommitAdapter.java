/*
 * Shows tags as rows with a label and an icon loaded from the bean's picture URL. The horizontal
 * flag picks one of two layouts once, at construction. Taps on a row's root reach the owner's
 * child-click listener.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.bean.IndexLableLetterBean;

import java.util.ArrayList;

public class TagCommitAdapter extends BaseQuickAdapter<IndexLableLetterBean, BaseViewHolder> {

    public TagCommitAdapter(@Nullable ArrayList<IndexLableLetterBean> data, boolean horizontal) {
        super(horizontal  ? R.layout.q_ri : R.layout.q_rd, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexLableLetterBean item, int pos) {
        // Null entries return early, so a recycled row keeps its previous label and icon.
        if (item == null) {
            return;
        }

        TextView textView = (TextView) helper.getView(R.id.tv_title_in_side);
        textView.setText(item.getLable());

        ImgLoadUtil.loadImage(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_icon_in_side));

        helper.addOnClickListener(R.id.rl_tag_root_view);
    }
}
