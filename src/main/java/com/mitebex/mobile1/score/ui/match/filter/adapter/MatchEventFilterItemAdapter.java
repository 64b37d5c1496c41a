/*
 * Shows a grid of selectable league cells, one per MatchFilterDataLeagueBean, each with the bean's
 * cnAlias and match count. A tap flips the bean's selected flag in place. It then posts a
 * MatchFilterSingleEvent on the "MatchEventFilterRxBusEvent" channel with the bean id, level 1,
 * the filterType, the count and the new flag. MatchFilterSubAdapter builds one of these inside
 * each of its group rows.
 */
package com.mitebex.mobile1.score.ui.match.filter.adapter;

import static android.view.View.VISIBLE;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.base.recycler.BaseRecyclerAdapter;
import com.mitebex.mobile1.baselib.base.recycler.BaseViewHolder;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.MatchFilterSingleEvent;
import com.mitebex.mobile1.score.data.MatchFilterDataLeagueBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//赛事筛选
public class MatchEventFilterItemAdapter extends BaseRecyclerAdapter<MatchFilterDataLeagueBean> {

    /**
     * Holder that maps a league bean onto the name, count and select icon views, and reports taps.
     */
    class MatchEventFilterItemHolder extends BaseViewHolder<MatchFilterDataLeagueBean> {

        public MatchEventFilterItemHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutID) {
            super(context, parent, layoutID);
        }

        @Override
        public void bindData(MatchFilterDataLeagueBean data) {

            // The label is the cnAlias, not the country. Only the country variant of this cell
            // shows the country.
            setText(R.id.tvMatchEventFilterLeagueName, data.getCnAlias());
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(data.getMatchCount()));

            ImageView ivMatchEventFilterSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);

            // Resetting the background and mirroring the selected flag on itemView for every bind
            // stops recycled cells from showing a stale selection.
            itemView.setBackgroundResource(R.drawable.y_h);
            itemView.setSelected(data.isSelected());

            if (data.isSelected()) {
                ivMatchEventFilterSelect.setVisibility(VISIBLE);
            } else {
                ivMatchEventFilterSelect.setVisibility(VISIBLE);
            }

            // Selected cells get drawable e_qd and color_theme_color on both texts. Unselected
            // cells get e_q5, with separate skin colors for the name and the count.
            if (isSelected(R.id.ivMatchEventFilterSelect, data.isSelected())) {
                setImageRes(ivMatchEventFilterSelect, R.drawable.e_qd);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
            } else {
                setImageRes(ivMatchEventFilterSelect, R.drawable.e_q5);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_40495A_66FFFFFF));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_20242D_ccFFFFFF));
            }

        }

        /**
         * The flag is toggled on the shared bean after base handling, so a later rebind shows the
         * change.
         */
        @Override
        protected void onItemClick(MatchFilterDataLeagueBean item) {
            super.onItemClick(item);
            // Level 1 together with getId() tells listeners that a league id changed. The country
            // adapter sends level 3 with a category id instead.
            item.setSelected(!item.isSelected());

            // level 1: league
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                    .post(new MatchFilterSingleEvent(item.getId(), 1, filterType
                            , item.getMatchCount(), item.isSelected()));

        }

    }

    /**
     * filterType is passed into each event. spanCount only decides the layout.
     */
    private int filterType;
    private int spanCount;

    public MatchEventFilterItemAdapter(@NotNull Context context, int filterCategory, int spanCount) {
        super(context);
        this.filterType = filterCategory;
        this.spanCount = spanCount;
    }

    @NotNull
    @Override
    public BaseViewHolder<MatchFilterDataLeagueBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // A single column (spanCount == 1) gets q_oj; wider grids get q_ov.
        return new MatchEventFilterItemHolder(getContext(), parent,
                spanCount == 1 ? R.layout.q_oj : R.layout.q_ov);
    }

}
