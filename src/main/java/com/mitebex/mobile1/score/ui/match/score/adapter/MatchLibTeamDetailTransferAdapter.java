package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.PlayerTransferIn;

import java.util.List;

/**
 * 球队转会列表：UIType 1 的行是分组头（转入/转出与总转会费），其它行是一名球员。
 */
public class MatchLibTeamDetailTransferAdapter extends BaseQuickAdapter<PlayerTransferIn, BaseViewHolder> {

    public MatchLibTeamDetailTransferAdapter(@Nullable List<PlayerTransferIn> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerTransferIn item, int position) {
        TextView row = (TextView) helper.itemView;
        if (item.getUIType() == 1) {
            row.setTypeface(Typeface.DEFAULT_BOLD);
            row.setTextColor(Color.parseColor("#FF333333"));
            row.setText((item.getTransferType() == 1 ? "转入" : "转出") + "    总转会费 "
                    + fee(item.getTransferFee(), item.getTransferFeeUnit()));
        } else {
            row.setTypeface(Typeface.DEFAULT);
            row.setTextColor(Color.parseColor("#FF505B71"));
            row.setText(text(item.getPlayerName()) + "    " + text(item.getTeamName()) + "    "
                    + text(item.getTransferTime()) + "    " + fee(item.getTransferFee(), item.getTransferFeeUnit()));
        }
    }

    private static String fee(String fee, String unit) {
        return TextUtils.isEmpty(fee) ? "-" : fee + (unit == null ? "" : unit);
    }

    private static String text(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }
}
