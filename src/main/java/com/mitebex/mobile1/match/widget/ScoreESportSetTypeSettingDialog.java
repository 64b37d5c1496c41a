/*
 * Builds a dialog with two radio buttons that choose between a vertical and a horizontal score
 * layout. The saved choice is checked first. A change saves the choice, posts it as a Boolean on
 * LiveEventBus for other screens, and closes the dialog.
 */
package com.mitebex.mobile1.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.manager.MatchNoticeManager;

/**
 * 电竞比分排版：专业竖版或传统横版。选中即保存到 MatchNoticeManager，发出 "KEY_change_esport_Typesetting"
 * 事件（true 为竖版）并关闭。
 */
public class ScoreESportSetTypeSettingDialog extends Dialog {

    /**
     * Fixed view ids let the RadioGroup track the checked button and let the listener tell which
     * one was picked.
     */
    private static final int ID_VERTICAL = 1;
    private static final int ID_HORIZONTAL = 2;

    public ScoreESportSetTypeSettingDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("比分排版");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        RadioGroup group = new RadioGroup(context);
        RadioButton vertical = new RadioButton(context);
        vertical.setId(ID_VERTICAL);
        vertical.setText("专业竖版");
        group.addView(vertical);
        RadioButton horizontal = new RadioButton(context);
        horizontal.setId(ID_HORIZONTAL);
        horizontal.setText("传统横版");
        group.addView(horizontal);
        // The saved choice is checked before the listener is attached, so opening the dialog
        // neither saves, posts nor closes anything.
        group.check(MatchNoticeManager.isVerticalLayout() ? ID_VERTICAL : ID_HORIZONTAL);
        // A RadioGroup only reports a change, so tapping the button that is already checked leaves
        // the dialog open.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            boolean isVertical = checkedId == ID_VERTICAL;
            MatchNoticeManager.setVerticalLayout(isVertical);
            // The event is posted after saving, so anyone who reads MatchNoticeManager when the
            // event arrives sees the new value.
            LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).post(isVertical);
            dismiss();
        });
        content.addView(group);
        setContentView(content);
    }
}
