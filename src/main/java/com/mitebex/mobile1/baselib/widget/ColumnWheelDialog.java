/*
 * A bottom-anchored dialog that offers one column of choices. The constructor builds the whole
 * view tree in code: a bar holding cancel, title and OK, with a NumberPicker under it. setData
 * turns each item into a label with String.valueOf and maps picker value i to data[i]. The button
 * callbacks receive the item under the wheel at the moment of the click, or null when there is no
 * data.
 */
package com.mitebex.mobile1.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 底部弹出的单列滚轮选择框：标题、取消/确定按钮、一列选项（显示 String.valueOf(选项)）。
 */
public class ColumnWheelDialog<T> extends Dialog {

    public interface OnClickCallBack<T> {
        /**
         * @param data 当前选中的项
         * @return true 表示已处理
         */
        boolean onClick(View view, T data);
    }

    private final TextView titleView;
    private final TextView cancelView;
    private final TextView okView;
    private final NumberPicker picker;
    /**
     * Parallel to the picker's range: index i is shown as String.valueOf(data[i]).
     */
    private T[] data;

    public ColumnWheelDialog(Context context) {
        super(context);
        // Must run before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        bar.setPadding(padding, padding, padding, padding);
        cancelView = new TextView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#333333"));
        okView = new TextView(context);
        bar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(okView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar);
        picker = new NumberPicker(context);
        // Blocks the NumberPicker's inner text field from taking focus, so the soft keyboard does
        // not open over the wheel.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private int dp(int value) {
        // Truncates toward zero. Example: 16 dp at a density of 2.0 gives 32 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Applied here, in onCreate, so the dialog window sits at the bottom at full width
            // once the content is attached.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setWheelHeight(int height) {
        // Never null, because the picker was added with LinearLayout.LayoutParams in the
        // constructor.
        ViewGroup.LayoutParams params = picker.getLayoutParams();
        params.height = height;
        picker.setLayoutParams(params);
    }

    /** 选项之间的间距 */
    public void setItemSpacing(int spacing) {
        picker.setPadding(0, spacing, 0, spacing);
    }

    /** 选项文字大小（像素） */
    public void setTextSize(float size) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // NumberPicker.setTextSize exists only from API 29; on older devices this method
            // changes nothing.
            picker.setTextSize(size);
        }
    }

    public void setData(T[] data) {
        this.data = data;
        String[] labels = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            labels[i] = String.valueOf(data[i]);
        }
        // Clears the old labels before the range changes, so a label array from a previous call is
        // never paired with a range of a different size.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Example: 3 items give the range 0..2. An empty array gives 0..0 with no labels, so the
        // wheel shows a bare 0 and selected returns null.
        picker.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) {
            picker.setDisplayedValues(labels);
        }
        picker.setValue(0);
    }

    private T selected() {
        // Null when setData was never called or was given an empty array; otherwise the item at
        // the picker's current value.
        return data != null && data.length > 0 ? data[picker.getValue()] : null;
    }

    public void setCancelButton(CharSequence text, OnClickCallBack<T> callBack) {
        cancelView.setText(text);
        // The callback must not be null, and its return value is not used here; the dialog stays
        // open unless the callback dismisses it.
        cancelView.setOnClickListener(v -> callBack.onClick(v, selected()));
    }

    public void setOkButton(CharSequence text, OnClickCallBack<T> callBack) {
        okView.setText(text);
        okView.setOnClickListener(v -> callBack.onClick(v, selected()));
    }
}
