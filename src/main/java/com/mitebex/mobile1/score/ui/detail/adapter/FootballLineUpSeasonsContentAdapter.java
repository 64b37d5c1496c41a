/*
 * ListView adapter for a player's season figures, one FootballLineupThisMatchData per row: starts
 * over substitute appearances, minutes played, goals with penalties, and assists. Rows are reused
 * through a ViewHolder kept in the view tag, and every call reads the list handed to the
 * constructor.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.data.FootballLineupThisMatchData;
import com.mitebex.mobile1.score.R;

import java.util.List;

public class FootballLineUpSeasonsContentAdapter extends BaseAdapter {
    public class ViewHolder {
        public TextView assistsView;
        public TextView goalView;
        public TextView startView;
        public TextView timeView;

        public ViewHolder(View view) {
            this.startView = (TextView) view.findViewById(R.id.tv_football_player_start_substitute);
            this.timeView = (TextView) view.findViewById(R.id.tv_football_player_time_length);
            this.goalView = (TextView) view.findViewById(R.id.tv_football_player_goal_penalty);
            this.assistsView = (TextView) view.findViewById(R.id.tv_football_player_assists);
        }
    }

    private Context context;
    private List<FootballLineupThisMatchData> items;

    /**
     * Stores the list reference as given, so later changes to that list show on the next refresh.
     */
    public FootballLineUpSeasonsContentAdapter(Context context, List<FootballLineupThisMatchData> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return this.items.size();
    }

    public FootballLineupThisMatchData getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.q_hg, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FootballLineupThisMatchData item = getItem(i);
        TextView textView = viewHolder.startView;
        // Starts and substitute appearances are joined by a slash; for example, 12 and 3 give
        // "12/3".
        textView.setText(item.startingNum + "/" + item.subsUp);
        // Minutes get an apostrophe suffix, so 90 becomes "90'".
        viewHolder.timeView.setText(item.playTime + "'");
        TextView goalView = viewHolder.goalView;
        // Penalties are shown only when positive: 3 goals with 1 penalty read "3/1", and 3 goals
        // with none read "3".
        if (item.penalties > 0) {
            goalView.setText(item.goal + "/" + item.penalties);
        } else {
            goalView.setText(item.goal + "");
        }
        viewHolder.assistsView.setText(item.assists);
        return view;
    }
}
