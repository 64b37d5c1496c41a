/*
 * A centered dialog with wrap-content width that lists fixed commission rules in one TextView and
 * is closed through the ivClose icon. Touches outside the dialog do not close it. All content is
 * built in onCreate, so it exists only once the dialog is shown.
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

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.information.R;

public class MaterialSpecialRuleDialog extends Dialog {

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_g);

        Window window = getWindow();
        // Taps outside the dialog area leave it open.
        setCanceledOnTouchOutside(false);
        // If adjusting the window attributes throws, the error is printed and onCreate continues.
        // The close button and the rule text are still set up.
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }


        findViewById(R.id.ivClose).setOnClickListener(view -> onCloseClicked(view));

        TextView tvMsg = findViewById(R.id.tv_1);
        // Lines are joined with "\n", and the last line has no trailing newline. The note line
        // mixes literal text with StringChartEncrypt.fh, used twice, and hong_d.
        StringBuilder builder = new StringBuilder();

        builder.append("·初级专家无法发布收费方案，用户不抽成；")
                .append("\n")
                .append("·中级专家发布的收费方案用户可提成方案金额50%；")
                .append("\n")
                .append("·高级专家发布的收费方案用户可提成方案金额60%；")
                .append("\n")
                .append("·资深专家发布的收费方案用户可提成方案金额的70%；")
                .append("\n")
                .append("·媒体大咖、退役球员、专业彩民发布的收费方案用户可提成方案金额的70%。")
                .append("\n")
                .append("注：(不中"+StringChartEncrypt.fh+"球钻的方案当"+StringChartEncrypt.hong_d+"时，用户获得相应提成，黑单时用户支付的球钻"+StringChartEncrypt.fh+"到用户账户)");
        tvMsg.setText(builder.toString());
    }

    /**
     * Always uses the common_dialog theme. There is no constructor that takes a theme.
     */
    public MaterialSpecialRuleDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

}
