/*
 * Forwards each item click from a Selector to FBComparatorFragment's static handleItemClick,
 * passing along the fragment given at construction and the clicked index.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.common.widget.SelectorCallbacks;

public final class FBComparatorItemListener implements Selector.OnItemClickListener {
	public final FBComparatorFragment fragment;

	public FBComparatorItemListener(FBComparatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(int i) {
		FBComparatorFragment.handleItemClick(this.fragment, i);
	}
}
