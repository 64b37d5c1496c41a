/*
 * Binds followed anchors into a row showing the nickname, a fan count with a literal "粉丝数" prefix,
 * a themed follow button, an unresized avatar, an optional level icon and a live marker. Only the
 * follow button is registered as a child-click target.
 */
package com.mitebex.mobile1.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.widget.FollowLayout1;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.AttentionItemData;

import java.util.List;

public class MyAnchorAttentionListAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {
    public MyAnchorAttentionListAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.q_7v, data); // 添加布局
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) { // 在这里进行布局的设置
        helper.setText(R.id.tvNickname, item.getNickname());
        String rensi = "";// 粉丝数
        String tmp = NumberFormat.formatLongCount(StringParser.toLong(item.getFansCount()));
        // The prefix here is a hard-coded literal plus a space, unlike the string resource used by
        // the other attention adapters.
        rensi = "粉丝数" + " " + tmp ;
        helper.setText(R.id.tvProfile, rensi);
        FollowLayout1 view = helper.getView(R.id.layout_follow);
        view.setTextTheme(1);
        view.setSelected(item.isIsAttention());
        ImgLoadUtil.loadImageWithDefault(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.headerImage));

        /*主播等级标识*/
        ImageView ivLevel = helper.getView(R.id.iv_anchor_level_icon);
        // The icon is hidden when the level image URL is empty, so a recycled row drops the
        // previous item's icon.
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            ivLevel.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext, item.getLevelImg(), ivLevel);
        } else {
            ivLevel.setVisibility(View.GONE);
        }

        View onlineView = helper.getView(R.id.rlOnline);
        // The marker shows only when liveStatus equals "1"; null hides it.
        if ("1".equals(item.getLiveStatus())) {
            onlineView.setVisibility(View.VISIBLE);
        } else {
            onlineView.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.layout_follow);
    }
}
