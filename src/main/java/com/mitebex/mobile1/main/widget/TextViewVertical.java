/*
 * Overrides setText(CharSequence, BufferType), so all text, including text from XML attributes, is
 * rewritten to one character per line.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 竖排文字：每个字一行。
 */
public class TextViewVertical extends AppCompatTextView {

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Text already set by the super constructor is run through setText again. Because existing
        // newlines are dropped first, a second pass changes nothing: "AB" becomes "A\nB" and stays
        // "A\nB".
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(toVertical(text), type);
    }

    private static CharSequence toVertical(CharSequence text) {
        // Null, empty and one-character text is kept as it is, spans included. Longer text comes
        // back as a plain String without spans.
        if (text == null || text.length() < 2) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
