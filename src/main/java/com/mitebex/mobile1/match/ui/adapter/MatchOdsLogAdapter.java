/*
 * Fills one odds-history row. It shows the home and away values in colours supplied by the item,
 * the return rate with a "%" suffix, and the update time formatted by TimeUtils.formatTimeString.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.MatchOdsLogData;

import org.jetbrains.annotations.NotNull;

public class MatchOdsLogAdapter extends BaseQuickAdapter<MatchOdsLogData,BaseViewHolder> {
    public MatchOdsLogAdapter(){
        super(R.layout.a_g);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MatchOdsLogData item, int position) {
        if(item == null){
            return;
        }
        holder.getAdapterPosition();
        TextView indexHome=holder.getView(R.id.tv_index_home);
        TextView indexAway=holder.getView(R.id.tv_index_away);
        // The colour comes from the item on every bind, so a recycled row never keeps the previous
        // row's colour.
        indexHome.setTextColor(item.getHomeColorRes());
        indexHome.setText(item.getHomeValue());
        indexAway.setTextColor(item.getAwayColorRes());
        indexAway.setText(item.getAwayValue());
        // The return value is shown as given, followed by "%".
        holder.setText(R.id.tv_index_reback,item.getReBack()+"%");
        String time=item.getUpdateTime();
        holder.setText(R.id.tv_index_time, TimeUtils.formatTimeString(time));
    }
}
