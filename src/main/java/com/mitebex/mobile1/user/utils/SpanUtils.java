package com.mitebex.mobile1.user.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 给 TextView 现有文字的一段着色：SpanUtils.Companion.with(tv).setForegroundColor(color, start, end).apply()
 */
public class SpanUtils {

    public static final Companion Companion = new Companion();

    private final TextView textView;
    private final SpannableString text;

    private SpanUtils(TextView textView) {
        this.textView = textView;
        this.text = new SpannableString(textView.getText());
    }

    public SpanUtils setForegroundColor(int color, int start, int end) {
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void apply() {
        textView.setText(text);
    }

    public static final class Companion {

        private Companion() {
        }

        public SpanUtils with(TextView textView) {
            return new SpanUtils(textView);
        }
    }
}
