/*
 * Lists a team's upcoming fixtures in the analysis tab. Each row shows the date, league, days
 * until the match, and the host and guest names. A name is highlighted by comparing the row's team
 * ids with the current team id given at construction. setHistory feeds the AnalysisHistory matches
 * into the common adapter base, and getCount limits the table to its first two rows.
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

/**
 * 内容详情-分析-特色分析adapter
 */
public class FBFeatureAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    /**
     * It stays null with the no-argument constructor, and then neither name in any row gets the
     * highlight color.
     */
    private String currTeamId;
    private AnalysisHistory history;

    /**
     * currTeamId is compared against each row's team ids; when it is null, no row matches.
     */
    public FBFeatureAdapter(String currTeamId) {
        this.currTeamId = currTeamId;
    }

    public FBFeatureAdapter() {
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.q_hf;
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.q_hw;
    }

    /**
     * The header layout is inflated by the base class and needs no data.
     */
    @Override
    protected void bindHeadView(View head, ViewGroup parent) {

    }

    @Override
    protected void bindItemView(int i, View convertView, ViewGroup parent, MatchTeamInfo item) {
        if (item == null) {
            return;
        }
        TextView tv01 = convertView.findViewById(R.id.tv_01);
        TextView tv02 = convertView.findViewById(R.id.tv_02);
        TextView tv03 = convertView.findViewById(R.id.tv_03);
        TextView tv05 = convertView.findViewById(R.id.tv_05);
        TextView tv06 = convertView.findViewById(R.id.tv_06);
        View rlBgRoot = convertView.findViewById(R.id.rlBgRoot);

        tv01.setText(formatDate(item.getMatchTime()));
        tv02.setText(item.getLeagueName());
        tv03.setText(item.getTimeInterval()+"天");
        tv05.setText(item.getHostTeamName());
        tv06.setText(item.getGuestTeamName());

        // The host name takes the stronger color when the current team is the row's guest, and the
        // guest name does when it is the row's host. Otherwise both use the muted color.
        tv05.setTextColor(currTeamId != null && currTeamId.equals(item.getGuestTeamId())
                ? SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF)
                : SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_74829B_99ffffff));
        tv06.setTextColor(currTeamId != null && currTeamId.equals(item.getHostTeamId())
                ? SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF)
                : SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_74829B_99ffffff));

        if (i % 2 == 0) {
            rlBgRoot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_ffffff_0affffff));
        } else {
            rlBgRoot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_F6F7F9_05ffffff));
        }
    }

    /**
     * At most two rows are shown; for example, five matches give a count of 2, and a null or empty
     * list gives 0.
     */
    @Override
    public int getCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return Math.min(items.size(), 2);
    }


    /**
     * A null history becomes a new empty AnalysisHistory before its matches are passed to setData.
     * The history is also kept in a field.
     */
    public void setHistory(AnalysisHistory history) {
        if (history == null) {
            history = new AnalysisHistory();
        }
        this.history = history;
        setData(history.getMatches());
    }
}
