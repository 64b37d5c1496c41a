/*
 * Filtering strategy for an index sub-list that keeps only bookmaker rows, dropping null entries
 * and the max, average and min summary rows. Results are handed straight to the listener, rows are
 * shown by a EuropeanIndexAdpater, and the title is a fixed string.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.content.Context;

import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.ui.match.score.adapter.EuropeanIndexAdpater;
import com.mitebex.mobile1.score.ui.match.score.adapter.IndexSubAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OZIndexSubStrategy implements IndexSubStrategy {
    @Override
    public List<MatchIndex> filterIndexes(List<MatchIndex> all) {
        // Works on a new list, so the caller's list is never changed; a null input gives an empty
        // list.
        List<MatchIndex> obtain = new ArrayList<>();
        if (all == null){
            return obtain;
        }
        obtain.addAll(all);

        if (obtain.size() > 0){
            Iterator<MatchIndex> iterator = obtain.iterator();
            while (iterator.hasNext()){
                MatchIndex matchIndex = iterator.next();
                // Removal goes through the iterator, since removing from the list inside the loop
                // would throw ConcurrentModificationException.
                if (matchIndex == null || matchIndex.isMaxBookId() || matchIndex.isAvgBookId() || matchIndex.isMinBookId()){
                    iterator.remove();
                }
            }
        }
        return obtain;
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
        // The size argument goes unchanged into the adapter's constructor.
        return new EuropeanIndexAdpater(context, size);
    }

    @Override
    public String getTitle() {
        return "历史同赔";
    }
}
