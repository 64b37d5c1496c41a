/*
 * Binds one match per row into R.layout.item_profile_race: time, host team, score and guest team.
 * The score joins the host score, a spaced dash and the guest score, so scores 2 and 1 show as "2
 * - 1".
 */
package com.mitebex.mobile1.information.ui.profile.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.profile.data.ClubSeasonAgendaBean;

import java.util.List;

/**
 * 资料-俱乐部赛程赛果：每行一场比赛的时间、主队、比分、客队
 */
public class RaceAdapter extends BaseQuickAdapter<ClubSeasonAgendaBean, BaseViewHolder> {

    public RaceAdapter(@Nullable List<ClubSeasonAgendaBean> data) {
        super(R.layout.item_profile_race, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubSeasonAgendaBean item, int position) {
        helper.setText(R.id.tvMatchTime, item.getMatchTime())
                .setText(R.id.tvHostTeam, item.getHostTeamName())
                .setText(R.id.tvScore, item.getHostTeamScore() + " - " + item.getGuestTeamScore())
                .setText(R.id.tvGuestTeam, item.getGuestTeamName());
    }
}
