/*
 * Table adapter with a grey header and one row per Trend: the team name, then three asia counts
 * and three dx counts. The name cell is coloured by comparing it with the host and guest names
 * given at construction.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.entity.Trend;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘路走势表：每支球队一行，亚盘赢、走、输与大小球大、走、小（全部场次），末列为走势描述；
 * 主队名红色、客队名蓝色。
 */
public class AnaGoalTrendAdapter extends BaseTableAdapter {

    /**
     * Seven columns, matching the seven cells built in getView.
     */
    private static final String[] HEAD = {"球队", "赢", "走", "输", "大", "走", "小"};

    private final String hostName;
    private final String guestName;
    private List<Trend> trends = new ArrayList<>();

    public AnaGoalTrendAdapter(String hostName, String guestName) {
        this.hostName = hostName;
        this.guestName = guestName;
    }

    @Override
    public int getCount() {
        return trends.size();
    }

    @Override
    public Object getItem(int position) {
        return trends.get(position);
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
    public View getHeadView(View convertView, ViewGroup parent) {
        return row(parent.getContext(), HEAD, Color.GRAY);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Trend t = trends.get(position);
        String name = t.getCurrTeamName();
        // Exact, case-sensitive match: the host name gets #FFFF4343, the guest name #FF2D6BF4, and
        // a null or unmatched name dark grey; if both names are equal, the host colour wins.
        int color = name != null && name.equals(hostName) ? Color.parseColor("#FFFF4343")
                : name != null && name.equals(guestName) ? Color.parseColor("#FF2D6BF4") : Color.DKGRAY;
        // The all-match win, draw and lost fields fill the columns in header order, asia first and
        // then dx.
        return row(parent.getContext(), new String[]{name, t.getAsiaAllWin(), t.getAsiaAllDraw(), t.getAsiaAllLost(),
                t.getDxAllWin(), t.getDxAllDraw(), t.getDxAllLost()}, color);
    }

    private static View row(Context context, String[] cells, int firstColor) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < cells.length; i++) {
            TextView text = new TextView(context);
            text.setText(cells[i] == null || cells[i].isEmpty() ? "-" : cells[i]);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, padding, 0, padding);
            // Only the first cell is coloured; the other cells keep the TextView default.
            if (i == 0) {
                text.setTextColor(firstColor);
            }
            // The name column has weight 2 and each other column 1, so across seven columns the
            // name takes 2 of 8 parts, a quarter of the width.
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, i == 0 ? 2f : 1f));
        }
        return row;
    }

    /** null 视为空表 */
    public void update(List<Trend> trends) {
        // Null becomes an empty list; a non-null list is kept by reference.
        this.trends = trends == null ? new ArrayList<>() : trends;
        notifyDataSetChanged();
    }
}
