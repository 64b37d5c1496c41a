/*
 * A floating-label input built from two stacked children: a small grey label and a borderless
 * single-line AppCompatEditText below it. The inner field's focus listener and text watcher both
 * call updateLabel, which moves the stored hint between the field and the label. The label is made
 * INVISIBLE rather than GONE, so the widget's height stays the same whether or not the label
 * shows. A caller's focus listener is forwarded after the label has been updated.
 */
package com.mitebex.mobile1.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带浮动标签的输入框：有内容或获得焦点时，提示文字移到输入框上方的小标签。
 */
public class AnimationEditText extends LinearLayout {

    private final TextView labelView;
    private final AppCompatEditText editText;
    /**
     * Kept here instead of only on the field, because updateLabel clears the field's own hint
     * whenever the label takes it.
     */
    private CharSequence hint;
    private View.OnFocusChangeListener focusChangeListener;

    public AnimationEditText(Context context) {
        this(context, null);
    }

    public AnimationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelView.setTextColor(Color.parseColor("#74829B"));
        // INVISIBLE keeps the label's space reserved, so the input line does not jump down when
        // the label appears.
        labelView.setVisibility(INVISIBLE);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText = new AppCompatEditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The label is updated first and then the caller's listener, if one has been set, receives
        // the same view and focus flag.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            updateLabel();
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLabel();
            }
        });
    }

    /** 有内容或有焦点时提示在上方标签显示，否则显示在输入框里 */
    private void updateLabel() {
        // Example: with an empty field and no focus the hint shows inside the field; after typing
        // "a" without focus, floating is true, so the label shows the hint and the field's hint is
        // cleared.
        boolean floating = editText.hasFocus() || !TextUtils.isEmpty(editText.getText());
        labelView.setText(hint);
        // An empty or null hint keeps the label invisible even while floating.
        labelView.setVisibility(floating && !TextUtils.isEmpty(hint) ? VISIBLE : INVISIBLE);
        editText.setHint(floating ? null : hint);
    }

    /** 输入内容 */
    public String getText() {
        Editable text = editText.getText();
        // Falls back to an empty string, so callers never receive null.
        return text != null ? text.toString() : "";
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setHint(CharSequence hint) {
        // Applied at once, so a hint set after text is already present goes straight to the label.
        this.hint = hint;
        updateLabel();
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setInputTypeFace(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setOnEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }
}
