/*
 * Lists skins by display name. Both the status icon and the name of the chosen skin are put into
 * the selected state, so any state-dependent styling applies to both views together.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.skin.SkinInfo;
import com.mitebex.mobile1.user.R;

public class SkinListAdapter extends BaseQuickAdapter<SkinInfo, BaseViewHolder> {

    public SkinListAdapter() {
        super(R.layout.item_skin);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkinInfo item, int position) {
        helper.setText(R.id.tvSkinName, item.showName);
        helper.getView(R.id.ivSkinStatus).setSelected(item.selected);
        helper.getView(R.id.tvSkinName).setSelected(item.selected);
    }
}
