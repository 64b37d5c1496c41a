/*
 * Anchor dynamic feed built on the post-release list. The parent binds each row first, then this
 * class hides the avatar, shifts the user info block and shows the delete control only on the
 * current user's own posts. It also sets item margins that depend on skin mode and position. In
 * the audit-status step, only the owner sees a status badge, and the block icon, date and circle
 * tag are hidden.
 */
package com.mitebex.mobile1.information.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.List;

/**
 * 社区主播动态
 *
 */

public class AnchorDynamicPostAdapter extends PostReleaseAdapter {

    public AnchorDynamicPostAdapter(Context context, List<CommunityPost> data) {
        // Passes this feed's own row layout to the parent.
        super(context, R.layout.q_xo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        // The parent binds first, so every change below overrides what it set.
        super.convert(helper, item, position);

        // 隐藏头像并调整用户信息的左边距
        try {
            // Any exception in this block is only printed, so a row whose header views or params
            // differ still binds the rest.
            helper.setGone(R.id.iv_user_head_info, false);
            View viewUserHead = helper.getView(R.id.layout_user_header_info);
            ViewGroup.LayoutParams lp = viewUserHead.getLayoutParams();
            // The start margin changes only when the header sits in a RelativeLayout; other params
            // are left as they are.
            if (lp instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) lp).setMarginStart((int) AppUtils.getDimension(R.dimen.dp_14));
                viewUserHead.setLayoutParams(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setGone with true keeps the view visible, so the delete area shows only when the post's
        // user id is the current user.
        helper.setGone(R.id.layout_delete, isCurrentUser(item.getUserId()));
        helper.addOnClickListener(R.id.layout_delete);

        View itemView = helper.itemView;
        // This cast is outside any try block, so the item view must carry RecyclerView params.
        RecyclerView.LayoutParams recyclerViewLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // Night mode gives every item 7dp left, top and right with no bottom gap. Day mode uses
        // 7dp sides, a 6dp top for position 0 and 0dp otherwise, plus a bottom of 2 raw pixels.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            recyclerViewLayoutParams.setMargins(
                    DisplayUtil.dipToPx(7f), DisplayUtil.dipToPx(7f), DisplayUtil.dipToPx(7f), 0);

        } else {
            if (position == 0) {
                // 第一个item
                recyclerViewLayoutParams.setMargins(
                        DisplayUtil.dipToPx(7f), DisplayUtil.dipToPx(6f), DisplayUtil.dipToPx(7f), 2);

            } else if (position == getItemCount() - 1) {
                // 最后一个item
                recyclerViewLayoutParams.setMargins(
                        DisplayUtil.dipToPx(7f), DisplayUtil.dipToPx(0f), DisplayUtil.dipToPx(7f), 2);

            } else {
                // 中间item
                recyclerViewLayoutParams.setMargins(
                        DisplayUtil.dipToPx(7f), DisplayUtil.dipToPx(0f), DisplayUtil.dipToPx(7f), 2);
            }
        }
        // Setting the params again makes the item view lay out with the new margins.
        itemView.setLayoutParams(recyclerViewLayoutParams);
    }

    @Override
    protected void bindAuditStatus(BaseViewHolder holder, CommunityPost item, int position) {
        TextView tvAudit = holder.getView(R.id.tv_audit);
        View tvShowBlock = holder.getView(R.id.ivShowBlock);
        // Own posts map status "0", "1" and "2" to their drawables; any other value, null
        // included, gets the "1" drawable.
        if (isCurrentUser(item.getUserId())) {
            tvAudit.setVisibility(View.VISIBLE);

            if ("0".equals(item.status)) {
                tvAudit.setBackgroundResource(R.drawable.h_5w);

            } else if ("1".equals(item.status)) {
                tvAudit.setBackgroundResource(R.drawable.h_5i);

            } else if ("2".equals(item.status)) {
                tvAudit.setBackgroundResource(R.drawable.h_5d);
            } else {
                // 其他状态与"1"显示相同
                tvAudit.setBackgroundResource(R.drawable.h_5i);
            }
        } else {
            tvAudit.setVisibility(View.GONE);
        }
        // The null check lets layouts without a block icon skip this step.
        if (tvShowBlock != null) tvShowBlock.setVisibility(View.GONE);
        // 不显示日期
        TextView tvDate = holder.getView(R.id.tv_date_info);
        tvDate.setVisibility(View.GONE);
        holder.setGone(R.id.circleTag, false);
    }
}
