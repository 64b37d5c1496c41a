package com.mitebex.mobile1.circle.ui.activity;

import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.common.widget.SelectorCallbacks;

public final class CircleDetailClickListener implements Selector.OnItemClickListener {
    /**
     * Kept so that clicks can be sent on to this activity.
     */
    public final CircleDetailActivity activity;

    public CircleDetailClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // Sorting is handled by the static selectSortCode, so this listener holds no state apart
        // from the activity.
        CircleDetailActivity.selectSortCode(activity, position);
    }
}
