/*
 * Reuses the parent adapter's anchor-row binding and only changes the enter button's label
 * according to the type given at construction.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class AnchorReservationSelectAdapter extends AnchorSelectAdapter{
    public AnchorReservationSelectAdapter(@Nullable List<AnchorInfo2> data, String type) {
        super(data,type);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo2 item, int position) {
        super.convert(helper, item, position);
        // Only the exact string "1" picks the first label; null or any other type gets the second.
        if("1".equals(type)) {
            helper.setText(R.id.tv_enter, "去看看");
        }else{
            helper.setText(R.id.tv_enter, "进入");
        }
    }
}
