/*
 * Binds each circle's icon and name into a q_xj row, and sets the margins of the row's divider
 * line. Every row but the last gets a dp_14 left inset; the last row's divider has no margins.
 */
package com.mitebex.mobile1.circle.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.circle.model.entity.CircleHotItemBean;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;

import java.util.List;

public class CircleSelectAdapter extends BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> {

    public CircleSelectAdapter(@Nullable List<CircleHotItemBean> data) {
        super(R.layout.q_xj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHotItemBean item, int position) {
        ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, item.icon, helper.getView(R.id.ivCircleLogo));
        helper.setText(R.id.tvCircleName, item.circleName);
        View line = helper.getView(R.id.line);
        // The cast requires the line's params to be LinearLayout.LayoutParams; any other type
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        // Example with 5 items: position 4 gets zero margins and positions 0 to 3 get the dp_14
        // inset. Both branches set the margins because recycled rows keep the value from their
        // previous position.
        if (position == getItemCount() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_14), 0, 0, 0);
        }
        line.setLayoutParams(layoutParams);
    }
}
