/*
 * Shows a confirm-payment panel for a lucky packet. `setPayInfo` stores the amount and balance,
 * decides whether the balance covers the amount, redraws the labels and makes the panel visible.
 * The confirm button then reports through the listener, either a pay click that carries the stored
 * params or a recharge click. The back button reports its own code. The constructor inflates the
 * layout before it binds listeners, because the listeners need the button fields.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkgParams;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.manager.LuckyPkgManager;

/**
 * 确认支付视图
 */
public class LuckyPkgPayView extends RelativeLayout {

    private Context context;
    private TextView payMountView;
    private TextView surplusMountView;
    private TextView comeButton, backButton;
    private LuckyPkgManager.OnViewClickListener listener;

    private long amount;
    private long balance;
    /**
     * True only when the balance covers amount × 100. This one flag picks the label text and
     * colour in `refreshText` and the action taken by the confirm button.
     */
    private boolean enough;
    private LuckyPkgParams params;



    public LuckyPkgPayView(Context context) {
        this(context, null);
    }

    public LuckyPkgPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyPkgPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(5);
                }
            }
        });

        comeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors `refreshText`: code 6 with params when the balance is enough,
                // otherwise code 7 under the recharge label. Before `setPayInfo` runs, `enough` is
                // false, so a null params is never passed on.
                if (enough) {
                    if (listener != null) {
                        listener.onPayClick(6, params);
                    }
                } else {
                    if (listener != null) {
                        listener.onViewClick(7);
                    }
                }
            }
        });
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.y_h, this, true);
        payMountView = (TextView) findViewById(R.id.tv_pay_mount);
        surplusMountView = (TextView) findViewById(R.id.tv_surplus_mount);
        comeButton = (TextView) findViewById(R.id.tv_come_pay);
        backButton = (TextView) findViewById(R.id.tv_back);

        // The first draw uses the field defaults: amount 0, balance 0 and `enough` false. So until
        // `setPayInfo` is called, the panel shows the insufficient-balance text.
        refreshText();
    }

    private void refreshText() {
        payMountView.setText(amount + "球钻");
        if (enough) {
            surplusMountView.setText("余额: " + StringUtils.formatMoney(balance+"") + "球钻");
            surplusMountView.setTextColor(Color.parseColor("#a2a2a2"));
            comeButton.setText("确认支付");
        } else {
            surplusMountView.setText("余额不足(余额" + StringUtils.formatMoney(balance+"") + "球钻)");
            surplusMountView.setTextColor(Color.parseColor("#f5001e"));
            comeButton.setText("去充值");
        }
    }

    public void setPayInfo(LuckyPkgParams params, long balance) {
        // A null params leaves the previous amount, balance, labels and visibility as they were.
        if (params == null) {
            return;
        }
        amount = params.getMount();
        this.balance = balance;
        // The stored amount is scaled by 100 before the comparison. For example, an amount of 5
        // needs a balance of at least 500, so a balance of 499 switches the panel to recharge.
        enough = balance >= amount * 100;
        this.params = params;
        refreshText();
        setVisibility(VISIBLE);
    }

    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener listener) {
        this.listener = listener;
    }
}
