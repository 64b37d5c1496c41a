/*
 * Renders one row of the AI prediction result as a single styled string: a grey label, then the
 * predicted value in dark bold. For row 0 with no value given, the shown text is worked out from
 * the home and away scores in the bean.
 */
package com.mitebex.mobile1.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mitebex.mobile1.baselib.api.data.PtMatchBean;

/**
 * AI 预测结果的一行：左边项目名（灰），后面预测值（深色加粗）。
 * 第 0 行（赛果）调用方不给值，由比分算出：主胜 / 平局 / 客胜。
 */
public class PtTextView extends AppCompatTextView {

    private static final int TITLE_COLOR = Color.parseColor("#999999");

    private static final int VALUE_COLOR = Color.parseColor("#333333");

    public PtTextView(Context context) {
        this(context, null);
    }

    public PtTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * @param bean  预测数据
     * @param title 项目名
     * @param value 预测值；为空时第 0 行按比分给出赛果
     * @param index 行号 0～4
     */
    public void setData(PtMatchBean bean, String title, String value, int index) {
        // A value that is given always wins; the score fallback applies only when the value is
        // empty, index is 0 and bean is present.
        String shown = value;
        if (TextUtils.isEmpty(shown) && index == 0 && bean != null) {
            // For example, a home score of 2 against 1 shows "主胜", 1 against 1 shows "平局", and 0
            // against 1 shows "客胜".
            if (bean.homeTeamScore > bean.awayTeamScore) {
                shown = "主胜";
            } else if (bean.homeTeamScore == bean.awayTeamScore) {
                shown = "平局";
            } else {
                shown = "客胜";
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null title is treated as empty, so the grey span covers zero characters.
        String name = title == null ? "" : title;
        builder.append(name);
        builder.setSpan(new ForegroundColorSpan(TITLE_COLOR), 0, name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With no value, only the label is shown and no separator or value spans are added.
        if (!TextUtils.isEmpty(shown)) {
            builder.append("  ");
            // The value spans start after the two-space separator, so the spaces get neither
            // colour nor bold.
            int start = builder.length();
            builder.append(shown);
            builder.setSpan(new ForegroundColorSpan(VALUE_COLOR), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
