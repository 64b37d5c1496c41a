/*
 * Draws a team's CS players as avatar rows, loading each logo through ImgLoadUtil and mirroring
 * each CsPlayer's isSelect flag in the selected state.
 */
package com.mitebex.mobile1.match.ui.adapter.cs;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.cs.CsPlayer;

import java.util.List;

/**
 * CS 一队选手头像横排，选中的选手头像高亮
 */
public class CsPlayerAvatarRcvAdapter extends BaseQuickAdapter<CsPlayer, BaseViewHolder> {

    public CsPlayerAvatarRcvAdapter(List<CsPlayer> data, Context context) {
        super(R.layout.item_cs_player_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CsPlayer item, int position) {
        ImgLoadUtil.loadImage(mContext, item.getPlayerLogo(), (ImageView) helper.getView(R.id.iv_player_avatar));
        helper.setText(R.id.tv_player_name, item.getPlayerName());
        // Selection is only read here: the host must update isSelect and rebind rows for the
        // highlight to move. Both the avatar and the name get the state so their selected styles
        // stay in step.
        helper.getView(R.id.iv_player_avatar).setSelected(item.isSelect());
        helper.getView(R.id.tv_player_name).setSelected(item.isSelect());
    }
}
