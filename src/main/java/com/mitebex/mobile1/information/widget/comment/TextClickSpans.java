/*
 * Base for clickable spans in comment text: subclasses supply onClick, and the pressed flag set by
 * TextMovementMethods puts a grey background behind a link while it is held. One onClick(View) in
 * a subclass serves both ClickableSpan and View.OnClickListener, since the signatures match.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * desc   : 评论textview span 点击
 * */
public abstract class TextClickSpans extends ClickableSpan implements View.OnClickListener {
    private boolean pressed;

    public void setPressedState(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Background 0 is fully transparent and clears the highlight once released; the link color
        // and the lack of underline apply in both states.
        if (pressed) {
            ds.bgColor = Color.parseColor("#B5B5B5");
        } else {
            ds.bgColor = 0;
        }
        ds.setColor(Color.parseColor("#697A9F"));
        ds.setUnderlineText(false);
    }
}
