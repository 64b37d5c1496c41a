/*
 * Builds a dialog of checkboxes, one per esports event push item. Labels and saved states come
 * from MatchNoticeManager, and each toggle is saved right away under the item's index.
 * getSummaryText counts the boxes that are checked now.
 */
package com.mitebex.mobile1.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.manager.MatchNoticeManager;

/**
 * 电竞赛事（事件）推送设置：每个项目一个勾选框，勾选即保存到 MatchNoticeManager。
 */
public class ScoreEsportPushDialog extends Dialog {

    /**
     * The boxes are kept in order of item index so they can be counted after the user has changed
     * them.
     */
    private final CheckBox[] itemBoxes;

    public ScoreEsportPushDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("赛事推送");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        // The array's length sets how many boxes are created, and their indexes match the ones
        // used by the is/set calls below.
        String[] items = MatchNoticeManager.getEventPushItems();
        itemBoxes = new CheckBox[items.length];
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            CheckBox box = new CheckBox(context);
            box.setText(items[i]);
            // The stored state is set before the listener is attached, so showing the dialog saves
            // nothing.
            box.setChecked(MatchNoticeManager.isEventPushItemEnabled(i));
            // Each box saves only its own index, captured through the final copy of the loop
            // counter.
            box.setOnCheckedChangeListener((buttonView, isChecked) ->
                    MatchNoticeManager.setEventPushItemEnabled(index, isChecked));
            itemBoxes[i] = box;
            content.addView(box);
        }
        setContentView(content);
    }

    /**
     * 打开的项目数/项目总数，如 "1/2"
     */
    public String getSummaryText() {
        // Example: one of two items checked gives "1/2". With no items it gives "0/0".
        int count = 0;
        for (CheckBox box : itemBoxes) {
            if (box.isChecked()) {
                count++;
            }
        }
        return count + "/" + itemBoxes.length;
    }
}
