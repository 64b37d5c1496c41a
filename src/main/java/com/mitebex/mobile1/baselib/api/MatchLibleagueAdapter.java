/*
 * Binds tournament entries to the c_j row layout, showing each entry's alias and logo, and opens
 * the tournament detail screen when a row is tapped.
 */
package com.mitebex.mobile1.baselib.api;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.base.utils.launcher.ActivityLauncher;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.entity.MatchLib;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;

/**
 *  赛事库联赛列表
 */
public class MatchLibleagueAdapter extends BaseQuickAdapter<MatchLib, BaseViewHolder> {
    public MatchLibleagueAdapter() {
        super(R.layout.c_j);
    }


    @Override
    protected void convert(BaseViewHolder holder, MatchLib lib, int position) {

        holder.setText(R.id.tv_name,lib.getCnAlias());
        // The logo is requested at a fixed 100 by 100 size.
        Glide.with(mContext).load(lib.getLogo()).override(100,100).into((ImageView)holder.getView(R.id.iv_logo));

        holder.getConvertView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The adapter's context must be an Activity for this cast; sport type, tournament
                // id and season id are passed, with both ids converted to text.
                ActivityLauncher.startMatchLibDetail((Activity) mContext,new MatchLibDetailParams(lib.getSportType(), lib.getTournamentId()+"", lib.getSeasonId()+""));
            }
        });

    }
}
