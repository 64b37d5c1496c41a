/*
 * Turns a Selector item selection into a call to the static GsRecordFragment.reloadRecordsOf,
 * handing it the stored fragment and the selected index unchanged.
 */
package com.mitebex.mobile1.main.ui.fragment;

import com.mitebex.mobile1.common.widget.Selector;

public final class GsRecordItemClickListener implements Selector.OnItemClickListener {
    public final GsRecordFragment fragment;

    public GsRecordItemClickListener(GsRecordFragment gsRecordFragment) {
        this.fragment = gsRecordFragment;
    }

    @Override
    public final void onItemSelected(int i) {
        GsRecordFragment.reloadRecordsOf(this.fragment, i);
    }
}
