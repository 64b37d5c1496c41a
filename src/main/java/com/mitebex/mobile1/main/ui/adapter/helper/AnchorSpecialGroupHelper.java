/*
 * Shows special items as images in a horizontal list that snaps one item at a time; each tap hands
 * the item and its position to the listener's onItemClick, and no header or footer is used.
 */
package com.mitebex.mobile1.main.ui.adapter.helper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorSpecial;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class AnchorSpecialGroupHelper extends HorizentalRecycleViewGroupHelper<AnchorSpecial> {

    public AnchorSpecialGroupHelper(RecyclerView recyclerView, List<AnchorSpecial> datas, OnAnchorItemClickListener<AnchorSpecial> l) {
        super(recyclerView, datas, l);
        // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener, so the
        // snap helper is only attached on the first setup of this RecyclerView.
        if (recyclerView.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.b_m;
    }

    @Override
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public void onHeaderCreated(View headerView) {

    }

    @Override
    public void onFooterCreated(View footerView) {

    }

    @Override
    public void bindItem(BaseViewHolder helper, AnchorSpecial data, int position) {

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(data, position);
            }
        });
        // The item layout's root must itself be an ImageView, since the item view is cast
        // directly; liebiao_bg shows until the image loads.
        ImageView img = (ImageView) helper.itemView;
        ImgLoadUtil.loadImageWithPlaceholder(recyclerView.getContext(), data.getImage(), img, R.mipmap.liebiao_bg);
    }
}
