/*
 * Draws one player on the lineup share image: a shirt number over a single-line name, both centred
 * in a vertical column. The number's background shows the side, red for the home team and blue for
 * the away team.
 */
package com.mitebex.mobile1.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.data.MatchLineupItemBean;

/**
 * 阵容分享图上的一名球员：号码（主队红、客队蓝）与名字。
 */
public class FootballLineupShareView extends LinearLayout {

    private final TextView numberView;
    private final TextView nameView;

    public FootballLineupShareView(Context context) {
        this(context, null);
    }

    public FootballLineupShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation stacks the two TextViews in the order they are added, so the number
        // sits above the name.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        numberView = new TextView(context);
        numberView.setGravity(Gravity.CENTER);
        numberView.setTextColor(Color.WHITE);
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        // Single-line keeps long player names from growing the cell's height in the shared image.
        nameView.setSingleLine(true);
        addView(numberView);
        addView(nameView);
    }

    /** item 为空时不显示内容 */
    public void bind(MatchLineupItemBean item, boolean isHost) {
        // The side colour is set even when item is null, so an empty slot still shows a coloured
        // number badge with no text.
        numberView.setBackgroundColor(isHost ? 0xFFE53935 : 0xFF1E88E5);
        // A null item blanks both texts, which clears a reused view of any player bound to it
        // earlier.
        numberView.setText(item == null ? "" : item.getShirtNumber());
        nameView.setText(item == null ? "" : item.getPlayerName());
    }
}
