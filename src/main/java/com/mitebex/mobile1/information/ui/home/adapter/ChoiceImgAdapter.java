/*
 * Binds picked images into a list. Each row loads its thumbnail from the item's Uri and registers
 * the delete icon as a child click, so the adapter's item-child click listener receives taps on
 * it.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.bean.InfoPublishImgBean;

import java.util.List;

/**
 * 描述:选择图片 adapter
 */
public class ChoiceImgAdapter extends BaseQuickAdapter<InfoPublishImgBean, BaseViewHolder> {

    public ChoiceImgAdapter(@Nullable List<InfoPublishImgBean> data) {
        super(R.layout.q_5o, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPublishImgBean item, int p) {
        ImageView iv1 = helper.getView(R.id.iv_img_multi_publish);
        //图片加载
        ImgLoadUtil.loadImageWithMipmapDefault(mContext, item.getUri().toString(), iv1);
        //点击删除
        helper.addOnClickListener(R.id.iv_info_publish_del);
        
        // The cast needs the row to sit directly in a RecyclerView. The right margin is set on
        // every bind, so recycled rows keep the same gap.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        //调整图片间距
        float dimension = helper.itemView.getResources().getDimension(R.dimen.dp_12);
        lp.rightMargin = (int) dimension;
        helper.itemView.setLayoutParams(lp);
    }

}
