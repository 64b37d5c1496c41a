/*
 * Full-width, centred registration prompt with no dynamic text. Tapping the register image opens
 * the login/register route through ARouter with no extras and closes the dialog, while the close
 * icon only dismisses it. Outside taps do not cancel it.
 */
package com.mitebex.mobile1.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.main.R;

public class RegisterMoneyDialog1 extends Dialog {

    /**
     * Defaults to the common_dialog style that the other register dialog also uses.
     */
    public RegisterMoneyDialog1(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    public RegisterMoneyDialog1(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_x);
        Window window = getWindow();
        // Only outside taps are disabled; the back key can still cancel the dialog, since
        // cancelable is left unchanged.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        findViewById(R.id.iv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .navigation();
                RegisterMoneyDialog1.this.dismiss();
            }
        });
        findViewById(R.id.iv_register_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view){
        dismiss();
    }
}
