/*
 * Shows a fixed-layout grid of FilterOdsBean cells, each with a formatted value and a size count.
 * A tap flips the bean's selected flag. It then posts a MatchFilterSingleEvent built from the
 * select key, the adapter's filterType, the size and the new flag. Unlike the league and country
 * cells, this event has no level argument. MatchFilterOdsAdapter creates one of these per group
 * row.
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
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.MatchFilterSingleEvent;
import com.mitebex.mobile1.score.data.FilterOdsBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//赛事筛选
public class MatchEventOdsFilterItemAdapter extends BaseRecyclerAdapter<FilterOdsBean> {


    /**
     * type is stored as filterType and copied into every event this adapter posts.
     */
    public MatchEventOdsFilterItemAdapter(@NotNull Context context, int type) {
        super(context);
        filterType = type;
    }

    @NotNull
    @Override
    public BaseViewHolder<FilterOdsBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // Every cell uses layout q_ov, whatever the grid width.
        return new MatchEventFilterItemHolder(getContext(), parent, R.layout.q_ov);
    }

    private int filterType;

    /**
     * Binds an odds bean onto the shared filter cell views and reports taps.
     */
    class MatchEventFilterItemHolder extends BaseViewHolder<FilterOdsBean> {
        public MatchEventFilterItemHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutID) {
            super(context, parent, layoutID);
        }

        @Override
        public void bindData(FilterOdsBean data) {

            // The suffix "球" is added to oValue unless oValue equals the constant
            // StringChartEncrypt.string_encrypt6, in which case the value is shown alone.
            String value = data.getoValue() + (data.getoValue().equals(StringChartEncrypt.string_encrypt6) ? "" : "球");

            setText(R.id.tvMatchEventFilterLeagueName, value);
            // The count shown is getSize(), turned into text with String.valueOf.
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(data.getSize()));

            ImageView ivMatchEventFilterSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);

            // The background and the selected state are applied on every bind, so recycled cells
            // reflect the current bean.
            itemView.setBackgroundResource(R.drawable.y_h);
            itemView.setSelected(data.isSelected());

            if (data.isSelected()) {
                ivMatchEventFilterSelect.setVisibility(VISIBLE);
            } else {
                ivMatchEventFilterSelect.setVisibility(VISIBLE);
            }

            // Selected cells show drawable e_qd and color skin_67B6FF_A4D3FF. Unselected cells
            // show e_q5, with different colors for the label and the count.
            if (isSelected(R.id.ivMatchEventFilterSelect, data.isSelected())) {
                setImageRes(ivMatchEventFilterSelect, R.drawable.e_qd);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_67B6FF_A4D3FF));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_67B6FF_A4D3FF));
            } else {
                setImageRes(ivMatchEventFilterSelect, R.drawable.e_q5);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_B6BFCE_66FFFFFF));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_d0d7e5_4cffffff));
            }

        }

        /**
         * After base handling the flag is flipped in place, and the event reports the flipped
         * value keyed by getSelectKey().
         */
        @Override
        protected void onItemClick(FilterOdsBean item) {
            super.onItemClick(item);
            item.setSelected(!item.isSelected());
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                    .post(new MatchFilterSingleEvent(item.getSelectKey(), filterType, item.getSize(), item.isSelected()));

        }

    }

}
