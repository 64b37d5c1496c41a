/*
 * Binds participating teams to rows showing a logo and a name, with one flag choosing between full
 * and short names for every row.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.CompetitionTeamMemberBean;

import java.util.List;

/**
 * 赛事参赛战队：队标与队名；showAllName 为 true 时显示全称，否则显示简称（没有简称时显示全称）
 */
public class CompetitionTeamRcvAdapter extends BaseQuickAdapter<CompetitionTeamMemberBean, BaseViewHolder> {
    private boolean showAllName;

    public CompetitionTeamRcvAdapter(List<CompetitionTeamMemberBean> data, int sportId) {
        super(R.layout.item_competition_team, data);
    }

    /**
     * Rebinds all rows at once, because the flag affects each visible name.
     */
    public void setShowAllName(boolean showAllName) {
        this.showAllName = showAllName;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CompetitionTeamMemberBean item, int position) {
        // Falls back to the full name when the short name is null or empty; for example, teamName
        // "Team Alpha" with an empty short name shows "Team Alpha" in both modes.
        String name = showAllName || TextUtils.isEmpty(item.teamShortName) ? item.teamName : item.teamShortName;
        helper.setText(R.id.tv_team_name, name);
        ImgLoadUtil.loadImage(mContext, item.teamLogo, (ImageView) helper.getView(R.id.iv_team_logo));
    }
}
