/*
 * Table adapter that gives each Distribution two rows under a fixed eight-column header: the even
 * position holds the team's "进" row and the next odd position its "失" row. Rows are built fresh as
 * horizontal LinearLayouts of equal-weight centered cells, and null or empty values show as "-".
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.entity.Distribution;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 进球时间分布表：表头为 15 分钟一段的时间段；每支球队两行，"进"行为各段进球数（host*），"失"行为各段失球数（guest*），
 * 末列为合计。
 */
public class AnaGoalTimeAdapter extends BaseTableAdapter {

    /**
     * Eight columns, matched by both row layouts in getView: a label, six time bands, then the
     * total.
     */
    private static final String[] HEAD = {"球队", "0-15", "16-30", "31-45", "46-60", "61-75", "76-90", "合计"};

    private List<Distribution> distributions = new ArrayList<>();

    @Override
    public int getCount() {
        // Two rows per entry, so three distributions give six rows.
        return distributions.size() * 2;
    }

    @Override
    public Object getItem(int position) {
        // Integer division maps both rows of a pair to one entry; positions 4 and 5 both give
        // entry 2.
        return distributions.get(position / 2);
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
        return row(parent.getContext(), HEAD);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Distribution d = distributions.get(position / 2);
        String[] cells;
        // Even rows take the host range fields and winTotal under the team name; odd rows take the
        // guest range fields and lostTotal under a bare "失" label.
        if (position % 2 == 0) {
            cells = new String[]{d.getTeamName() + " 进", d.getHostRange15(), d.getHostRange30(), d.getHostRange45(),
                    d.getHostRange60(), d.getHostRange75(), d.getHostRange90(), d.getWinTotal()};
        } else {
            cells = new String[]{"失", d.getGuestRange15(), d.getGuestRange30(), d.getGuestRange45(),
                    d.getGuestRange60(), d.getGuestRange75(), d.getGuestRange90(), d.getLostTotal()};
        }
        return row(parent.getContext(), cells);
    }

    private static View row(Context context, String[] cells) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (String cell : cells) {
            TextView text = new TextView(context);
            text.setText(cell == null || cell.isEmpty() ? "-" : cell);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, padding, 0, padding);
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    /** null 视为空表 */
    public void update(List<Distribution> distributions) {
        // A non-null list is kept by reference; null is replaced by an empty list, so getCount
        // returns 0.
        this.distributions = distributions == null ? new ArrayList<>() : distributions;
        notifyDataSetChanged();
    }
}
