/*
 * ListView adapter that shows each FootballLineupThisMatchData as a row with a shirt number and a
 * name. Rows are reused through a ViewHolder kept in the view tag.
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

public class FootballLineUpIndexAdapter extends BaseAdapter {
    public class ViewHolder {
        public TextView numberView;
        public TextView nameView;

        public ViewHolder(View view) {
            this.numberView = (TextView) view.findViewById(R.id.tv_football_player_number);
            this.nameView = (TextView) view.findViewById(R.id.tv_football_player_name);
        }
    }

    private Context context;
    private List<FootballLineupThisMatchData> items;

    public int getCount() {
        // Until items is set the list has no rows.
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * An index at or past the list size returns null instead of throwing, and getView then returns
     * that row without filling it.
     */
    public FootballLineupThisMatchData getItem(int i) {
        if (i >= this.items.size()) {
            return null;
        }
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        LayoutInflater from = LayoutInflater.from(this.context);
        // A row is inflated and tagged with a new holder only when no recycled view is passed in;
        // otherwise the recycled view's tag supplies the holder.
        if (view == null) {
            view = from.inflate(R.layout.q_hp, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FootballLineupThisMatchData item = getItem(i);
        if (item == null) {
            return view;
        }
        viewHolder.numberView.setText(item.shirtNumber + "");
        viewHolder.nameView.setText(item.name);
        return view;
    }
}
