/*
 * Text view that collapses long text to a remembered line count and switches between that and the
 * full text on tap. setCloseText lays the text out against initWidth before measurement and
 * installs the tap handler only when the text has more lines than the collapsed count.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文本：setCloseText 后按 setMaxLines 的行数收起（末尾省略号），超出时点一下展开全文，再点收起。
 * initWidth 给出排版宽度，用来在测量之前判断文本是否超出行数。
 */
public class ExpandTextView extends AppCompatTextView {

    private int initWidth;
    /**
     * Collapsed line count; it stays at MAX_VALUE until setMaxLines is called, and while at
     * MAX_VALUE overflow detection is off.
     */
    private int collapsedLines = Integer.MAX_VALUE;
    private boolean expanded = false;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initWidth(int width) {
        initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Only a call made while collapsed is remembered; toggle uses super.setMaxLines, so it
        // never overwrites this value.
        if (!expanded) {
            collapsedLines = maxLines;
        }
        super.setMaxLines(maxLines);
    }

    public void setCloseText(CharSequence text) {
        expanded = false;
        setEllipsize(TextUtils.TruncateAt.END);
        super.setMaxLines(collapsedLines);
        setText(text);
        if (isOverflowing(text)) {
            setOnClickListener(v -> toggle());
        } else {
            setOnClickListener(null);
            // setOnClickListener(null) leaves the view clickable, so clickability is cleared
            // explicitly.
            setClickable(false);
        }
    }

    private void toggle() {
        expanded = !expanded;
        super.setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
    }

    private boolean isOverflowing(CharSequence text) {
        // Example: initWidth 1000 with 20px padding on each side gives 960; text that lays out to
        // 5 lines with collapsedLines 3 overflows. If initWidth is left at 0, there is no toggle.
        int width = initWidth - getPaddingLeft() - getPaddingRight();
        if (text == null || width <= 0 || collapsedLines == Integer.MAX_VALUE) {
            return false;
        }
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount() > collapsedLines;
    }
}
