/*
 * Table adapter with a header row and one row per goal-count entry, showing the host rate on the
 * left and the guest rate on the right. Every row is a new horizontal LinearLayout of three
 * equal-width centered cells.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.entity.GoalInfo;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 进球数统计表：每行一个进球数档（goalNum，如 "0球"、"3+球"），主队与客队在该档的场次占比（hostRate、guestRate）。
 */
public class AnaGoalNumAdapter extends BaseTableAdapter {

    /**
     * Team names appear only in the header cells.
     */
    private final String hostName;
    private final String guestName;
    private List<GoalInfo> goals = new ArrayList<>();

    /**
     * The names are fixed for the adapter's life; a null or empty name shows as "-".
     */
    public AnaGoalNumAdapter(String hostName, String guestName) {
        this.hostName = hostName;
        this.guestName = guestName;
    }

    @Override
    public int getCount() {
        return goals.size();
    }

    @Override
    public Object getItem(int position) {
        return goals.get(position);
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
        // convertView is not reused; a new row is built on every call.
        return row(parent.getContext(), new String[]{hostName, "进球数", guestName});
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoalInfo goal = goals.get(position);
        // The goal band sits between the two rates, matching the header's host, label, guest
        // order.
        return row(parent.getContext(), new String[]{goal.getHostRate(), goal.getGoalNum(), goal.getGuestRate()});
    }

    private static View row(Context context, String[] cells) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (String cell : cells) {
            TextView text = new TextView(context);
            // Null or empty cells show "-" so every column keeps a visible entry.
            text.setText(cell == null || cell.isEmpty() ? "-" : cell);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, padding, 0, padding);
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    /** null 视为空表 */
    public void update(List<GoalInfo> goals) {
        // A non-null list is kept by reference, not copied, so later changes the caller makes to
        // it show after the next refresh.
        this.goals = goals == null ? new ArrayList<>() : goals;
        notifyDataSetChanged();
    }
}
