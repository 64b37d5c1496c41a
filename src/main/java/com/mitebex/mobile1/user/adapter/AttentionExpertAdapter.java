/*
 * Binds AttentionItemData rows for followed experts into a fixed row layout through
 * BaseQuickAdapter. convert fills the name, win streak, weekly hit counts, follow state and
 * avatar, then hands label choice to bindMaterialLabel. The follow view and the avatar are
 * registered as child-click targets, so taps on them reach the host's item-child-click listener
 * rather than being handled here.
 */
package com.mitebex.mobile1.user.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.FollowLayout2;
import com.mitebex.mobile1.material.entity.MaterialLabel;
import com.mitebex.mobile1.material.entity.MaterialLabelCreator;
import com.mitebex.mobile1.material.widget.MaterialLabelView;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.AttentionItemData;

import java.util.List;

public class AttentionExpertAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {
    public AttentionExpertAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.q_7j, data); // 添加布局
    }

    /**
     * At most one label is shown: the platform label wins, the level label is used only when the
     * platform label is null, and with neither the view is hidden.
     */
    private void bindMaterialLabel(BaseViewHolder helper, AttentionItemData item) {
        MaterialLabel platformLabel = MaterialLabelCreator.platform(item.getPlatformLabel());
        MaterialLabel levelLabel = MaterialLabelCreator.level(item.getLevelLabel());
        MaterialLabelView layout_label = helper.getView(R.id.layout_label);

        // An item with both a platform and a level label shows only the platform one, because this
        // branch returns before the level check.
        if (platformLabel != null) {
            layout_label.setVisibility(View.VISIBLE);
            layout_label.setLabel(platformLabel);
            return;
        }

        if (levelLabel != null) {
            layout_label.setVisibility(View.VISIBLE);
            layout_label.setLabel(levelLabel);
            return;
        }

        layout_label.setVisibility(View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttentionItemData item, int position) { // 在这里进行布局的设置
        holder.addOnClickListener(R.id.flow_expert_attention);

        holder.setText(R.id.tv_expert_name, item.getNickname());
        // The streak text is set further down even when the view is hidden; with a streak of 0 the
        // view is made invisible but keeps its space.
        holder.setVisible(R.id.tv_expert_win, item.getContinuousRed() > 0);
        holder.setVisible(R.id.tv_expert_notification, item.getNewCount() > 0);
        holder.setText(R.id.tv_expert_win, item.getContinuousRed() + AppUtils.getString(R.string.q_5q));
        holder.setText(R.id.tv_expert_hit, item.getWeekCount() + AppUtils.getString(R.string.q_5p) + item.getWeekWinCount());
        // setGone collapses the view only when both weekly counts are zero, so 0 and 0 hides it
        // while 3 and 0 still shows it.
        holder.setGone(R.id.tv_expert_hit, !(item.getWeekCount() == 0 && item.getWeekWinCount() == 0));

        FollowLayout2 flow_expert_attention = holder.getView(R.id.flow_expert_attention);
        flow_expert_attention.setSelected(item.isIsAttention());

        ImageView expertImgView = holder.getView(R.id.iv_expert_icon);
        ImgLoadUtil.loadImageWithDefault(mContext, item.getHeadImgUrl(), expertImgView);
        // The avatar joins the follow view as a child-click target.
        holder.addOnClickListener(R.id.flow_expert_attention,R.id.iv_expert_icon);

        // The background is set on every bind because row views are recycled.
        expertImgView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.h_5));
        bindMaterialLabel(holder, item);
    }
}
