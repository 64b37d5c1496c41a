/*
 * Horizontal container holding a single WheelView that fills its width. It forwards appearance
 * setters to that wheel and turns the wheel's selection callback into an OnOptionSelectedListener
 * call. The listener fires only when a drag ends on a different item, not when setData or
 * setOpt1SelectedPosition changes the selection. setData either keeps or resets the position
 * according to setResetSelectedPosition, so that flag must be set before setData to take effect.
 */
package com.mitebex.mobile1.common.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.mitebex.mobile1.common.widget.picker.listener.OnOptionSelectedListener;
import com.mitebex.mobile1.common.widget.picker.wheel.WheelView;

import java.util.List;

/**
 * 单列选项滚轮（WheelView）：setData 给选项，滚到另一项松手时回调 OnOptionSelectedListener，
 * getOpt1SelectedData 取当前项。外观设置都转给滚轮。
 */
public class OptionPickerView<T> extends LinearLayout {

    private final WheelView<T> optionsWv1;

    private OnOptionSelectedListener<T> onOptionsSelectedListener;

    /**
     * Read only in setData. When false, the wheel keeps its index, clamped to the new list's last
     * item.
     */
    private boolean resetSelectedPosition;

    public OptionPickerView(Context context) {
        this(context, null);
    }

    public OptionPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        optionsWv1 = new WheelView<>(context);
        // Width 0 with weight 1 lets the wheel take all the horizontal space in the centred row.
        addView(optionsWv1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        optionsWv1.setOnItemSelectedListener((wheelView, data, position) -> {
            if (onOptionsSelectedListener != null) {
                // Only one wheel exists, so the second and third column slots are filled with -1
                // and null.
                onOptionsSelectedListener.onOptionsSelected(position, data, -1, null, -1, null);
            }
        });
    }

    public WheelView<T> getOptionsWv1() {
        return optionsWv1;
    }

    /**
     * 换上选项；setResetSelectedPosition(true) 时回到第一项，否则尽量保持原位置。
     */
    public void setData(List<T> data) {
        optionsWv1.setData(data);
        if (resetSelectedPosition) {
            // The reset to position 0 takes effect only when the new list is non-empty, because
            // the wheel ignores out-of-range positions.
            optionsWv1.setSelectedItemPosition(0);
        }
    }

    public void setResetSelectedPosition(boolean reset) {
        this.resetSelectedPosition = reset;
    }

    public void setOpt1SelectedPosition(int position) {
        optionsWv1.setSelectedItemPosition(position);
    }

    /**
     * Returns null when the list is empty.
     */
    public T getOpt1SelectedData() {
        return optionsWv1.getSelectedItemData();
    }

    public void setOnOptionsSelectedListener(OnOptionSelectedListener<T> listener) {
        this.onOptionsSelectedListener = listener;
    }

    public void setTextSize(float size, boolean isSp) {
        // Normal and selected items get the same size, which removes the wheel's default 15sp/17sp
        // difference.
        optionsWv1.setTextSize(size, isSp);
        optionsWv1.setSelectedItemTextSize(size, isSp);
    }

    public void setAutoFitTextSize(boolean autoFit) {
        optionsWv1.setAutoFitTextSize(autoFit);
    }

    public void setSelectedItemTextColorRes(@ColorRes int res) {
        optionsWv1.setSelectedItemTextColorRes(res);
    }

    public void setNormalItemTextColorRes(@ColorRes int res) {
        optionsWv1.setNormalItemTextColorRes(res);
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        optionsWv1.setLineSpacing(spacing, isDp);
    }

    public void setVisibleItems(int count) {
        optionsWv1.setVisibleItems(count);
    }

    public void setShowDivider(boolean show) {
        optionsWv1.setShowDivider(show);
    }

    public void setDividerColorRes(@ColorRes int res) {
        optionsWv1.setDividerColor(ContextCompat.getColor(getContext(), res));
    }

    /**
     * 分割线高度（dp）。
     */
    public void setDividerHeight(float height) {
        // Always converted from dp, unlike the other size setters, which take a unit flag.
        optionsWv1.setDividerHeight(height, true);
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
        optionsWv1.setTextBoundaryMargin(margin, isDp);
    }
}
