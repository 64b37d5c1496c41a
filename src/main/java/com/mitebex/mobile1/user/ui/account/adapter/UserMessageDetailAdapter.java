/*
 * Holds string items on a base adapter given layout id 0, and its convert binds nothing. Its
 * protected constructor limits creation to this package or subclasses.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UserMessageDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
    }

    protected UserMessageDetailAdapter() {
        super(0);
    }
}
