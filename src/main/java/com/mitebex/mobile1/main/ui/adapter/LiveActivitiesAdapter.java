/*
 * Binds activity entries to rows that each show one entrance image, with a placeholder picked by
 * activity type. Taps on the cancel icon reach the caller through the base adapter's child click
 * listener.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveActivities;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

public class LiveActivitiesAdapter extends BaseQuickAdapter<LiveActivities, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, LiveActivities item, int pos) {
        String appEntranceImg = item.getAppEntranceImg();
        int activityIcon = getActivityIcon(item.getActivityType());
        ImgLoadUtil.loadImageWithPlaceholder(mContext, appEntranceImg, (ImageView) helper.getView(R.id.ivActivities), activityIcon);
        helper.addOnClickListener(R.id.ivCancel);
    }

    /**
     * Activity types "2" and "1" map to their own placeholder icons; any other value, including
     * null, gets the default.
     */
    @DrawableRes
    private int getActivityIcon(String type) {
        if ("2".equals(type)) {
            return R.drawable.q_pw;
        }
        if ("1".equals(type)) {
            return R.drawable.q_pf;
        }
        return R.drawable.z_4;
    }

    protected LiveActivitiesAdapter() {
        super(0);
    }
}
