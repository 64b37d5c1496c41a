/*
 * Binds a multi-type hot-list row by passing its item type to a matching per-type handler, then
 * setting the row's outer margins. Every row gets a 12dp top and side margin, and only the final
 * row also gets a 12dp bottom margin.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.anchor.data.AnchorFindHotData;
import com.mitebex.mobile1.common.utils.DisplayUtil;

public class AnchorFindHotAdapter extends BaseMultiItemQuickAdapter<AnchorFindHotData, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, AnchorFindHotData item, int position ) {
        switch (item.getItemType()) {
            case 1:
                handleTypeOne();
                break;
            case 2:
                handleTypeTwo();
                break;
            case 3:
                handleTypeThree();
                break;
        }
        View itemView = holder.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The bottom margin is zero for every row but the last, so the gap between rows comes only
        // from the next row's top margin. With 5 rows, only position 4 gets 12dp below it.
        if (position == this.getItemCount() - 1) {
            layoutParams.setMargins(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
        } else {
            layoutParams.setMargins(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12),0);
        }
        itemView.setLayoutParams(layoutParams);
    }
    private void handleTypeOne() {

    }

    private void handleTypeTwo() {

    }
    private void handleTypeThree() {

    }
    protected AnchorFindHotAdapter() {
        super(null);
    }
}
