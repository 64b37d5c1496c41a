/*
 * Shows a row of equal-width standings tabs whose set depends on the sport. A click highlights the
 * tab and passes its enum label and code to the listener. The constructor builds the football set,
 * so the view works before setSportType is called.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.data.MatchEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分榜上浮动的筛选页签：足球为 全部/主场/客场/上半场/下半场，篮球（sportType 2）为 全部/主场/客场。
 * 点击页签回调 onMatchTabSelected(显示名, MatchEnum 编码)。
 */
public class MatchFloatTab extends LinearLayout {

    public interface OnMatchTabSelectedListener {
        void onMatchTabSelected(String tabName, int code);
    }

    private final List<TextView> tabs = new ArrayList<>();
    private OnMatchTabSelectedListener listener;

    public MatchFloatTab(@NonNull Context context) {
        this(context, null);
    }

    public MatchFloatTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The football set is built right away, so a freshly inflated view already has tabs.
        setSportType(1);
    }

    /** 按项目建页签，默认选中"全部" */
    public void setSportType(int sportType) {
        removeAllViews();
        tabs.clear();
        // sportType 2 gives three basketball tabs. Any other value, including unknown ones, gives
        // the five football tabs.
        MatchEnum[] items = sportType == 2
                ? new MatchEnum[]{MatchEnum.MATCH_BASKETBALL_ALL, MatchEnum.MATCH_BASKETBALL_HOST, MatchEnum.MATCH_BASKETBALL_AWAY}
                : new MatchEnum[]{MatchEnum.MATCH_FOOTBALL_ALL, MatchEnum.MATCH_FOOTBALL_HOST, MatchEnum.MATCH_FOOTBALL_AWAY,
                MatchEnum.MATCH_FOOTBALL_HALF_UP, MatchEnum.MATCH_FOOTBALL_HALF_DOWN};
        for (MatchEnum item : items) {
            addTab(item);
        }
        select(0);
    }

    private void addTab(MatchEnum item) {
        TextView tab = new TextView(getContext());
        tab.setText(item.desc);
        tab.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding, padding, padding);
        // The position is captured before the add, so it equals the list index; the third tab gets
        // 2.
        int position = tabs.size();
        tab.setOnClickListener(v -> {
            select(position);
            if (listener != null) {
                // The callback sends the enum code, not the position, so the caller does not
                // depend on tab order.
                listener.onMatchTabSelected(item.desc, item.code);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * The matching index gets the highlight colour and the rest get the plain colour.
     */
    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.parseColor("#FF2D6BF4") : Color.parseColor("#FF666666"));
        }
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }
}
