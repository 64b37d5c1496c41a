/*
 * Bottom sheet for confirming a payment that shows price, discount, amount to pay and account
 * balance. It reports the cancel and pay buttons to a SureOrCancelListener. The four values are
 * kept in string fields, so setPayInfo may run before or after the views exist. bindPayInfo writes
 * them only once initViews has looked the views up, and initViews calls it again at its end.
 * Neither button dismisses the dialog in this code; that is left to the listener.
 */
package com.mitebex.mobile1.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.manager.VibratorManager;

public class MaterialDetailPayDialog extends Dialog {

    private TextView priceView;
    private TextView discountView;
    private TextView payPriceView;
    private TextView accountMoneyView;
    private TextView payView;

    private SureOrCancelListener listener;

    private String price;
    private String discount;
    private String payPrice;
    private String accountMoney;

    public MaterialDetailPayDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    /**
     * 价格、优惠、实付与账户余额（球钻）；在显示前或显示后调用都可以。
     */
    public void setPayInfo(String price, String discount, String payPrice, String accountMoney) {
        this.price = price;
        this.discount = discount;
        this.payPrice = payPrice;
        this.accountMoney = accountMoney;
        bindPayInfo();
    }

    /**
     * priceView stands in for all four text views, which initViews assigns together. Before
     * onCreate it is null, so the call does nothing and the values wait in the fields.
     */
    private void bindPayInfo() {
        if (priceView == null) {
            return;
        }
        priceView.setText(price);
        discountView.setText(discount);
        payPriceView.setText(payPrice);
        accountMoneyView.setText(accountMoney);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_material_pay);

        // If window setup throws, the exception is printed and initViews is skipped. The buttons
        // then have no listeners and the texts stay unbound.
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViews() {
        // Cancel only forwards to the listener, so with no listener set the tap has no effect.
        findViewById(R.id.iv_Cancel).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        findViewById(R.id.tv_pay).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The vibration fires only when a listener is set, just before sure is
                        // called.
                        if (listener != null) {
                            VibratorManager.INSTANCE.vibrate();
                            listener.sure();
                        }
                    }
                });

        priceView = findViewById(R.id.tv_price);
        discountView = findViewById(R.id.tv_discount);
        payPriceView = findViewById(R.id.tv_pay_price);
        accountMoneyView = findViewById(R.id.tv_account_money);
        payView = findViewById(R.id.tv_pay);
        bindPayInfo();
    }

    /**
     * Callback pair for the pay button (sure) and the close button (cancel).
     */
    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
