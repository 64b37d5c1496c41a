/*
 * Bottom dialog choosing an index type, 1, 2 or 3, stored as a string under f_index_type with "1"
 * as the default. Labels are built from StringChartEncrypt constants. A tap saves the type,
 * updates Constants.ScoreSetConstant's title, posts a MatchSettingEvent with sport code 1 on the
 * key_setting_event_football channel, then toasts and closes.
 */
package com.mitebex.mobile1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.widget.CheckableTextView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

public class ScoreBasketballSetIndexDialog extends Dialog implements View.OnClickListener {

    private CheckableTextView tvRF, tvOZ, tvZF;

    public ScoreBasketballSetIndexDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void initIndexViews() {
        tvRF = findViewById(R.id.tv_rf);
        tvOZ = findViewById(R.id.tv_oz);
        tvZF = findViewById(R.id.tv_zf);

        tvRF.setText(StringChartEncrypt.rang_f + StringChartEncrypt.zh_sh);
        tvOZ.setText("欧洲" + StringChartEncrypt.zh_sh);
        tvZF.setText("总分" + StringChartEncrypt.zh_sh);

        tvRF.setOnClickListener(this);
        tvOZ.setOnClickListener(this);
        tvZF.setOnClickListener(this);

        // A stored string other than "1", "2" or "3" leaves all three options unchecked.
        String type = SpUtil.getString("f_index_type", "1");

        switch (type) {
            case "1":
                tvRF.setChecked(true);
                break;
            case "2":
                tvOZ.setChecked(true);
                break;
            case "3":
                tvZF.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {

            int id = view.getId();
            // Defaults to "1", so a click from an unexpected view id saves the first type.
            String type = "1";

            if (R.id.tv_rf == id) {
                type = "1";
            } else if (R.id.tv_oz == id) {
                type = "2";
            } else if (R.id.tv_zf == id) {
                type = "3";
            }
            SpUtil.putString("f_index_type", type);
            // The in-memory title is updated before the event is posted, so listeners that read it
            // get the new type.
            Constants.ScoreSetConstant.Companion.setTitle(type);
            // The event names the changed key, so receivers can react to this setting alone.
            LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_index_type", 1));
            ToastUtils.show(R.string.setting_saved);

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_index);

        // Bottom-aligned, full width, transparent background, with the shared bottom-sheet
        // animation.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);

        initIndexViews();
    }
}
