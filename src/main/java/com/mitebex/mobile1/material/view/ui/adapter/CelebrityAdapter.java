/*
 * Binds ranking entries to list rows. convert fills the name, the streak, the new-content marker
 * and the published/hit counts, then hands the avatar, follow state, label and child clicks to
 * bindExpertRow. bindExpertRow is static and takes the context as a parameter, so another adapter
 * that uses the same row layout can call it.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.FollowLayout1;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.entity.MaterialLabel;
import com.mitebex.mobile1.material.entity.MaterialLabelCreator;
import com.mitebex.mobile1.material.model.entity.ProphecyListBean;
import com.mitebex.mobile1.material.widget.MaterialLabelView;

import java.util.List;

/**
 * 名家榜：头像、昵称、连红、新料标识、发料数与命中数、关注按钮（与订阅列表同一行布局）。
 * 头像与关注按钮的点击交给 setOnItemChildClickListener。
 */
public class CelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    public CelebrityAdapter(List<ProphecyListBean.RankingBean> data) {
        // R.layout.q_do must contain every view id that convert and bindExpertRow look up.
        super(R.layout.q_do, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProphecyListBean.RankingBean item, int position) {
        holder.setText(R.id.tv_expert_name, item.getNickname());
        //连红标识
        holder.setVisible(R.id.tv_expert_win, item.getContinuousRed() > 0);
        // The text is set even when the streak is 0; setVisible then hides the view as INVISIBLE,
        // which keeps its space.
        holder.setText(R.id.tv_expert_win, item.getContinuousRed() + AppUtils.getString(R.string.v_o));
        //新增料标识
        holder.setVisible(R.id.tv_expert_notification, item.getNewCount() > 0);
        //发料数 中 命中数
        holder.setText(R.id.tv_expert_hit, item.getSumCount() + AppUtils.getString(R.string.v_a) + item.getWinCount());
        // setGone shows the count line when either count is non-zero and removes it only when both
        // are 0. sumCount is parsed with StringParser.toInt, so "0" with 0 hits hides the line and
        // "5" with 0 hits shows it.
        holder.setGone(R.id.tv_expert_hit, StringParser.toInt(item.getSumCount()) != 0 || item.getWinCount() != 0);
        bindExpertRow(mContext, holder, item);
    }

    /**
     * 头像、关注状态、标签与子控件点击；两个榜单的行共用。
     */
    static void bindExpertRow(android.content.Context context, BaseViewHolder holder, ProphecyListBean.RankingBean item) {
        FollowLayout1 followLayout = holder.getView(R.id.flow_expert_attention);
        followLayout.setTextTheme(1);
        // The selected state mirrors isAttention, so setAttention followed by a rebind updates the
        // control.
        followLayout.setSelected(item.isAttention);
        ImageView ivExpertIcon = holder.getView(R.id.iv_expert_icon);
        ImgLoadUtil.loadImage(context, item.getHeadImgUrl(), ivExpertIcon);
        // Registers the follow control and the avatar for setOnItemChildClickListener.
        holder.addOnClickListener(R.id.flow_expert_attention, R.id.iv_expert_icon);

        // 平台标签优先于等级标签，都没有时隐藏
        MaterialLabel label = MaterialLabelCreator.platform("" + item.getPlatformLabel());
        // The level label is looked up only when platform() returns null. Both ints become strings
        // by concatenation, so 0 becomes "0".
        if (label == null) {
            label = MaterialLabelCreator.level("" + item.getLevelLabel());
        }
        MaterialLabelView labelView = holder.getView(R.id.layout_label);
        // The view is hidden when neither lookup finds a label, so a recycled row never keeps an
        // earlier label.
        if (label != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(label);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }
}
