/*
 * Binds anchor search results into layout t_y: avatar, nickname, a "粉丝数 " fan line, follow state,
 * an optional level icon and live status, with margins that depend on the row's position. The
 * follow button is registered as a child click, so the adapter's item-child listener handles
 * follow taps.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchAnchor;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.widget.FollowLayout;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class LiveSearchResultAnchorAdapter extends BaseQuickAdapter<LiveSearchAnchor, BaseViewHolder> {
    public LiveSearchResultAnchorAdapter(List<LiveSearchAnchor> data) {
        super(R.layout.t_y, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchAnchor item, int position) {

        View itemView = helper.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // All rows get 11.5 dp side margins. The first row gets an 8 dp top margin, the last row a
        // 5 dp top and an 8 dp bottom margin, and every other row a 5 dp top margin only. The
        // first-row branch is checked first, so a single result gets no bottom margin.
        if (position == 0) {
            layoutParams.setMargins(DisplayUtil.dipToPx(11.5f), DisplayUtil.dipToPx(8),
                    DisplayUtil.dipToPx(11.5f), DisplayUtil.dipToPx(0));
        } else if (position == (this.getItemCount() - 1)) {
            layoutParams.setMargins(DisplayUtil.dipToPx(11.5f), DisplayUtil.dipToPx(5),
                    DisplayUtil.dipToPx(11.5f), DisplayUtil.dipToPx(8));
        } else {
            layoutParams.setMargins(DisplayUtil.dipToPx(11.5f), DisplayUtil.dipToPx(5),
                    DisplayUtil.dipToPx(11.5f), 0);
        }
        itemView.setLayoutParams(layoutParams);

        ImgLoadUtil.loadImageWithDefault(mContext,
                item.getHeadImageUrl(),
                helper.getView(R.id.headerImage));

        helper.setText(R.id.tvNickname, item.getNickname());
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.formatLongCount(StringParser.toLong(item.getFans())));
        //设置关注状态
        FollowLayout followLayout = helper.getView(R.id.layout_follow);
        followLayout.setTextTheme(1);
        // Follow state is selected only when getIsAttention returns exactly "1".
        followLayout.setSelected("1".equals(item.getIsAttention()));

        ImageView ivLiveIcon = helper.getView(R.id.iv_anchor_level_icon);
        if (!TextUtils.isEmpty(item.getAnchorLevelImg())) {
            ivLiveIcon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext, item.getAnchorLevelImg(), ivLiveIcon);
        } else {
            ivLiveIcon.setVisibility(View.GONE);
        }

        View rlOnline = helper.getView(R.id.rlOnline);
        ImageView ivOnline = helper.getView(R.id.ivOnLine);
        // Same live check as the followed list: only "1" selects q_w3 with e_5l, and anything else
        // selects q_w0 with e_5s.
        if ("1".equals(item.getIsLive())) {
            rlOnline.setBackgroundResource(R.drawable.q_w3);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_5l, ivOnline);
        } else {
            rlOnline.setBackgroundResource(R.drawable.q_w0);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_5s, ivOnline);
        }
        helper.addOnClickListener(R.id.layout_follow);
    }
}
