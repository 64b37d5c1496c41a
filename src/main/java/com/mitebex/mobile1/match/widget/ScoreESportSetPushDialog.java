/*
 * Builds a dialog of checkboxes for one game's push or notification items, chosen by gameCode and
 * notif. The constructor gets the item labels and their saved states from MatchNoticeManager and
 * creates one checkbox per item. Each toggle is saved at once under the item's index.
 * getSummaryText counts the boxes that are checked now.
 */
package com.mitebex.mobile1.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.manager.MatchNoticeManager;

/**
 * 一个电竞游戏的推送设置（notif 为 false）或通知设置（true）：每个项目一个勾选框，勾选即保存到 MatchNoticeManager。
 */
public class ScoreESportSetPushDialog extends Dialog {

    /**
     * The array is kept so getSummaryText can count the checked boxes after the user has changed
     * them.
     */
    private final CheckBox[] itemBoxes;

    public ScoreESportSetPushDialog(Context context, int gameCode, boolean notif) {
        super(context);
        MatchEnum game = MatchEnum.typeOfValue(gameCode);
        // An unknown code gives an empty name, so the title shows only the settings label.
        String name = game == null ? "" : game.desc;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(name + (notif ? "通知设置" : "推送设置"));
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        String[] items = MatchNoticeManager.getNoticeItems(gameCode, notif);
        // One box for each label, with the box's index matching the item index used by
        // MatchNoticeManager.
        itemBoxes = new CheckBox[items.length];
        for (int i = 0; i < items.length; i++) {
            // The lambda needs an effectively final copy of the loop counter.
            final int index = i;
            CheckBox box = new CheckBox(context);
            box.setText(items[i]);
            // The saved state is applied before the listener is attached, so setting it does not
            // trigger a save.
            box.setChecked(MatchNoticeManager.isNoticeItemEnabled(gameCode, notif, i));
            box.setOnCheckedChangeListener((buttonView, isChecked) ->
                    MatchNoticeManager.setNoticeItemEnabled(gameCode, notif, index, isChecked));
            itemBoxes[i] = box;
            content.addView(box);
        }
        setContentView(content);
    }

    /**
     * 打开的项目数/项目总数，如 "3/6"
     */
    public String getSummaryText() {
        // Example: 3 boxes checked out of 6 gives "3/6". With no items it gives "0/0".
        int count = 0;
        for (CheckBox box : itemBoxes) {
            if (box.isChecked()) {
                count++;
            }
        }
        return count + "/" + itemBoxes.length;
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels, rounded to the nearest pixel. Example: 16 dp at density 2.0 gives
        // 32.5, which becomes 32.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
