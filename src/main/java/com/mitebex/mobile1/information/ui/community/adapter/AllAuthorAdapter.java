/*
 * Binds one author row per item: nickname, three stat lines built by putting a localized label
 * before the raw number, an avatar image and a follow toggle. The toggle's selected state mirrors
 * the item's attention flag. Clicks on the follow button, avatar and name go to the adapter's
 * child-click listener.
 */
package com.mitebex.mobile1.information.ui.community.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.bean.AuthorBeanList;

public class AllAuthorAdapter extends BaseQuickAdapter<AuthorBeanList.ListBean, BaseViewHolder> {

    private Context context;

    protected AllAuthorAdapter() {
        // Passes layout id 0 to the base adapter. The constructor is protected, so only this
        // package or subclasses can create it.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorBeanList.ListBean item, int position) {

        ImageView imageView = helper.getView(R.id.ivUserHeader);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_populars, AppUtils.getString(R.string.x_z) + item.getPopularity())
                .setText(R.id.tv_fans, AppUtils.getString(R.string.x_t) + item.getFollowerCount())
                .setText(R.id.tv_post_count, AppUtils.getString(R.string.x_4) + item.getPostCount());

        TextView tvAttention = helper.getView(R.id.tv_attention);
        helper.addOnClickListener(R.id.tv_attention, R.id.ivUserHeader, R.id.tv_name);

        // The context is taken from the first bound avatar view and reused for every later image
        // load.
        if (context == null) {
            context = imageView.getContext();
        }
        ImgLoadUtil.loadImageWithDefault(context, item.getHeadImgUrl(), imageView);
        tvAttention.setSelected(item.isIsAttention());
    }
}
