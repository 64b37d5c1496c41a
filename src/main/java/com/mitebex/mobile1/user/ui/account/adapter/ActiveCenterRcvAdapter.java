/*
 * Shows each banner entry as a circular image loaded from its image URL. Nothing else is bound and
 * no click handling is set.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.STCircleImageView;
import com.mitebex.mobile1.user.R;

import java.util.List;

public class ActiveCenterRcvAdapter extends BaseQuickAdapter<CommonBannerInfo, BaseViewHolder> {

    private Context context;

    public ActiveCenterRcvAdapter(Context context, @Nullable List<CommonBannerInfo> data) {
        super(R.layout.q_4s, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBannerInfo item, int pos) {
        STCircleImageView iv = helper.getView(R.id.iv_user_item_active_icon);
        // The image is loaded with the base class's mContext rather than the context field.
        ImgLoadUtil.loadImage(mContext, item.getImgUrl(), iv);
    }
}
