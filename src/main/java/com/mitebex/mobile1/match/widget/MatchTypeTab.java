/*
 * Builds a vertical list of selectable games, one text row with an icon per game whose
 * configuration switch is enabled. The constructor adds the rows in a fixed order. A click passes
 * the game's name to the listener that was registered. getNum reports how many rows were created.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.config.match.MatchESportConfig;
import com.mitebex.mobile1.match.util.MatchUtil;

/**
 * 电竞赛事页的悬浮游戏选择：按开关列出开启的游戏（英雄联盟、DOTA2、CS:GO、王者荣耀，与赛事页标签同序），
 * 点选后把游戏名交给监听。
 */
public class MatchTypeTab extends LinearLayout {

    /**
     * The callback receives the MatchEnum desc text of the game, not a code.
     */
    public interface OnMatchTabSelectedListener {
        void onMatchTabSelected(String matchType);
    }

    private OnMatchTabSelectedListener listener;

    public MatchTypeTab(Context context) {
        this(context, null);
    }

    public MatchTypeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The order of these checks sets the row order. Switches are read only once, in the
        // constructor, so changes made afterwards do not add or remove rows.
        if (MatchESportConfig.isLolEnabled()) {
            addEntry(MatchEnum.LOL.desc);
        }
        if (MatchESportConfig.isDotaEnabled()) {
            addEntry(MatchEnum.DOTA.desc);
        }
        if (MatchESportConfig.isCsEnabled()) {
            addEntry(MatchEnum.CS.desc);
        }
        if (MatchESportConfig.isKogEnabled()) {
            addEntry(MatchEnum.KOG.desc);
        }
    }

    private void addEntry(String matchType) {
        TextView entry = new TextView(getContext());
        entry.setText(matchType);
        entry.setGravity(Gravity.CENTER_VERTICAL);
        // The icon is placed on the left of the text and sized to its own intrinsic bounds.
        entry.setCompoundDrawablesWithIntrinsicBounds(MatchUtil.getSportIcon(matchType), 0, 0, 0);
        // The listener field is read when the click happens, so setting it after construction
        // still works, and clicks before that are ignored.
        entry.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMatchTabSelected(matchType);
            }
        });
        addView(entry, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 可选的游戏数 */
    public int getNum() {
        // Every child is a game row, so this is the number of enabled games, and 0 when every
        // switch is off.
        return getChildCount();
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }
}
