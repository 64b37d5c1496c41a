/*
 * TextView built only in code that shows an optional start-side icon beside 11sp text centered
 * vertically; it lacks the (Context, AttributeSet) constructor, so XML inflation cannot create it.
 */
package com.mitebex.mobile1.score.component.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 阵容“本场表现”里的一格：左边一个小图标（进球、换人时间等），右边文字。
 */
public class ThisFieldPerformanceTextView extends AppCompatTextView {

    public ThisFieldPerformanceTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(11);
    }

    /**
     * @param iconRes 图标资源，小于等于 0 时不显示图标
     */
    public void setTextAndIcon(String text, int iconRes) {
        setText(text);
        // Passing 0 also clears an icon set by an earlier call, so a reused cell does not keep a
        // stale icon.
        setCompoundDrawablesWithIntrinsicBounds(iconRes > 0 ? iconRes : 0, 0, 0, 0);
    }
}
