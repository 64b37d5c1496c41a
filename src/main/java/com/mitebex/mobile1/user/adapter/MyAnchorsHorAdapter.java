/*
 * Binds the anchors in AttentionLivingEntity.ListBean into a horizontal row, each showing the
 * avatar with a placeholder and the nickname. Tapping an item opens that anchor's live room
 * through LiveLauncher.
 */
package com.mitebex.mobile1.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.AttentionLivingEntity;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.user.R;

import java.util.List;

public class MyAnchorsHorAdapter extends BaseQuickAdapter<AttentionLivingEntity.ListBean, BaseViewHolder> {
    private Context context;

    public MyAnchorsHorAdapter(List<AttentionLivingEntity.ListBean> data, Context context) {
        super(R.layout.q_zw, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionLivingEntity.ListBean item, int position) {
        ImageView iv_team_logo = helper.getView(R.id.iv_team_logo);
        ImgLoadUtil.loadImageWithPlaceholder(mContext, item.getHeadImageUrl(), iv_team_logo, R.drawable.e_xg);
        helper.setText(R.id.tv_integral_team_name, item.getNickName());
        // A new listener is attached on every bind and replaces the previous one, so a recycled
        // view always opens the anchor of the item it currently shows.
        helper.getView(R.id.rl_foot_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The anchor id is turned into a string by concatenation before it is passed to
                // LiveParams with a fixed "聊天" argument.
                LiveLauncher.launch(mContext, new LiveParams(item.getAnchorId() + "", "聊天"));
            }
        });
    }
}
