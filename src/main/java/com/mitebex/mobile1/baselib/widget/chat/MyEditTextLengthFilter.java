/*
 * Limits input text to max characters by reusing the platform length filter unchanged.
 */
package com.mitebex.mobile1.baselib.widget.chat;

import android.text.InputFilter;

/**
 * 输入长度限制（最多 max 个字符）
 */
public class MyEditTextLengthFilter extends InputFilter.LengthFilter {

    public MyEditTextLengthFilter(int max) {
        super(max);
    }
}
