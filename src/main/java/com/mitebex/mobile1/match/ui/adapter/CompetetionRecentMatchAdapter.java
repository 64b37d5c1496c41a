/*
 * Lists a team's matches with title rows mixed in. getDefItemViewType maps each item to a view
 * type by its class, getLayoutId picks the matching row layout, and convert fills the row. The
 * isRecentMatch flag set at construction decides whether match rows show the score or a VS label
 * with a follow toggle.
 */
package com.mitebex.mobile1.match.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.CompetetionRecentMatchBean;

/**
 * 战队近期战绩 / 赛程：小标题（日期与赛事）与比赛行混排。
 * 赛程（isRecentMatch 为 false）的比赛行显示收藏按钮，近期战绩显示比分。
 */
public class CompetetionRecentMatchAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_MATCH = 1;

    private final boolean isRecentMatch;

    public CompetetionRecentMatchAdapter(boolean isRecentMatch, int sportId) {
        super(R.layout.item_competetion_recent_match);
        this.isRecentMatch = isRecentMatch;
        // Registers clicks on the follow icon, so the host receives them through the adapter's
        // child click listener.
        addChildClickViewIds(R.id.iv_expand);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Any item that is not a HeadTitle is treated as a match row and is later cast to
        // MatchMainInfo, so the data list may hold only these two types.
        return getItem(position) instanceof CompetetionRecentMatchBean.HeadTitle ? TYPE_TITLE : TYPE_MATCH;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_TITLE ? R.layout.item_competetion_recent_match_title : R.layout.item_competetion_recent_match;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        if (item instanceof CompetetionRecentMatchBean.HeadTitle) {
            CompetetionRecentMatchBean.HeadTitle title = (CompetetionRecentMatchBean.HeadTitle) item;
            // Keeps only the text before the first space of matchTime; a null time or a null
            // tournament name becomes an empty string.
            String day = title.matchTime == null ? "" : title.matchTime.split(" ")[0];
            holder.setText(R.id.tv_title, day + " " + (title.tournamentName == null ? "" : title.tournamentName));
            return;
        }
        CompetetionRecentMatchBean.MatchMainInfo match = (CompetetionRecentMatchBean.MatchMainInfo) item;
        holder.setText(R.id.tv_host_name, match.hostName);
        holder.setText(R.id.tv_away_name, match.awayName);
        holder.setText(R.id.tv_score, isRecentMatch ? match.hostScore + " : " + match.awayScore : "VS");
        // The follow icon is hidden for recent results and shown for fixtures; its selected state
        // is on whenever hasFollow is nonzero.
        holder.setGone(R.id.iv_expand, isRecentMatch);
        holder.getView(R.id.iv_expand).setSelected(match.hasFollow != 0);
    }
}
