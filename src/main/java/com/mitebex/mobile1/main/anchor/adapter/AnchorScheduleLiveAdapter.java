/*
 * Binds a live-stream grid card with a cover screenshot, avatar, nickname, formatted viewer count,
 * title and a voice indicator image. It then sets horizontal margins by position so neighbouring
 * cards get mirrored spacing.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.anchor.data.AnchorScheduleLive;
import com.mitebex.mobile1.baselib.utils.utils.MainStrUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

public class AnchorScheduleLiveAdapter extends BaseQuickAdapter<AnchorScheduleLive, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, AnchorScheduleLive item, int position) {
        // Get views
        ImageView ivLiveImg = helper.getView(R.id.ivLiveImg);
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvNickname = helper.getView(R.id.tvNickname);
        TextView tvScanCount = helper.getView(R.id.tvScanCount);
        TextView tvTitle = helper.getView(R.id.tvTitle);

        // Load images
        ImgLoadUtil.loadImageWithPlaceholder(mContext, item.getScreenShotUrl(), ivLiveImg, R.mipmap.liebiao_bg);
        ImgLoadUtil.loadImageWithDefault(mContext, item.getHeadImageUrl(), ivAvatar);

        // Set text
        tvNickname.setText(item.getNickName());

        // The count falls back in order: browse number, then scan count, then "0" when both are
        // null or empty. The formatter therefore always gets a non-empty string; for example,
        // browse "" with scan "1520" formats 1520.
        String displayCount = item.getBrowseNum();
        if (TextUtils.isEmpty(displayCount)) {
            if (TextUtils.isEmpty(item.getScanCount())) {
                displayCount = "0";
            } else {
                displayCount = item.getScanCount();
            }
        }
        tvScanCount.setText(MainStrUtil.formatLargeNumber(displayCount));
        tvTitle.setText(item.getTitle());

        // Load voice animation
        ImageView voiceAnimationView = helper.getView(R.id.voiceAnimationView);
        ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_s7, voiceAnimationView);


        Resources resources = helper.itemView.getContext().getResources();
        // The cast requires the item view to carry GridLayoutManager params. Even positions get
        // dp_12 on the left and dp_5 on the right, and odd positions the reverse. With cards
        // alternating between two columns, the outer edges get the wide margin and the middle gap
        // is dp_5 plus dp_5.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        if( position % 2 == 0 ) {
            layoutParams.rightMargin = (int)resources.getDimension(R.dimen.dp_5);
            layoutParams.leftMargin = (int)resources.getDimension(R.dimen.dp_12);
        }else{
            layoutParams.rightMargin = (int)resources.getDimension(R.dimen.dp_12);
            layoutParams.leftMargin = (int)resources.getDimension(R.dimen.dp_5);
        }
        helper.itemView.setLayoutParams(layoutParams);
    }

    protected AnchorScheduleLiveAdapter() {
        super(0);
    }
}
