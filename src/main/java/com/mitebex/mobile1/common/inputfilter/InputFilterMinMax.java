package com.mitebex.mobile1.common.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that accepts an edit only when the resulting number lies between min and max, both
 * ends included.
 */
public class InputFilterMinMax implements InputFilter {


    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    //常用,包含起始值
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The new text replaces the edited range of the current text. Anything that is not a valid
            // int, including overflow, falls to the rejection below.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString());
            if (isInRange(min, max, input)) {
                // Returning null keeps the typed text. Returning "" drops it.
                return null;
            }
        } catch (NumberFormatException nfe) {}
        return "";
    }

    //可设置起始值和结束值判断值是否在区间内
    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
