/*
 * Lets the user pick a date with year, month and day NumberPickers bounded by a start and end
 * date. Any wheel change calls updateRanges, which limits the month wheel to the selected year's
 * part of the range and the day wheel to the selected month's part. setSelectedDate clamps a date
 * into the range and sets year, then month, then day, recomputing ranges between steps. The
 * buttons read the wheels through getSelectedDate and dismiss unless the callback returns true. By
 * default the range runs ten years either side of now, with now selected.
 */
package com.mitebex.mobile1.baselib.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

/**
 * 年/月/日滚轮选择对话框：在 [起, 止] 区间内选日期，取消/确定按钮把当前所选日期交给回调。
 * 显示模式 SHOW_YEAR_MONTH 只显示年和月。
 */
public class DateTimeWheelDialog extends Dialog {

    /**
     * Any other mode value shows all three wheels.
     */
    public static final int SHOW_YEAR_MONTH = 1;

    /** 按钮回调；返回 true 表示已自行处理，对话框不再自动关闭。 */
    public interface OnClickCallBack {
        boolean onClick(View view, @NonNull Date selectedDate);
    }

    private final TextView titleView;
    private final TextView cancelButton;
    private final TextView okButton;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private Calendar start;
    private Calendar end;

    public DateTimeWheelDialog(@NonNull Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new TextView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        okButton = new TextView(context);
        bar.addView(cancelButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // Changing any wheel recomputes the bounds. NumberPicker clamps its current value when
            // its bounds change, so a month or day that falls outside the new bounds moves to the
            // nearest allowed one.
            picker.setOnValueChangedListener((p, oldVal, newVal) -> updateRanges());
        }
        root.addView(wheels);
        setContentView(root);
        Calendar now = Calendar.getInstance();
        start = (Calendar) now.clone();
        start.add(Calendar.YEAR, -10);
        end = (Calendar) now.clone();
        end.add(Calendar.YEAR, 10);
        // The year wheel's bounds come from the years alone; month and day limits are applied in
        // updateRanges.
        yearPicker.setMinValue(start.get(Calendar.YEAR));
        yearPicker.setMaxValue(end.get(Calendar.YEAR));
        setSelectedDate(now.getTime());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleView.setText(title);
    }

    /** 滚轮每一行的高度（像素）。 */
    public void setItemHeight(int height) {
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            // For example, a height of 40 gives each wheel a minimum height of 120px.
            picker.setMinimumHeight(height * 3);
        }
    }

    public void setShowMode(int mode) {
        // A hidden day wheel still holds a value, so getSelectedDate still includes that day.
        dayPicker.setVisibility(mode == SHOW_YEAR_MONTH ? View.GONE : View.VISIBLE);
    }

    public void setCancelButton(CharSequence text, OnClickCallBack callBack) {
        bindButton(cancelButton, text, callBack);
    }

    public void setOkButton(CharSequence text, OnClickCallBack callBack) {
        bindButton(okButton, text, callBack);
    }

    private void bindButton(TextView button, CharSequence text, OnClickCallBack callBack) {
        button.setText(text);
        button.setOnClickListener(v -> {
            // A null callback, or one that returns false, dismisses the dialog; returning true
            // keeps it open.
            if (callBack == null || !callBack.onClick(v, getSelectedDate())) {
                dismiss();
            }
        });
    }

    /** 可选区间；keepSelection 为 true 时把当前所选日期收进新区间内。 */
    public void setDateRange(Date startDate, Date endDate, boolean keepSelection) {
        // The selection is read before the bounds change, so keepSelection restores the old date
        // clamped into the new range.
        Date selected = getSelectedDate();
        start = Calendar.getInstance();
        start.setTime(startDate);
        end = Calendar.getInstance();
        end.setTime(endDate);
        // Setting the year bounds may clamp the year wheel. The month and day wheels are corrected
        // by setSelectedDate's calls to updateRanges.
        yearPicker.setMinValue(start.get(Calendar.YEAR));
        yearPicker.setMaxValue(end.get(Calendar.YEAR));
        if (keepSelection) {
            setSelectedDate(selected);
        } else {
            setSelectedDate(startDate);
        }
    }

    public void setSelectedDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // If the range starts on the 10th of March in year Y, a date earlier than that start is
        // replaced by the start, so the wheels show Y/3/10.
        if (c.before(start)) {
            c = (Calendar) start.clone();
        } else if (c.after(end)) {
            c = (Calendar) end.clone();
        }
        yearPicker.setValue(c.get(Calendar.YEAR));
        // Bounds must be recomputed before the month is set. Otherwise the previous year's bounds
        // could clamp it; for example, with months 6–12 allowed in the old year, setting 3 would
        // become 6.
        updateRanges();
        // Calendar months run from 0, but the wheel shows 1–12, so 1 is added here and subtracted
        // in getSelectedDate.
        monthPicker.setValue(c.get(Calendar.MONTH) + 1);
        updateRanges();
        dayPicker.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    /** 按所选年份、月份把月、日滚轮限制在区间之内。 */
    private void updateRanges() {
        int year = yearPicker.getValue();
        // If the range starts in March, the start year offers months 3–12 and other years start at
        // 1; the end year ends at the end month in the same way.
        int minMonth = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        monthPicker.setMinValue(minMonth);
        monthPicker.setMaxValue(maxMonth);
        int month = monthPicker.getValue();
        Calendar first = Calendar.getInstance();
        // Clearing removes the time fields so the month's length comes from a plain date; February
        // in a leap year gives 29.
        first.clear();
        first.set(year, month - 1, 1);
        // The day minimum is raised only in the start year and start month; the maximum is capped
        // only in the end year and end month.
        int minDay = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setMinValue(minDay);
        dayPicker.setMaxValue(maxDay);
    }

    public Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // On a cleared calendar this gives midnight local time on the chosen day.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return c.getTime();
    }
}
