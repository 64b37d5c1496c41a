/*
 * A multi-item adapter for CircleDetailListBean.CircleItemBeam rows that starts with no data and
 * whose convert binds nothing to a row.
 */
package com.mitebex.mobile1.circle.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.circle.model.entity.CircleDetailListBean;

public class CircleDetailAdapter extends
        BaseMultiItemQuickAdapter<CircleDetailListBean.CircleItemBeam, BaseViewHolder> {

    /**
     * Being protected, it can be built only from this package or from a subclass.
     */
    protected CircleDetailAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailListBean.CircleItemBeam item, int position) {

    }
}
