/*
 * Binds remittance record beans to a list row layout. Each row shows a fixed label built from a
 * shared constant, the account passed through maskAccount, a trimmed creation time, and the amount
 * divided by 100 with a leading minus sign. The status text and colour come from two parallel
 * arrays indexed by the record's status code.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.RemittanceRecord;

import java.util.List;

public class WdRecordAdapter extends BaseQuickAdapter<RemittanceRecord.RecordsBean, BaseViewHolder> {

    /**
     * Parallel arrays indexed by status code 0 to 2, so a text and its colour must keep the same
     * position.
     */
    private String[] statusTexts = {"待审核", "已受理", "已完成"};
    private String[] statusColors = {"#CB9A66", "#333333", "#89db89"};
    public WdRecordAdapter(@Nullable List<RemittanceRecord.RecordsBean> data) {
        super(R.layout.q_mm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemittanceRecord.RecordsBean item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_wd, StringChartEncrypt.tx + "到");
        helper.setText(R.id.tv_wd_account, maskAccount(item.getAccount()));
        // A non-empty time is cut at its last colon, which drops the seconds: "12:30:45" becomes
        // "12:30".
        helper.setText(R.id.tv_time,  TextUtils.isEmpty(item.getCreateTime()) ? item.getCreateTime() : item.getCreateTime().substring(0, item.getCreateTime().lastIndexOf(":")));
        helper.setText(R.id.tv_money, "-" + item.getMoney() / 100);

        // A status outside 0 to 2 throws ArrayIndexOutOfBoundsException, which is swallowed here,
        // so a recycled row keeps its previous status text and colour.
        try {
            helper.setText(R.id.tv_status, statusTexts[item.getStatus()]);
            helper.setTextColor(R.id.tv_status, Color.parseColor(statusColors[item.getStatus()]));
        } catch (Exception e) {

        }
    }

    /**
     * Keeps the first and last characters and stars the rest, so "abcd" gives "a**d". Accounts
     * shorter than three characters come back unchanged, and null or empty input gives "".
     */
    public static String maskAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            if (account.length() >= 3) {
                StringBuilder accountSb = new StringBuilder();
                for (int i = 0; i < account.length(); i++) {
                    if (i == 0) {
                        accountSb.append(account.substring(0,1));
                    } else if(i == (account.length() - 1)) {
                        accountSb.append(account.substring((account.length() - 1),account.length()));
                    } else {
                        accountSb.append("*");
                    }
                }
                account = accountSb.toString();
            }
            return account;
        }
        return "";
    }
}
