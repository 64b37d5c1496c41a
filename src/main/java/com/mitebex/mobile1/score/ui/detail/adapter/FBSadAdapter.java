/*
 * List adapter for lineup analysis rows, built on AnaCommonAdapter, which takes the head and item
 * layout ids from here and calls the bind methods. Each MatchLineupItemBean fills one row with
 * shirt number, a shortened player name, usual position, reason text and a photo, on a background
 * that alternates from row to row.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.MatchLineupItemBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;

import java.util.List;

/**
 * desc 阵容分析情况适配器
 */
public class FBSadAdapter extends AnaCommonAdapter<MatchLineupItemBean> {

    @Override
    protected int getHeadLayoutId() {
        return R.layout.q_hl;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.q_hs;
    }

    /**
     * Nothing is bound on the head view, so its layout shows as inflated.
     */
    @Override
    protected void bindHeadView(View view, ViewGroup viewGroup) {

    }

    @Override
    public void setData(List<MatchLineupItemBean> data) {
        // Keeps the caller's list reference rather than a copy, then redraws the whole list.
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }


    @Override
    protected void bindItemView(int position, View view, ViewGroup viewGroup, MatchLineupItemBean info) {
        if (info == null) {
            return;
        }
        TextView numbeTv = view.findViewById(R.id.tv_01);
        TextView nameTv = view.findViewById(R.id.tv_002);
        TextView tvPosition = view.findViewById(R.id.tv_03);
        TextView tvReason = view.findViewById(R.id.tv_06);
        View bgroot = view.findViewById(R.id.rlBgRoot);
        numbeTv.setText(info.getShirtNumber());
        // Names longer than six characters are cut to their first six plus "...", so an
        // eight-character name shows six characters and the ellipsis; null and shorter names pass
        // through unchanged.
        if(info.getPlayerName() != null && info.getPlayerName().length()>6){
           String str =  info.getPlayerName().substring(0,6)+"...";
           nameTv.setText(str);
        }else{
            nameTv.setText(info.getPlayerName());
        }

        tvPosition.setText(info.getPositionOften());
        tvReason.setText(info.getReason());
        ImgLoadUtil.loadImageWithDefault(viewGroup.getContext(), info.getPicUrl(), ((ImageView) view.findViewById(R.id.iv_img)));
        // Even positions use skin_ffffff_0affffff and odd ones use skin_F6F7F9_05ffffff, read
        // through SkinCompatResources so the stripes follow the active skin.
        if (position % 2 == 0) {
            bgroot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_ffffff_0affffff));
        }else{
            bgroot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_F6F7F9_05ffffff));
        }
    }


}
