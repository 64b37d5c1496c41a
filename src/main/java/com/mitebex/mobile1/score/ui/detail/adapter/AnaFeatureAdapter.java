/*
 * Shows at most two matches for the team whose id is given at construction, each row with date,
 * league, a time-interval figure with its unit, and both team names. setHistory passes an
 * AnalysisHistory's matches through the base setData, and the base getView calls bindItemView for
 * each row that getCount allows. The head layout is inflated by the base class, but nothing in it
 * is bound.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.score.R;

public class AnaFeatureAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    private String teamId;

    private AnalysisHistory history;

    public AnaFeatureAdapter(String teamId) {
        super();
        this.teamId = teamId;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_ana_feature;
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.head_ana_feature;
    }

    @Override
    protected void bindHeadView(View headView, ViewGroup parent) {
    }

    @Override
    protected void bindItemView(int i, View itemView, ViewGroup parent, MatchTeamInfo item) {
        if (item == null) {
            return;
        }
        TextView tvMatchTime = itemView.findViewById(R.id.tv_01);
        TextView tvLeagueName = itemView.findViewById(R.id.tv_02);
        TextView tvDays = itemView.findViewById(R.id.tv_03);
        TextView tvTeamHost = itemView.findViewById(R.id.tv_05);
        TextView tvTeamGuest = itemView.findViewById(R.id.tv_06);
        View bg_root = itemView.findViewById(R.id.rlBgRoot);

        tvMatchTime.setText(formatDate(item.getMatchTime()));
        tvLeagueName.setText(item.getLeagueName());
        tvDays.setText(item.getTimeInterval() + AppUtils.getString(R.string.time_interval_unit));
        tvTeamHost.setText(item.getHostTeamNameLen4());
        tvTeamGuest.setText(item.getGuestTeamNameLen4());

        // The tracked team's name gets the primary skin color and the other name the secondary
        // one. A row where neither id equals teamId shows both names in the secondary color.
        tvTeamHost.setTextColor(item.getHostTeamId().equals(teamId) ? SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_333333_e6ffffff): SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_959db0_66ffffff));
        tvTeamGuest.setTextColor(item.getGuestTeamId().equals(teamId) ? SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_333333_e6ffffff): SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_959db0_66ffffff));
        // Even positions use one skin background and odd positions the other, so with at most two
        // rows there is one of each.
        if (i % 2 == 0) {
            bg_root.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_ffffff_0affffff));
        } else {
            bg_root.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_F6F7F9_05ffffff));
        }
    }

    @Override
    public int getCount() {
        // Caps the table at two rows. For example, five stored matches show only the first two,
        // while getData still returns all five.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return Math.min(items.size(), 2);
    }

    /**
     * A null history becomes an empty AnalysisHistory, and setData then replaces a null match list
     * with an empty one.
     */
    public void setHistory(AnalysisHistory history) {
        if (history == null) {
            history = new AnalysisHistory();
        }
        this.history = history;
        setData(history.getMatches());
    }
}
