/*
 * Relays each Selector item selection to the static LiveGsFragment.selectPageOf, passing the
 * fragment supplied at construction together with the chosen index.
 */
package com.mitebex.mobile1.main.ui.fragment;

import com.mitebex.mobile1.common.widget.Selector;

public final class LiveGsItemClickListener implements Selector.OnItemClickListener {
    public final LiveGsFragment fragment;

    public LiveGsItemClickListener(LiveGsFragment liveGsFragment) {
        this.fragment = liveGsFragment;
    }

    @Override
    public final void onItemSelected(int i) {
        LiveGsFragment.selectPageOf(this.fragment, i);
    }
}
