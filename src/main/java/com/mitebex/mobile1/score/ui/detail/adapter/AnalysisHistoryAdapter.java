/*
 * Shows history as a summary head plus match rows. HistoryStrategy does all field binding, and
 * this adapter handles inflation through the constructor's context and the row count. All four
 * collaborators are fixed at construction. matches must be non-null, because getCount calls size
 * on it.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitebex.mobile1.baselib.api.entity.AnalysisHistory;
import com.mitebex.mobile1.baselib.api.entity.MatchTeamInfo;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.score.R;

import java.util.List;

public class AnalysisHistoryAdapter extends BaseTableAdapter {

    /**
     * While false, lists of three or more matches show only two rows.
     */
    private boolean expanded = false;

    private Context context;

    private AnalysisHistory history;
    private List<MatchTeamInfo> matches;
    private HistoryStrategy strategy;

    public AnalysisHistoryAdapter(Context context, AnalysisHistory history, List<MatchTeamInfo> matches, HistoryStrategy strategy) {
        this.context = context;
        this.history = history;
        this.matches = matches;
        this.strategy = strategy;
    }

    @Override
    public int getCount() {
        // Fewer than three matches always show in full. For example, 5 matches give 2 rows while
        // collapsed and 5 when expanded, while 2 matches give 2 either way.
        if (matches.size()<3){
            return matches.size();
        }
        return expanded ? matches.size() : 2;
    }

    @Override
    public Object getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // The recycled view is ignored, and a new empty layout is inflated from the stored context
        // on each call.
        return LayoutInflater.from(context).inflate(R.layout.item_analysis_empty, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_analysis_history_head, parent, false);
        }

        // While history is null, the summary is not bound.
        if(history != null) {
            strategy.bindSummary(convertView, history);
        }

        return convertView;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_analysis_match, parent, false);
        }

        // position is below getCount, which is never more than matches.size().
        MatchTeamInfo item = matches.get(position);

        strategy.bindRow(convertView, history, item);

        return convertView;
    }

}
