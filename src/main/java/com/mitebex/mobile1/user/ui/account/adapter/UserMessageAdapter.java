/*
 * Writes a message's title and content into three text views; the title is also written into the
 * time view.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.MesTypeListBeen;

public class UserMessageAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int position) {
        helper.setText(R.id.tvMsgTitle, item.getTitle());
        helper.setText(R.id.tvMsgTime, item.getTitle());
        helper.setText(R.id.tvMsgContent, item.getContent());
    }

    /**
     * Passes layout id 0 to the base adapter. The constructor is protected, so only subclasses or
     * code in this package can create one.
     */
    protected UserMessageAdapter() {
        super(0);
    }
}
