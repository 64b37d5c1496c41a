/*
 * Binds Anchor items to rows that show a cover image, the live title and the anchor nickname. The
 * image is loaded through ImgLoadUtil with a placeholder drawable.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.Anchor;

import org.jetbrains.annotations.NotNull;

public class MatchAnchorRcvAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {
    @Override
    protected void convert(@NotNull BaseViewHolder helper, Anchor item, int p) {
        ImageView ivLive = (ImageView) helper.getView(R.id.iv_live);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        ImgLoadUtil.loadImageWithPlaceholder(helper.itemView.getContext(),item.getAnchorImg() ,ivLive, R.drawable.q_cy);
        tvTitle.setText(item.getLiveTitle());
        helper.setText(R.id.tv_item_nickname, item.getAnchorname());
    }

    /**
     * The constructor is protected, so only subclasses and code in the same package can create
     * this adapter. It hands the base class layout id 0 instead of a real row layout.
     */
    protected MatchAnchorRcvAdapter() {
        super((int) 0);
    }
}
