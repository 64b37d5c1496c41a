/*
 * Builds a spannable copy of the text with one colour span over the whole string. For each match
 * of the platform web URL pattern it adds a clickable span that recolours the match, removes the
 * underline and passes the matched string to the listener. Null or empty text gives an empty
 * builder.
 */
package com.mitebex.mobile1.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;

/**
 * 从聊天文字中找出网址：整段用 textColor，网址用 linkColor 并可点击，点击时把网址交给 listener。
 * 显示文字的 TextView 需设置 LinkMovementMethod 才能响应点击。
 */
public class TextUrlExtractor {

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    public static CharSequence extractLinks(String text, int textColor, int linkColor,
                                            OnLinkClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(text)) {
            return builder;
        }
        builder.append(text);
        // Link spans added later sit over this base colour, and their updateDrawState applies
        // linkColor within each match.
        builder.setSpan(new ForegroundColorSpan(textColor), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            // Each match is captured in its own final variable, so every span reports its own URL.
            final String url = matcher.group();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        // The URL is passed exactly as matched, with no scheme added.
                        listener.onLinkClick(url);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
