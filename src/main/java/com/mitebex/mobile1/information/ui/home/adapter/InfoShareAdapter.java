/*
 * Shows one share target per row, each with an icon and a label picked by the bean's id. Ids 1 to
 * 4 each get their own pair, and any other id gets a default pair. Taps on a row's root reach the
 * owner as child clicks, and only the last row gets extra space below it.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.bean.InfoShareBean;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public class InfoShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {

    public InfoShareAdapter(@Nullable List<InfoShareBean> data) {
        super(R.layout.c_l, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean item, int pos) {
        // A null item returns early, so a recycled row keeps whatever icon, label and margin an
        // earlier bind gave it.
        if (item == null) {
            return;
        }
        int id = item.getId();

        ImageView imageView = helper.getView(R.id.iv_info_share_icon);
        TextView textView = (TextView) helper.getView(R.id.tv_info_share_type);
        // Registering the root as a child view sends taps on it to the owner's child-click
        // listener.
        helper.addOnClickListener(R.id.ll_share_root_view);
        // 对应不同的分享类型，展示不同的图片和类型
        switch (id) {
            case 1: {
                imageView.setBackgroundResource(R.drawable.e_3s);
                textView.setText(AppUtils.getString(R.string.y_b));
                break;
            }
            case 2: {
                imageView.setBackgroundResource(R.drawable.e_3f);
                textView.setText(AppUtils.getString(R.string.y_5));
                break;
            }
            case 3: {
                imageView.setBackgroundResource(R.drawable.e_30);
                textView.setText(AppUtils.getString(R.string.y_d));
                break;
            }
            case 4: {
                imageView.setBackgroundResource(R.drawable.e_3l);
                textView.setText(AppUtils.getString(R.string.y_r));
                break;
            }
            default: {
                imageView.setBackgroundResource(R.drawable.e_33);
                textView.setText(AppUtils.getString(R.string.y_i));
                break;
            }
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.ll_share_root_view).getLayoutParams();
        // Example: with 5 items, position 4 gets 20 dp below it and positions 0 to 3 get 0; the
        // else branch clears the margin when a recycled last row is reused higher up.
        if (pos == getItemCount() - 1) {
            layoutParams.bottomMargin = SmartUtil.dp2px(20);
        } else {
            layoutParams.bottomMargin = 0;
        }
    }
}
