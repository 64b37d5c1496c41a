/*
 * Shows a plain list of best posts, one text line each, filled from the content field of every
 * item.
 */
package com.mitebex.mobile1.information.ui.community.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.CommunityBestPost;

import java.util.List;

public class CommunityBestPostAdapter extends BaseQuickAdapter<CommunityBestPost, BaseViewHolder> {


    public CommunityBestPostAdapter(@Nullable List<CommunityBestPost> data) {
        super(R.layout.q_bh, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBestPost item, int position) {
        helper.setText(R.id.tv_item_community_best_post, item.content);
        // Taps on the text reach the adapter's child-click listener with the row position.
        helper.addOnClickListener(R.id.tv_item_community_best_post);
    }
}
