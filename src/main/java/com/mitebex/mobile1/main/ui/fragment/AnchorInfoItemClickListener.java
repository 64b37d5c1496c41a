/*
 * Forwards each item selection from a Selector to the static
 * AnchorInfoNewFragment.onSelectorItemSelected, passing the fragment given at construction and the
 * selected index unchanged.
 */
package com.mitebex.mobile1.main.ui.fragment;

import com.mitebex.mobile1.common.widget.Selector;

public final class AnchorInfoItemClickListener implements Selector.OnItemClickListener {
    public final AnchorInfoNewFragment fragment;

    public AnchorInfoItemClickListener(AnchorInfoNewFragment anchorInfoNewFragment) {
        this.fragment = anchorInfoNewFragment;
    }

    @Override
    public final void onItemSelected(int i) {
        AnchorInfoNewFragment.onSelectorItemSelected(this.fragment, i);
    }
}
