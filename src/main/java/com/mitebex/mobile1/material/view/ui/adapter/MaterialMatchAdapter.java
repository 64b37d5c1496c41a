/*
 * Binds rows exactly as MaterialAdapter does but always hides the match list. The override runs
 * after convert has set that list's visibility, so hiding it takes effect.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialData;

public class MaterialMatchAdapter extends MaterialAdapter {

    @Override
    protected void bindProphecyInfo(BaseViewHolder helper, MaterialData item, int position) {
        super.bindProphecyInfo(helper, item, position);
        helper.setGone(R.id.layout_match, false);
    }

}
