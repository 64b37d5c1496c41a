/*
 * Shows a team name in a TextView on one line, cut with an ellipsis at the end and optionally
 * capped in ems.
 */
package com.mitebex.mobile1.match.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 比分列表里的球队名：单行，放不下时末尾省略。
 */
public class TeamNameUtils {

    private TeamNameUtils() {
    }

    /**
     * @param sportType 运动类型（1 足球、2 篮球、-2 电竞），各项目的名字显示方式相同
     * @param maxEms    最多显示的字数，-1 为不限
     */
    public static void setTeamName(String name, TextView textView, int sportType, int maxEms) {
        if (textView == null) {
            return;
        }
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Zero or a negative value leaves the view's current max-ems setting unchanged, and a null
        // name becomes empty text.
        if (maxEms > 0) {
            textView.setMaxEms(maxEms);
        }
        textView.setText(name == null ? "" : name);
    }
}
