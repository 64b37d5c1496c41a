/*
 * Bottom dialog choosing baseball match order, either by time or by league. The choice is one
 * boolean under base_t_matchSort_Base, true for time, and nothing stored means league. A tap
 * updates Constants.ScoreBaseballSet, saves the flag, posts a MatchSettingEvent on the
 * key_setting_event_baseball channel so listeners can re-sort, then toasts and closes.
 */
package com.mitebex.mobile1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mitebex.mobile1.baselib.widget.CheckableTextView;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

public class ScoreBaseballSetMatchSortDialog extends Dialog implements View.OnClickListener {

    /**
     * 比赛排序
     */
    private void initSortViews() {
        CheckableTextView tvTime = findViewById(R.id.tv_time);
        CheckableTextView tvLeague = findViewById(R.id.tv_league);
        tvTime.setOnClickListener(this);
        tvLeague.setOnClickListener(this);

        // A missing value reads as false, so league order starts checked.
        boolean isTime = SpUtil.getBoolean("base_t_matchSort_Base",false);
        if (isTime){
            tvTime.setChecked(true);
        } else {
            tvLeague.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Any view other than tv_time counts as league order.
        boolean isTime = R.id.tv_time == resId;

        // The in-memory flag is set together with the stored one so both agree before the event
        // goes out.
        Constants.ScoreBaseballSet.Companion.setEnabled(isTime);
        SpUtil.putBoolean("base_t_matchSort_Base",isTime);
        // The event carries the changed key and sport code 3, so a receiver can tell which setting
        // and sport changed.
        MatchSettingEvent matchEvent = new MatchSettingEvent("base_t_matchSort_Base",3);
        LiveEventBus.get("key_setting_event_baseball").post(matchEvent);
        ToastUtils.show(R.string.setting_saved);

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_match_sort);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initSortViews();
    }

    public ScoreBaseballSetMatchSortDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    protected ScoreBaseballSetMatchSortDialog() {
        super(null);
    }
}
