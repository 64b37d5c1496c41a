/*
 * Defines what differs between the odds tabs. IndexSubFragment calls filterIndexes and then
 * deliverResult, whose listener shows the rows; createAdapter and getTitle are used once in
 * initView.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.content.Context;

import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.ui.match.score.adapter.IndexSubAdapter;

import java.util.List;

/**
 * 指数页一个页签（让球、欧指、大小球）的做法：从该类指数的全部公司里挑出要显示的行、交出结果、建表格适配器、标题。
 */
public interface IndexSubStrategy {

    /**
     * May receive null when the map has no list for the type.
     */
    List<MatchIndex> filterIndexes(List<MatchIndex> all);

    void deliverResult(List<MatchIndex> obtainIndexes, OnRxMainListener<List<MatchIndex>> resultListener);

    IndexSubAdapter createAdapter(Context context, int size);

    String getTitle();
}
