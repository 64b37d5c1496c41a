/*
 * Renders a feature table whose head summary and per-match rows are both filled by a
 * FeatureStrategy. The adapter itself only inflates layouts and routes data to the strategy.
 * setData must run before views are requested: getCount is zero until matches is set, and the view
 * methods dereference strategy.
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

//特征 adapter
public class AnalysisFeatureAdapter extends BaseTableAdapter {

    /**
     * Views inflate from the parent's context, so this need not be set before any view is requested.
     */
    private Context context;

    private AnalysisHistory history;
    private List<MatchTeamInfo> matches;
    private FeatureStrategy strategy;

    /**
     * Stores the three references and nothing else. It triggers no refresh, so callers must call
     * notifyDataSetChanged themselves.
     */
    public void setData(AnalysisHistory history, List<MatchTeamInfo> matches, FeatureStrategy strategy) {
        this.history = history;
        this.matches = matches;
        this.strategy = strategy;
    }

    @Override
    public int getCount() {
        return matches == null ? 0 : matches.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null guard, so it is valid only for positions below
        // getCount.
        return matches.get(position);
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
        // The recycled view is ignored, and a new empty layout is inflated on each call.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analysis_empty, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analysis_feature_head, parent, false);
        }

        // While history is null, the summary is not bound, so the layout or recycled view keeps
        // its current content.
        if (history != null) {
            strategy.bindSummary(convertView, history);
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analysis_feature, parent, false);
        }

        MatchTeamInfo item = matches.get(position);

        // history can still be null here, because only the head checks it before binding.
        strategy.bindRow(convertView, history, item);

        return convertView;
    }

}
