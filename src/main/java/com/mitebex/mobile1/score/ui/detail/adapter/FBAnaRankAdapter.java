/*
 * Fills a league points table for the match analysis screen: a fixed header row, then one row per
 * LeaguePoint, or an empty view when there are none. Data enters only through update, which stores
 * the list and asks the table to redraw. Each row shows the league and rank, the team name, games
 * played (computed from win, draw and loss), the win/draw/loss split, goals for and against, and
 * points. Row backgrounds alternate by index.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.entity.LeaguePoint;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容详情-分析-积分排名的adapter
 */
public class FBAnaRankAdapter extends BaseTableAdapter {
    /**
     * Null until update is first called; getCount treats null as zero rows, so getView is not
     * reached before then.
     */
    private List<LeaguePoint> points;

    @Override
    public int getCount() {
        return this.points == null ? 0 : this.points.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are built straight from the list in getView, so no item object is exposed here.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.q_yi, parent, false);
        }
        return convertView;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.q_yr, parent, false);
        }

        TextView tv01 = convertView.findViewById(R.id.tv_01);
        TextView tv02 = convertView.findViewById(R.id.tv_02);
        TextView tv03 = convertView.findViewById(R.id.tv_03);
        TextView tv04 = convertView.findViewById(R.id.tv_04);
        TextView tv05 = convertView.findViewById(R.id.tv_05);
        TextView tv06 = convertView.findViewById(R.id.tv_06);
        View rlBgRoot = convertView.findViewById(R.id.rlBgRoot);

        // The index is valid because getCount bounds it by this list's size.
        LeaguePoint item = points.get(i);
        String leagueName = item.getLeagueName();
        String teamRank = item.getTeamRank();
        tv01.setText(leagueName + teamRank);
        tv02.setText(item.getCurrTeamNameLen4());
        String win = item.getWin();
        String lost = item.getLost();
        String draw = item.getDraw();
        // "0" stays if any of the three counts fails to parse. For example, "3", "2" and "1" give
        // "6", but "3", "", "1" gives "0".
        String value = "0";
        try {
            int total = Integer.parseInt(win) + Integer.parseInt(draw) + Integer.parseInt(lost);
            value = String.valueOf(total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv03.setText(value);
        tv04.setText(item.getWin() + "/" + item.getDraw() + "/" + item.getLost());
        tv05.setText(item.getGoal() + "/" + item.getLostGoal());
        tv06.setText(item.getPoint());

        // Even rows get the first skin color and odd rows the second, starting from index 0.
        if (i % 2 == 0) {
            rlBgRoot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_ffffff_66131823));
        } else {
            rlBgRoot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_F6F7F9_66121212));
        }

        return convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // A fresh empty view is inflated on each call, even when convertView is given.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_0t, parent, false);
        return convertView;
    }

    /**
     * A null list is replaced with an empty one, so the table shows its empty state instead of
     * keeping old rows.
     */
    public void update(List<LeaguePoint> points) {
        if (points == null) {
            points = new ArrayList<>();
        }
        this.points = points;
        notifyDataSetChanged();
    }

}
