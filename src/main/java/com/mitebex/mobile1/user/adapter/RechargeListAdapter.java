/*
 * Binds rows of a recharge record list from WallRechargeData.RecordsBean items. convert fills in
 * the title, order id, payment type and a signed amount. It colors the amount and sets the state
 * text from the BallTkStatus found for the item's status. Taps on the copy view go to the
 * adapter's item-child click listener with the row position. The creation time, in milliseconds,
 * goes through formatChargeTime, which uses millisToDate both to compare days and to display the
 * time.
 */
package com.mitebex.mobile1.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.BallTkStatus;
import com.mitebex.mobile1.user.data.WallRechargeData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 充值记录Adapter
 */
public class RechargeListAdapter extends BaseQuickAdapter<WallRechargeData.RecordsBean, BaseViewHolder> {

    public RechargeListAdapter(@Nullable List<WallRechargeData.RecordsBean> data) {
        super(R.layout.q_mh, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WallRechargeData.RecordsBean item, int position) {
        holder.setText(R.id.tv_title, item.getBusinessName());
        holder.setText(R.id.tv_order_num, item.getPayOrderId());
        // Concatenation turns the time into a string; a null time becomes "null", which fails to
        // parse and gives an empty time text.
        holder.setText(R.id.tv_charge_time, formatChargeTime("" + item.getCreateTime()));
        holder.setText(R.id.tv_pay_type, item.getPayType());
        TextView amountTv = holder.getView(R.id.tv_order_amount);
        if (TextUtils.isEmpty(item.getAmount())) {
            amountTv.setText("");
        } else {
            // Amounts that already hold a minus sign are shown unchanged; others get a plus sign,
            // so "50.00" shows as "+50.00" and "-20" stays "-20".
            if (item.getAmount().contains("-")) {
                amountTv.setText(item.getAmount());
            } else {
                amountTv.setText("+" + item.getAmount());
            }
        }
        TextView stateTv = holder.getView(R.id.tv_charge_state);
        BallTkStatus status = BallTkStatus.getStatus(StringParser.toInt(item.getStatus()));
        amountTv.setTextColor(status.getColor());
        stateTv.setText(status.getText());
        holder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(RechargeListAdapter.this, v, position);
            }
        });
    }

    private String formatChargeTime(String orderTime) {
        // Days are compared as yyyyMMdd integers in the device time zone. An order from the same
        // day shows the q_57 string plus HH:mm, one from the previous day shows the q_54 string
        // plus HH:mm, and any other shows a full yyyy-MM-dd HH:mm.
        int orderDay = StringParser.toInt(millisToDate(orderTime, "yyyyMMdd"));
        int todayDay = StringParser.toInt(millisToDate(System.currentTimeMillis() + "", "yyyyMMdd"));
        // The previous day is found by subtracting 86,400,000 ms (24 × 60 × 60 × 1000) from now;
        // the product fits in int before the subtraction.
        int yesterdayDay = StringParser.toInt(millisToDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000 + "", "yyyyMMdd"));
        return orderDay == todayDay ? AppUtils.getString(R.string.q_57) + millisToDate(orderTime, "HH:mm") :
                orderDay == yesterdayDay ? AppUtils.getString(R.string.q_54) + millisToDate(orderTime, "HH:mm") :
                        millisToDate(orderTime, "yyyy-MM-dd HH:mm");
    }

    private String millisToDate(String mills, String pattern) {
        // Parses the string as epoch milliseconds; non-numeric input makes Long.valueOf throw, and
        // the method then returns "".
        try {
            String dateStr;
            Date date = new Date(Long.valueOf(mills));
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            dateStr = sdf.format(date);
            return dateStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
