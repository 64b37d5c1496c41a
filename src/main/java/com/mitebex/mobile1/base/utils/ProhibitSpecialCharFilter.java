/*
 * InputFilter that keeps only ASCII letters and digits from each inserted text and trims the
 * result to fit within maxLength.
 */
package com.mitebex.mobile1.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：只保留字母和数字，总长度不超过 maxLength。
 */
public class ProhibitSpecialCharFilter implements InputFilter {

    private final int maxLength;

    public ProhibitSpecialCharFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Only the ASCII ranges pass, so accented letters, CJK characters, spaces and
            // punctuation are dropped.
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                kept.append(c);
            }
        }
        // room is what maxLength leaves once the replaced range is removed: max 10, dest length 8
        // and 2 chars replaced give 10 − 6 = 4.
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        // kept is drawn from the source in order, so equal length means nothing was removed or
        // trimmed.
        if (kept.length() == end - start) {
            // 全部保留时返回 null，让系统保留原样（含样式）
            return null;
        }
        return kept.toString();
    }
}
