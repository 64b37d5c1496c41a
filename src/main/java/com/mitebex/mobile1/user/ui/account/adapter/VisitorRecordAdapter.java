/*
 * Lists visitor records showing a masked phone number, the creation time cut before its last
 * colon, and the commission divided by 100.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.VisitorRecord;

import java.util.List;

public class VisitorRecordAdapter extends BaseQuickAdapter<VisitorRecord.RecordsBean, BaseViewHolder> {
    public VisitorRecordAdapter(@Nullable List<VisitorRecord.RecordsBean> data) {
        super(R.layout.item_visitor_record, data);
    }

    /**
     * Values of 8 or more characters keep the first three characters and everything from index 7,
     * with the middle four replaced by asterisks, so 12345678901 becomes 123****8901. Shorter
     * values are returned unchanged, and null or empty input gives an empty string.
     */
    public static String maskPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() >= 8) {
                return phone.substring(0, 3)
                        + "****" + phone.substring(7, phone.length());
            }
        } else {
            return "";
        }

        return phone;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorRecord.RecordsBean item, int position) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_phone, maskPhone(item.getMobile()));

        // Null or empty times pass through unchanged. Otherwise the text is cut at its last colon,
        // so 10:20:30 shows as 10:20; a non-empty time must contain a colon for substring to
        // succeed.
        String times = TextUtils.isEmpty(item.getCreateTsStr()) ? item.getCreateTsStr() : item.getCreateTsStr().substring(0, item.getCreateTsStr().lastIndexOf(":"));
        helper.setText(R.id.tv_time, times);
        // Shown as "+ " followed by the commission divided by 100. Whether a fraction survives
        // depends on the type getCommiss returns.
        helper.setText(R.id.tv_score, "+ " + item.getCommiss() / 100);
    }
}
