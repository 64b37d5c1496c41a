/*
 * Binds wallet spend records into rows with an image for the flow type, the type name, the time, a
 * signed amount and a state. The status, looked up through BallTkStatus, decides both the amount
 * color and the state text.
 */
package com.mitebex.mobile1.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.BallTkStatus;
import com.mitebex.mobile1.user.data.WallSpendData;

import java.util.List;

public class SpendListAdapter extends BaseQuickAdapter<WallSpendData.WallSpendListData, BaseViewHolder> {
    public SpendListAdapter(@Nullable List<WallSpendData.WallSpendListData> data) {
        super(R.layout.q_mr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallSpendData.WallSpendListData item, int position) {
        ImageView ivTk = (ImageView) helper.getView(R.id.ivTk);
        TextView tvTypeName = (TextView) helper.getView(R.id.tvTypeName);
        TextView tvTime = (TextView) helper.getView(R.id.tvTime);
        TextView tvPrice = (TextView) helper.getView(R.id.tvPrice);
        TextView tvState = (TextView) helper.getView(R.id.tvState);

        ImgLoadUtil.loadImage(mContext, item.getFlowTypeImg(), ivTk);
        // When the flow type name is exactly "915", a fixed prefix plus
        // StringChartEncrypt.getJCai() is shown instead of the raw name.
        tvTypeName.setText(item.getFlowTypeName().equals("915") ? "赛事"+StringChartEncrypt.getJCai() : item.getFlowTypeName());
        tvTime.setText(item.getCreateTime());

        // An empty status, or the literal text "null", is written back into the item as "2", so
        // both this bind and any later one look up status 2.
        if (TextUtils.isEmpty(item.getStatus()) || item.getStatus().equals("null")) {
            item.setStatus("2");
        }

        BallTkStatus status = BallTkStatus.getStatus(StringParser.toInt(item.getStatus()));
        tvPrice.setTextColor(status.getColor());
        tvState.setText(status.getText());
        // Same sign rule as the recharge list: an empty amount clears the view, values containing
        // "-" are shown unchanged, and all others are prefixed with "+".
        if (TextUtils.isEmpty(item.getAmount())) {
            tvPrice.setText("");
        } else {
            if (item.getAmount().contains("-")) {
                tvPrice.setText(item.getAmount());
            } else {
                tvPrice.setText("+" + item.getAmount());
            }
        }
    }

}
