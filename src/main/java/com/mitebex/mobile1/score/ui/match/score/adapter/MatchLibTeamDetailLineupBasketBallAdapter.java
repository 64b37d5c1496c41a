package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.TeamDataBasketPlayer;

import java.util.List;

/**
 * 篮球球队阵容：itemType 1 的行是表头（号码、球员、位置），其它行是一名球员。
 */
public class MatchLibTeamDetailLineupBasketBallAdapter extends BaseQuickAdapter<TeamDataBasketPlayer, BaseViewHolder> {

    public MatchLibTeamDetailLineupBasketBallAdapter(@Nullable List<TeamDataBasketPlayer> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataBasketPlayer item, int position) {
        TextView row = (TextView) helper.itemView;
        if (item.getItemType() == 1) {
            row.setTypeface(Typeface.DEFAULT_BOLD);
            row.setTextColor(Color.parseColor("#FF333333"));
            row.setText("号码    球员    位置");
        } else {
            row.setTypeface(Typeface.DEFAULT);
            row.setTextColor(Color.parseColor("#FF505B71"));
            row.setText(text(item.getShirtNumber()) + "    " + text(item.getPlayerName()) + "    " + text(item.getPosition()));
        }
    }

    private static String text(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }
}
