/*
 * Filtering strategy for an index sub-list that drops null entries and the max, min and average
 * summary rows, keeping the rest in their original order. Results go straight to the listener, the
 * title comes from a string resource, and rows are shown by a YPanAdapter set up with the pan type
 * from getPanType.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.content.Context;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.ui.match.score.adapter.IndexSubAdapter;
import com.mitebex.mobile1.score.ui.match.score.adapter.YPanAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RQIndexSubStrategy implements IndexSubStrategy {
    @Override
    public List<MatchIndex> filterIndexes(List<MatchIndex> all) {

        // Copies the input so the caller's list stays unchanged; null input returns an empty list.
        List<MatchIndex> obtainIndexes = new ArrayList<>();
        if (all == null){
            return obtainIndexes;
        }
        obtainIndexes.addAll(all);
        if (obtainIndexes.size() > 0){
            Iterator<MatchIndex> iterator = obtainIndexes.iterator();
            while (iterator.hasNext()){
                MatchIndex matchIndex = iterator.next();
                // Removing through the iterator keeps the loop valid while entries are dropped.
                if (matchIndex == null || matchIndex.isMaxBookId() || matchIndex.isMinBookId() || matchIndex.isAvgBookId()){
                    iterator.remove();
                }
            }
        }
        return obtainIndexes;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.q_cg);
    }

    @Override
    public void deliverResult(List<MatchIndex> obtainIndexes, OnRxMainListener<List<MatchIndex>> resultListener) {
        if (resultListener == null){
            return;
        }
        resultListener.onMainThread(obtainIndexes);
    }

    @Override
    public IndexSubAdapter createAdapter(Context context, int size) {
        // The pan type comes from getPanType rather than a literal, so a subclass overriding that
        // method changes the adapter without overriding this one.
        return new YPanAdapter(context, size, getPanType());
    }

    /**
     * Pan type passed to the adapter.
     */
    public int getPanType(){
        // Always 1 here; the method is public and not final, so subclasses may return another
        // type.
        return 1;
    }
}
