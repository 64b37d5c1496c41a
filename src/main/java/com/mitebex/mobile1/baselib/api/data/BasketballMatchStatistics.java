/*
 * Wraps one MatchCompareView.Model so that it can appear as an entry in a multi-item list.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.widget.MatchCompareView;

/** 篮球技术统计的一行（列表项类型 2） */
public class BasketballMatchStatistics implements MultiItemEntity {
    private MatchCompareView.Model data;

    public MatchCompareView.Model getData() {
        return data;
    }

    public BasketballMatchStatistics(MatchCompareView.Model data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        // The adapter chooses this row's layout from the fixed value 2, so the value must match
        // the type the adapter registers for statistics rows.
        return 2;
    }
}
