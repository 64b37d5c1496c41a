/*
 * Binds system message entries to rows showing a formatted creation time and the message content.
 * Only the first row gets a top margin, which leaves a gap above the list.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.MySystemMessageInfo;

import java.util.List;

public class MySystemMessageAdapter extends BaseQuickAdapter<MySystemMessageInfo, BaseViewHolder> {

    public MySystemMessageAdapter(@Nullable List<MySystemMessageInfo> data) {
        super(R.layout.item_my_system_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySystemMessageInfo item, int position) {
        // Row views are recycled, so every other position must reset the margin to zero. Without
        // this, a view first bound at position 0 would keep its 10dp gap when it is reused further
        // down.
        if(position == 0){
            ((ViewGroup.MarginLayoutParams)helper.itemView.getLayoutParams()).topMargin = (int) AppUtils.getDimension(R.dimen.dp_10);
        }else{
            ((ViewGroup.MarginLayoutParams)helper.itemView.getLayoutParams()).topMargin = 0;
        }
        // The created date goes through two different helpers: the baselib TimeUtils turns it into
        // a timestamp, and the base TimeUtils formats that timestamp for display.
        helper.setText(R.id.tv_msg_time,
                com.mitebex.mobile1.base.utils.TimeUtils.formatTime(TimeUtils.toTimestamp(item.getCreatedDate())));
        helper.setText(R.id.tv_msg_conent, item.getContent());
    }
}
