/*
 * Builds a dialog with one radio button per reminder scope, labeled by
 * MatchNoticeManager.formatRemainScope. The saved scope is checked first. Picking one saves it,
 * passes its label to the listener if one is set, and closes the dialog.
 */
package com.mitebex.mobile1.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mitebex.mobile1.manager.MatchNoticeManager;

/**
 * 比赛提醒范围：全部比赛或仅关注的比赛。选中即保存到 MatchNoticeManager，把范围的显示文字交给监听并关闭。
 */
public class ScoreEsportSetMatchRemainDialog extends Dialog {

    public interface OnScopeChangedListener {
        void onScopeChanged(String scopeText);
    }

    /**
     * Optional; when it is null the choice is still saved and the dialog still closes.
     */
    private OnScopeChangedListener listener;

    public ScoreEsportSetMatchRemainDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("提醒范围");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        RadioGroup group = new RadioGroup(context);
        // Read once, before the buttons are built. If it matches neither scope, no button starts
        // checked.
        int current = MatchNoticeManager.getRemainScope();
        for (int scope : new int[]{MatchNoticeManager.SCOPE_ALL, MatchNoticeManager.SCOPE_FOLLOWED}) {
            RadioButton button = new RadioButton(context);
            // The button id is the scope value plus one, and the listener subtracts one to get the
            // scope back, so the two must change together.
            button.setId(scope + 1);
            button.setText(MatchNoticeManager.formatRemainScope(scope));
            group.addView(button);
            // Checking the button here, before the listener is attached, does not fire the save
            // path.
            if (scope == current) {
                group.check(button.getId());
            }
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Reverses the +1 used for the id. Example: an id of 1 gives back scope 0.
            int scope = checkedId - 1;
            MatchNoticeManager.setRemainScope(scope);
            if (listener != null) {
                listener.onScopeChanged(MatchNoticeManager.formatRemainScope(scope));
            }
            dismiss();
        });
        content.addView(group);
        setContentView(content);
    }

    public void setListener(OnScopeChangedListener listener) {
        this.listener = listener;
    }
}
