/*
 * A centered dialog showing two fixed rule sentences built from literal text and
 * StringChartEncrypt fields, closed by an X icon. The layout and texts are set in onCreate, so
 * they exist only once the dialog is shown.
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

public class MaterialPublishTipDialog extends Dialog {
    public MaterialPublishTipDialog(@NonNull Context context) {
        // Uses the shared common_dialog theme when no theme is given.
        this(context, R.style.common_dialog);
    }

    public MaterialPublishTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_h);

        Window window = getWindow();
        // Only the gravity changes. Size and the other window attributes stay as the theme and
        // layout set them.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        TextView tvDxq = findViewById(R.id.tv_dxq);
        // The two sentences are assembled the same way. They differ in the match count and in the
        // threshold, 1.40 here and 2.00 in tvDxq2.
        tvDxq.setText("选择一场比赛，"+ StringChartEncrypt.rang_q+"、"+ StringChartEncrypt.getDxq()
                +StringChartEncrypt.play+"须单选，"+StringChartEncrypt.sh_p_fu+"游戏可以双选，任一选项的" +
                StringChartEncrypt.hbl+"必须≥1.40");

        TextView tvDxq2 = findViewById(R.id.tv_dxq2);
        tvDxq2.setText("选择两场比赛，"+StringChartEncrypt.rang_q+"、"+StringChartEncrypt.getDxq()
                +StringChartEncrypt.play+"须单选，"+StringChartEncrypt.sh_p_fu+"游戏可以双选，任意组合的"+
                StringChartEncrypt.hbl+"必须≥2.00");
        // The X icon only dismisses the dialog. No result is reported.
        findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClicked(view));
    }
}
