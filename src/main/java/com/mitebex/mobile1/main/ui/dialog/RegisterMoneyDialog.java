/*
 * Full-width, centred dialog that invites the user to register for a cash reward, with the amount
 * taken from the activity data passed to the constructor. Its register button opens the
 * login/register route through ARouter with GO_USER_LOGIN_CHANNEL set to 1, then closes the
 * dialog. The close icon only dismisses it, and outside taps do not cancel it.
 */
package com.mitebex.mobile1.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.data.RegisterMoneyActivities;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.main.R;

public class RegisterMoneyDialog extends Dialog {

    /**
     * Supplies getLeastMoney for the reward text; it is read in onCreate, so it must not be null.
     */
    private RegisterMoneyActivities activities;

    public RegisterMoneyDialog(@NonNull Context context, RegisterMoneyActivities activities) {
        super(context, R.style.common_dialog);
        this.activities = activities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_c);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        // Widens the window to the full screen width and centres it.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        TextView tvRegDesc = findViewById(R.id.tv_register_desc);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("注册领取");
        // Only the formatted least-money amount and its unit are tinted; the leading prompt stays
        // plain.
        spannableStringBuilder.append(TextTinter.tint(StringUtils.formatMoney(activities.getLeastMoney()) + "元现金", Color.parseColor("#ff4343")));
        tvRegDesc.setText(spannableStringBuilder);
        findViewById(R.id.tv_register_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .withInt("GO_USER_LOGIN_CHANNEL", 1)
                        .navigation();
                RegisterMoneyDialog.this.dismiss();
            }
        });
        findViewById(R.id.iv_register_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view){
        dismiss();
    }
}
