/*
 * A bottom-sheet dialog that shows one checkable row per reminder option and saves the chosen
 * value under a per-sport preference key. It then posts a MatchSettingEvent on that sport's bus
 * channel and closes. The public constructor fills in the tennis or baseball key, channel and
 * sport type. The protected one lets subclasses supply their own, along with parallel arrays of
 * values and labels.
 */
package com.mitebex.mobile1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.widget.CheckableTextView;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.player.util.ToastUtils;

/**
 * 比赛提示范围设置（网球、棒球）：全部比赛 0、仅收藏 1、关闭 2；选中即保存并在项目的设置频道上发出变化。
 * type 2 为网球，其他为棒球。
 */
public class ScoreTennisBaseBallSetMatchRemainDialog extends Dialog implements View.OnClickListener {

    /**
     * Preference key that holds the chosen value. It is read in onCreate and written in onClick.
     */
    private final String key;
    private final String channel;
    /**
     * Sport type carried in the posted event: 5 for tennis, 3 for baseball, 2 in the basketball
     * subclass.
     */
    private final int sportType;
    /**
     * Parallel to names: values[i] is the stored number for the label names[i], so both must have
     * the same length.
     */
    private final int[] values;
    private final String[] names;

    public ScoreTennisBaseBallSetMatchRemainDialog(@NonNull Context context, int type) {
        // Only type 2 picks the tennis key, channel and sport type 5; every other type falls to
        // baseball with sport type 3.
        this(context, type == 2 ? "TENNIS_MATCH_REMIND_TYPE_tenis" : "BASEBALL_MATCH_REMIND_TYPE_Base",
                type == 2 ? "key_setting_event_tennisball" : "key_setting_event_baseball",
                type == 2 ? 5 : 3, new int[]{0, 1, 2}, new String[]{"全部比赛", "仅收藏", "关闭"});
    }

    protected ScoreTennisBaseBallSetMatchRemainDialog(@NonNull Context context, String key, String channel, int sportType,
                                                      int[] values, String[] names) {
        super(context, R.style.common_dialog);
        this.key = key;
        this.channel = channel;
        this.sportType = sportType;
        this.values = values;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.color.white);
        // Converts 16dp to pixels by screen density. For example, density 3 gives 48px.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        // Defaults to 0, so the all-matches option is checked when nothing is saved. A stored
        // value not in values leaves every row unchecked.
        int current = SpUtil.getInt(key, 0);
        for (int i = 0; i < values.length; i++) {
            CheckableTextView option = new CheckableTextView(getContext());
            option.setText(names[i]);
            option.setGravity(Gravity.CENTER);
            option.setPadding(padding, padding, padding, padding);
            // The value is boxed into the tag so onClick can read back the value of whichever row
            // was tapped.
            option.setTag(values[i]);
            option.setChecked(values[i] == current);
            option.setOnClickListener(this);
            content.addView(option, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
    }

    @Override
    public void onClick(View v) {
        // Every click saves, posts and closes, even for the row already checked.
        SpUtil.putInt(key, (Integer) v.getTag());
        // The event carries the key and sport type, so listeners on this channel know which
        // setting changed.
        LiveEventBus.get(channel).post(new MatchSettingEvent(key, sportType));
        ToastUtils.show(R.string.setting_saved);
        dismiss();
    }
}
