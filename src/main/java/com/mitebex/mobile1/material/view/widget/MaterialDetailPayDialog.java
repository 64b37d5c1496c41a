package com.mitebex.mobile1.material.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.manager.VibratorManager;

/**
 * Bottom payment sheet holding price, discount, pay price and account balance views. Both actions
 * go to SureOrCancelListener.
 */
public class MaterialDetailPayDialog extends Dialog {

    private TextView priceView;
    private TextView discountView;
    private TextView payPriceView;
    private TextView accountMoneyView;
    private TextView payView;

    private SureOrCancelListener listener;

    protected MaterialDetailPayDialog() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_material_pay);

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
        findViewById(R.id.iv_Cancel).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener both buttons do nothing. The close icon does not dismiss the
                // sheet itself; that is left to cancel.
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        findViewById(R.id.tv_pay).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Vibrates only when a listener will receive sure.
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
    }

    /**
     * cancel comes from the close icon and sure from the pay button.
     */
    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
