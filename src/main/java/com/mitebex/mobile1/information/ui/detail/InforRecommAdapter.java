/*
 * Adapts AuthorBean items for a list; it passes layout id 0 to the base adapter, and its convert
 * binds nothing.
 */
package com.mitebex.mobile1.information.ui.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.data.AuthorBean;

public class InforRecommAdapter extends BaseQuickAdapter<AuthorBean, BaseViewHolder> {



    /**
     * Protected, so only this package or subclasses can create it.
     */
    protected InforRecommAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorBean item, int position) {
    }
}
