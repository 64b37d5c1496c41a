/*
 * Builds a single row of tappable emoji labels from a fixed table of code points, followed by a
 * delete label. A tap on an emoji passes its string to the listener set by
 * setOnEmojiClickListener. That field is read at tap time, so the listener may be set after
 * construction. Taps on delete go straight to the OnClickListener given to
 * setOnEmojiDeleteClickListener.
 */
package com.mitebex.mobile1.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表情面板：一排常用表情，点一个把它的字符交给 OnEmojiClickListener；末尾的“删除”键交给删除监听。
 */
public class EmojiLayout extends LinearLayout {

    /**
     * Unicode code points, each turned into one label in this order.
     */
    private static final int[] EMOJIS = {0x1F600, 0x1F602, 0x1F60D, 0x1F622, 0x1F44D, 0x1F44F, 0x1F525, 0x26BD, 0x1F3C0, 0x1F3C6};

    private final TextView deleteView;
    private OnEmojiClickListener emojiClickListener;

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int code : EMOJIS) {
            // Character.toChars gives a surrogate pair for code points above 0xFFFF and a single
            // char otherwise, so the string always holds the whole character.
            String unicode = new String(Character.toChars(code));
            TextView emojiView = item(unicode);
            // A null listener at click time simply ignores the tap.
            emojiView.setOnClickListener(v -> {
                if (emojiClickListener != null) {
                    emojiClickListener.onEmojiClick(unicode);
                }
            });
            addView(emojiView);
        }
        deleteView = item("删除");
        addView(deleteView);
    }

    private TextView item(String text) {
        TextView view = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view.setText(text);
        return view;
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.emojiClickListener = listener;
    }

    public void setOnEmojiDeleteClickListener(OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(String unicode);
    }
}
