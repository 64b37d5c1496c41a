/*
 * Binds followed-expert entries into the q_do row layout with the same steps as
 * MaterialSpecialSearchResultAdapter. Each row gets a name, counters, follow state, avatar and
 * child-click targets, then one label from bindLabel.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.FollowLayout1;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.entity.MaterialLabel;
import com.mitebex.mobile1.material.entity.MaterialLabelCreator;
import com.mitebex.mobile1.material.model.entity.FocusListBean;
import com.mitebex.mobile1.material.widget.MaterialLabelView;

import java.util.List;

public class SubscribeAdapter  extends BaseQuickAdapter<FocusListBean.FocusBean, BaseViewHolder> {

    public SubscribeAdapter(List<FocusListBean.FocusBean> data) {
        super( R.layout.q_do, data);
    }

    /**
     * 绑定主播标签
     */
    private void bindLabel(BaseViewHolder holder, FocusListBean.FocusBean item) {
        // The platform label takes priority. The level label shows only when the platform one is
        // null, and with neither the label view is GONE.
        MaterialLabel label1 = MaterialLabelCreator.platform("" + item.platformLabel);
        MaterialLabel label2 = MaterialLabelCreator.level("" + item.levelLabel);

            MaterialLabelView lv = holder.getView(R.id.layout_label);
            if (label1 != null) {
               lv.setVisibility(View.VISIBLE);
               lv.setLabel(label1);
            } else if (label2 != null) {
                lv.setVisibility(View.VISIBLE);
                lv.setLabel(label2);
            }else{
                lv.setVisibility(View.GONE);
            }

    }

    /**
     * The win and new-count markers use setVisible, which leaves INVISIBLE space. The hit text
     * uses setGone and disappears only when weekNum and weekWin are both 0; with 3 and 2 it reads
     * 3, v_a, 2.
     */
    @Override
    protected void convert(BaseViewHolder holder, FocusListBean.FocusBean item, int position) {
        //预言家名称
        holder.setText(R.id.tv_expert_name, item.nickname);
        //连红标识
        holder.setVisible(R.id.tv_expert_win, item.continuousRed > 0);
        //新增预言标识
        holder.setVisible(R.id.tv_expert_notification, item.newCount > 0);
        //连红标识文字
        holder.setText(R.id.tv_expert_win, item.continuousRed + AppUtils.getString(R.string.v_o));
        //赛事和胜场文字
        holder.setText(R.id.tv_expert_hit, item.weekNum + AppUtils.getString(R.string.v_a) + item.weekWin);
        //赛事和胜场文字显隐
        holder.setGone(R.id.tv_expert_hit, item.weekNum != 0 || item.weekWin != 0);
        // Theme and selected state are reapplied on each bind, so a recycled row shows this item's
        // follow state.
        FollowLayout1 flowExpertAttention = holder.getView(R.id.flow_expert_attention);
        flowExpertAttention.setTextTheme(1);
        //订阅状态
        flowExpertAttention.setSelected(item.isAttention);
        //头像
        ImageView ivExpertIcon = holder.getView(R.id.iv_expert_icon);
        // Loading starts on every bind with the row's avatar URL. Clicks on this avatar and on the
        // follow control are delivered as child clicks through addOnClickListener.
        ImgLoadUtil.loadImage(mContext, item.headImgUrl, ivExpertIcon);
        //订阅 点击
        holder.addOnClickListener(R.id.flow_expert_attention,R.id.iv_expert_icon);

        ivExpertIcon.setBackground(mContext.getResources().getDrawable(R.drawable.h_5));

        //标签
        bindLabel(holder, item);


    }
}
