/*
 * Contract for table adapters over MatchIndex rows: callers push new data with refresh and
 * first-row highlight flags, read it back, and stop all timers.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.score.data.MatchIndex;

import java.util.List;

public abstract class IndexSubAdapter extends BaseTableAdapter {

    public abstract void update(List<MatchIndex> datas, boolean scoreRefresh, boolean highlightFirst);

    public abstract List<MatchIndex> getData();

    public abstract void cancelAllTimers();

}
