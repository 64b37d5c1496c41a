/*
 * Binds saved payout accounts as cards, using one layout with two text arrangements. convert first
 * hides every account text and then shows one set, chosen by bank type. Type "1" shows the
 * tv_ali_pay number and name lines with a fixed background and logo. Any other type shows the bank
 * name, the holder name and a masked card number, with the background and logo chosen by
 * BankConfigUtils from the bank name. Taps on the unbind view go to the adapter's item-child click
 * listener.
 */
package com.mitebex.mobile1.user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.helper.span.TextSpanHelper;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.WdAccount;
import com.mitebex.mobile1.user.utils.BankConfigUtils;

import java.util.ArrayList;

public class WdAccountListAdapter extends BaseQuickAdapter<WdAccount, BaseViewHolder> {

    public WdAccountListAdapter() {
        // Starts with an empty list; rows arrive later through the base adapter's data methods.
        super(R.layout.q_mt, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, WdAccount item, int position) {
        ViewGroup layoutBg = (ViewGroup) helper.getView(R.id.layout_bg);
        ImageView ivLogo = (ImageView)helper.getView(R.id.iv_logo);

        ViewGroup layoutBankName = (ViewGroup)helper.getView(R.id.layout_bank_name);
        TextView tvBankName = (TextView)helper.getView(R.id.tv_bank_name);
        TextView tvBankAccountName = (TextView)helper.getView(R.id.tv_bank_account_name);
        TextView tvBankAccountNum = (TextView)helper.getView(R.id.tv_bank_account_num);
        // Card numbers are drawn with the typeface from TextSpanHelper.
        tvBankAccountNum.setTypeface(TextSpanHelper.getTypeface());

        TextView tvAliPayAccountNum = (TextView)helper.getView(R.id.tv_ali_pay_account_num);
        TextView tvAliPayAccountName = (TextView)helper.getView(R.id.tv_ali_pay_account_name);

        // Registers tv_un_band so its taps reach the item-child click listener with this row's
        // position.
        helper.addOnClickListener(R.id.tv_un_band);

        //先隐藏掉所有的文字
        layoutBankName.setVisibility(View.GONE);
        tvBankAccountNum.setVisibility(View.GONE);
        tvAliPayAccountNum.setVisibility(View.GONE);
        tvAliPayAccountName.setVisibility(View.GONE);

        // Hiding everything first matters because rows are recycled: a card last bound as the
        // other type would otherwise keep its views visible. The holder name is masked once and
        // used by both branches.
        String bankType = item.getBankType();
        String holderName = StringUtils.maskName(item.getName());
        // Writing "1".equals keeps a null bank type from throwing; a null type falls through to
        // the bank branch.
        if("1".equals(bankType)){
            tvAliPayAccountNum.setVisibility(View.VISIBLE);
            tvAliPayAccountName.setVisibility(View.VISIBLE);
            String name = item.getAccount();
            tvAliPayAccountNum.setText(AppUtils.getString(R.string.q_dc) + StringUtils.maskAccount(name));
            tvAliPayAccountName.setText(AppUtils.getString(R.string.q_dx) + holderName);
            layoutBg.setBackgroundResource(R.drawable.q_v7);
            ivLogo.setImageResource(R.drawable.q_mi);
        }else{
            layoutBankName.setVisibility(View.VISIBLE);
            tvBankAccountNum.setVisibility(View.VISIBLE);
            tvBankName.setText(item.getBankName());
            tvBankAccountName.setText(holderName);
            tvBankAccountNum.setText(StringUtils.maskCardNumber(item.getAccount(), true, 4, 4, 4));
            // The background and the logo both come from BankConfigUtils, looked up by the same
            // bank name.
            layoutBg.setBackgroundResource(BankConfigUtils.getBankBackground(item.getBankName()));
            ivLogo.setImageResource(BankConfigUtils.getBankLogo(item.getBankName()));
        }
    }

}
