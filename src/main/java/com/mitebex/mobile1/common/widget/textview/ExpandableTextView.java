/*
 * Shows text that, when it wraps to more than four lines at the view's width, is cut to four lines
 * ending in an ellipsis and a tappable expand link, or else shown whole with a contract link.
 * setContent and width changes both run render, which measures with a StaticLayout. Each link is a
 * ClickableSpan, and onTouchEvent only handles touches over a span, so other taps fall to the
 * parent. The state lives in status and, after bind supplies an ExpandableStatusFix, is also
 * written back there whenever a link switches it.
 */
package com.mitebex.mobile1.common.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的长文本：超过 MAX_LINES 行时收起并在末尾显示“展开”，展开后末尾显示“收起”。
 * 点“展开/收起”回调 OnExpandOrContractClickListener；toggle 为 true 时同时切换状态，为 false 时只回调。
 * 绑定的 ExpandableStatusFix 记住每项的状态（未记录时为收起）。
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int MAX_LINES = 4;

    private static final String EXPAND_TEXT = "展开";

    private static final String CONTRACT_TEXT = "收起";

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    /**
     * Full, untrimmed text; render always starts from this, never from what is currently
     * displayed.
     */
    private CharSequence content = "";

    private ExpandableStatusFix statusFix;

    /**
     * Starts collapsed; bind overwrites it with the item's saved state.
     */
    private StatusType status = StatusType.STATUS_CONTRACT;

    private OnExpandOrContractClickListener listener;

    /**
     * When false, tapping a link only notifies the listener, and the displayed text stays as it
     * is.
     */
    private boolean toggle = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod is what delivers taps to the ClickableSpan links; the transparent
        // highlight hides the pressed-link background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 之后的状态读写都走 statusFix。
     */
    public void bind(ExpandableStatusFix statusFix) {
        this.statusFix = statusFix;
        // A null fix or a null saved state both fall back to collapsed. bind does not re-render,
        // so setContent must follow it for the restored state to show.
        StatusType saved = statusFix == null ? null : statusFix.getStatus();
        status = saved == null ? StatusType.STATUS_CONTRACT : saved;
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener, boolean toggle) {
        this.listener = listener;
        this.toggle = toggle;
    }

    public void setContent(String text) {
        // Null becomes empty so that render and subSequence never receive null.
        content = text == null ? "" : text;
        render();
    }

    /**
     * 只有按在“展开/收起”上的触摸由自己处理，其余交给所在的行（点正文打开帖子）。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        // Before layout, or with plain text, there is nothing to click, so the touch is declined
        // and goes to the parent.
        if (layout == null || !(getText() instanceof Spanned)) {
            return false;
        }
        // Converts the touch point to text coordinates by removing the padding and adding the
        // scroll offset, then finds the character under the finger.
        int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
        int offset = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft() + getScrollX());
        // Only a touch on a span reaches the standard handling; on plain text, false is returned
        // even for ACTION_DOWN, so the rest of that gesture is not sent here.
        return ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class).length > 0 && super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A height-only change keeps the same line breaks, so only a new width re-renders; post
        // defers setText until the current layout pass ends.
        if (w != oldw) {
            post(this::render);
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Unmeasured view: the full text is shown for now, and onSizeChanged renders again once a
        // width is known.
        if (width <= 0) {
            setText(content);
            return;
        }
        StaticLayout layout = new StaticLayout(content, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Text of four lines or fewer needs no link.
        if (layout.getLineCount() <= MAX_LINES) {
            setText(content);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (status == StatusType.STATUS_EXPAND) {
            // A space separates the full text from the contract link.
            builder.append(content).append(' ');
            appendAction(builder, CONTRACT_TEXT, StatusType.STATUS_CONTRACT);
        } else {
            // End offset of the fourth line (index 3); the loop below trims characters from it
            // until the visible part of that line plus the suffix fits.
            int end = layout.getLineEnd(MAX_LINES - 1);
            String suffix = "…" + EXPAND_TEXT;
            // Measured with two extra spaces as slack, so the suffix is reserved a little more
            // room than it strictly needs.
            float suffixWidth = getPaint().measureText(suffix + "  ");
            int lineStart = layout.getLineStart(MAX_LINES - 1);
            // Example: at width 600 with a suffix width of 80, if the fourth line's text measures
            // 560, characters are removed until it measures 520 or less; the loop stops at the
            // line start, so the first three lines are never cut.
            while (end > lineStart && getPaint().measureText(content, lineStart, end) + suffixWidth > width) {
                end--;
            }
            CharSequence visible = content.subSequence(0, end);
            // A line ending in a newline would put the ellipsis on a new line, so one trailing
            // newline is dropped.
            if (visible.length() > 0 && visible.charAt(visible.length() - 1) == '\n') {
                visible = visible.subSequence(0, visible.length() - 1);
            }
            builder.append(visible).append("…");
            appendAction(builder, EXPAND_TEXT, StatusType.STATUS_EXPAND);
        }
        setText(builder);
    }

    private void appendAction(SpannableStringBuilder builder, String text, StatusType target) {
        // The span covers only the link text appended here, not the ellipsis or space before it.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The state is updated and saved before re-rendering so that render draws the new
                // form.
                if (toggle) {
                    status = target;
                    if (statusFix != null) {
                        statusFix.setStatus(target);
                    }
                    render();
                }
                if (listener != null) {
                    // The listener receives the state being switched to, whether or not toggle
                    // applied it.
                    listener.onClick(target);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The link colour and the missing underline are applied on every draw, replacing
                // the default link styling.
                ds.setColor(Color.parseColor("#4A90E2"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
