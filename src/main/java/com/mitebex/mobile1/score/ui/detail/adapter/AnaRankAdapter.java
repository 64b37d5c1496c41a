/*
 * Feeds a standings table, made of a header and one row per LeaguePoint, from a list that update
 * supplies. getCount treats a list that was never set as empty. Each row turns the entry's string
 * fields into seven columns: "-" replaces missing values, a win rate is derived, and the
 * background alternates with row parity.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.entity.LeaguePoint;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.ArithUtil;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.List;

//积分榜 adapter
public class AnaRankAdapter extends BaseTableAdapter {

    /**
     * Assigned only by update, which swaps null for an empty list. The list is kept by reference
     * and stays null until the first update.
     */
    private List<LeaguePoint> points;

    @Override
    public int getCount() {
        return points == null ? 0 : points.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // The recycled convertView is ignored, so a fresh empty layout is inflated on every call.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_rank_empty, parent, false);
        return convertView;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_rank_head, parent, false);
        }

        TextView tvSlProp = convertView.findViewById(R.id.tv_sl);
        // This column label is the only part of the head that is set in code.
        tvSlProp.setText(StringChartEncrypt.sl);

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_rank, parent, false);
        }

        TextView tv01 = convertView.findViewById(R.id.tv_01);
        TextView tv02 = convertView.findViewById(R.id.tv_02);
        TextView tv03 = convertView.findViewById(R.id.tv_03);
        TextView tv04 = convertView.findViewById(R.id.tv_04);
        TextView tv05 = convertView.findViewById(R.id.tv_05);
        TextView tv06 = convertView.findViewById(R.id.tv_06);
        TextView tv07 = convertView.findViewById(R.id.tv_07);

        // Needs a non-null points list and a position below getCount.
        LeaguePoint point = points.get(position);
        String depart;

        // An empty depart falls back to the default string resource. Either value is then prefixed
        // to the rank in the first column.
        if (TextUtils.isEmpty(point.getDepart())) {
            depart = AppUtils.getString(R.string.rank_default_depart);
        } else {
            depart = point.getDepart();
        }

        tv01.setText(TextUtils.isEmpty(point.getTeamRank()) ? "-" : depart + point.getTeamRank());
        tv02.setText(TextUtils.isEmpty(point.getCurrTeamNameLen4()) ? "-" : point.getCurrTeamNameLen4());
        // The rate is win / (win + lost) * 100, rounded to one decimal and followed by "%". For
        // example, win "7" and lost "3" give 7 / 10 * 100 = 70 before rounding. A zero total shows
        // "-" instead of dividing by zero.
        String win = point.getWin() + "-" + point.getLost();
        float total = StringParser.toFloat(point.getWin()) + StringParser.toFloat(point.getLost());
        String rate = total == 0 ? "-" : ArithUtil.round((StringParser.toFloat(point.getWin()) / total * 100f), 1) + "%";
        // When both counts are empty, "-" overrides whatever the lines above built for the record
        // and the rate.
        if (TextUtils.isEmpty(point.getWin()) && TextUtils.isEmpty(point.getLost())) {
            win = "-";
            rate = "-";
        }
        tv03.setText(win);
        tv04.setText(rate);
        tv05.setText(TextUtils.isEmpty(point.getPoints()) ? "-" : point.getPoints());
        tv06.setText(TextUtils.isEmpty(point.getLostPoints()) ? "-" : point.getLostPoints());
        // A positive streak shows the count with the positive suffix. A negative streak shows its
        // absolute value with the negative suffix, so "-3" shows 3 followed by the negative
        // suffix. Zero or an empty value shows "-".
        if (!TextUtils.isEmpty(point.getContinuousStatus())) {
            int n = StringParser.toInt(point.getContinuousStatus());
            if (n > 0) {
                tv07.setText(n + AppUtils.getString(R.string.streak_positive_suffix));
            } else if (n < 0) {
                n = n * -1;
                tv07.setText(n + AppUtils.getString(R.string.streak_negative_suffix));
            } else {
                tv07.setText("-");
            }
        } else {
            tv07.setText("-");
        }

        // Even positions take the first skin color and odd positions the second. The color is set
        // on every bind, so a recycled row does not keep the other stripe.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_ffffff_66131823));
        } else {
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_F6F7F9_66121212));
        }

        return convertView;
    }

    /**
     * Replaces the list and redraws. A null argument becomes an empty list, so getCount returns
     * zero instead of dereferencing null.
     */
    public void update(List<LeaguePoint> points) {
        if (points == null) {
            points = new ArrayList<>();
        }
        this.points = points;
        notifyDataSetChanged();
    }

}
