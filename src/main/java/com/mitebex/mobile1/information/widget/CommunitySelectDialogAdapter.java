/*
 * Binds SelectData rows into a list of an icon plus a label, with both views' selected state taken
 * from each item's select flag. convert writes the label, adding a day suffix when showDays is on,
 * except for one literal shown as it is. selectItem keeps the selection single by clearing every
 * flag, setting one, and then rebinding the whole list.
 */
package com.mitebex.mobile1.information.widget;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.SelectData;

import java.util.List;

public class CommunitySelectDialogAdapter extends BaseQuickAdapter<SelectData, BaseViewHolder> {

    private boolean showDays = true;

    public CommunitySelectDialogAdapter(@Nullable List<SelectData> data, boolean showDays) {
        super(R.layout.item_community_select_dialog, data);
        this.showDays = showDays;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectData data, int position) {
        ImageView selectView = holder.getView(R.id.ivSelect);
        TextView textView = holder.getView(R.id.tvSelect);

        String days = data.text;

        if(showDays) {
            // This literal is shown without the day suffix. Every other text gets the suffix, for
            // example "7" becomes "7天".
            if("永久".equals(days)) {
                textView.setText(data.text);
            } else {
                textView.setText(days+"天");
            }
        } else {
            textView.setText(days);
        }

        // Selected state drives both the icon and the label, so their selected-state drawables and
        // colors change together.
        selectView.setSelected(data.select);
        textView.setSelected(data.select);
    }

    /**
     * Clears every flag before setting the new one, so only one item is ever selected. A position
     * outside the data list throws before notifyDataSetChanged runs.
     */
    public void selectItem(int position) {
        List<SelectData> data = getData();
        for(SelectData sd : data) {
            sd.select = false;
        }

        data.get(position).select = true;
        notifyDataSetChanged();
    }

}
