/*
 * Binds barrage packs to rows showing three coloured barrage images, a "V" level label and an "X"
 * count label. The row gets a highlight background while its item is selected.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.match.LivePackData;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class BarrageListAdapter extends BaseQuickAdapter<LivePackData, BaseViewHolder> {
    public BarrageListAdapter(@Nullable List<LivePackData> data) {
        super(R.layout.y_4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePackData item, int position) {
        RelativeLayout rlBarrageLayout = helper.getView(R.id.rl_barrage_layout);
        ImageView iv_barrage_left = helper.getView(R.id.iv_barrage_left);
        ImageView iv_barrage_mid = helper.getView(R.id.iv_barrage_mid);
        ImageView iv_barrage_right = helper.getView(R.id.iv_barrage_right);
        TextView tv_barrage_level = helper.getView(R.id.tv_barrage_level);
        TextView tv_barrage_count = helper.getView(R.id.tvCount);
        // The background is cleared when the item is not selected, so a recycled row does not keep
        // the highlight.
        if (item.isSelected()) {
            rlBarrageLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.z_f));
        } else {
            rlBarrageLayout.setBackground(null);
        }
        // The level comes from the sort value. For example, 3 shows "V3".
        tv_barrage_level.setText("V" + item.getSorted());
        // Each of the three images is loaded with a placeholder argument of 0.
        ImgLoadUtil.loadImageWithPlaceholder(mContext, item.getColorBarrageLeftUrl(), iv_barrage_left, 0);
        ImgLoadUtil.loadImageWithPlaceholder(mContext, item.getColorBarrageBottomUrl(), iv_barrage_mid, 0);
        ImgLoadUtil.loadImageWithPlaceholder(mContext, item.getColorBarrageRightUrl(), iv_barrage_right, 0);
        // For example, a count of 5 shows "X5".
        tv_barrage_count.setText("X" + item.getCount());
    }
}
