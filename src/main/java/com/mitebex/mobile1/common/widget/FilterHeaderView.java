/*
 * Vertical header with two rows built in code: a date row, made of a horizontal strip of day items
 * plus a calendar button, and a filter hint below it. setDateList copies the list into dates,
 * builds one 56dp item per entry, and selects the day that matches a "yyyy-MM-dd" string. dates
 * and the children of dateContainer must stay aligned by index, so both change only together in
 * setDateList and reset. Tapping an item selects it and then notifies the listener, while
 * selectDate and selectPosition change the selection silently. Days are compared as strings
 * formatted in the default locale and time zone, so any two times on the same day match.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 比分列表顶部的表头：一行可横向滚动的日期（点击切换日期，右端日历按钮打开日期选择），下面一行筛选提示。
 * init 显示日期行；initHeader 只用筛选提示行；reset 清空日期和提示并收起两行。
 */
public class FilterHeaderView extends LinearLayout {

    /**
     * 表头里的一天。
     */
    public static class MatchDateBean implements Serializable {

        private final Date date;

        public MatchDateBean(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }
    }

    public interface OnDateItemClickListener {
        void onDateItemClick(MatchDateBean matchDateBean, int position);
    }

    /**
     * Used both for comparing days and for parsing the selectedDate argument's format.
     */
    private static final String DATE = "yyyy-MM-dd";

    private final LinearLayout dateRow;

    private final HorizontalScrollView dateScroll;

    private final LinearLayout dateContainer;

    private final TextView calendarButton;

    private final TextView filterHintView;

    /**
     * Index i here is child i of dateContainer.
     */
    private final List<MatchDateBean> dates = new ArrayList<>();

    /**
     * -1 means no item is selected.
     */
    private int selectedPosition = -1;

    private OnDateItemClickListener onDateItemClickListener;

    public FilterHeaderView(Context context) {
        this(context, null);
    }

    public FilterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        dateRow = new LinearLayout(context);
        dateRow.setOrientation(HORIZONTAL);
        dateRow.setGravity(Gravity.CENTER_VERTICAL);
        dateScroll = new HorizontalScrollView(context);
        dateScroll.setHorizontalScrollBarEnabled(false);
        dateContainer = new LinearLayout(context);
        dateContainer.setOrientation(HORIZONTAL);
        dateScroll.addView(dateContainer);
        // Zero width with weight 1 lets the scroll strip take all the width the calendar button
        // leaves free.
        dateRow.addView(dateScroll, new LayoutParams(0, dp(48), 1));
        calendarButton = new TextView(context);
        calendarButton.setText("日历");
        calendarButton.setGravity(Gravity.CENTER);
        calendarButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        calendarButton.setTextColor(Color.parseColor("#333333"));
        calendarButton.setPadding(dp(12), 0, dp(12), 0);
        dateRow.addView(calendarButton, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48)));
        dateRow.setVisibility(GONE);
        addView(dateRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        filterHintView = new TextView(context);
        filterHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        filterHintView.setTextColor(Color.parseColor("#999999"));
        filterHintView.setGravity(Gravity.CENTER_VERTICAL);
        filterHintView.setPadding(dp(12), dp(6), dp(12), dp(6));
        filterHintView.setVisibility(GONE);
        addView(filterHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 显示日期行（按日期看比赛的列表）。
     */
    public void init() {
        // The hint row's visibility is left as it was.
        dateRow.setVisibility(VISIBLE);
    }

    /**
     * 只用筛选提示行，不显示日期。
     */
    public void initHeader() {
        dateRow.setVisibility(GONE);
        filterHintView.setVisibility(VISIBLE);
    }

    /**
     * 清空日期、选中和筛选提示，收起两行。
     */
    public void reset() {
        dates.clear();
        selectedPosition = -1;
        dateContainer.removeAllViews();
        dateRow.setVisibility(GONE);
        filterHintView.setText("");
        filterHintView.setVisibility(GONE);
    }

    public View getFilterHintView() {
        return filterHintView;
    }

    /**
     * 筛选提示的文字（如“已筛选：足球-全部”）。
     */
    public void setFilterHint(String hint) {
        // Setting text does not make the hint row visible; initHeader does that.
        filterHintView.setText(hint);
    }

    public void setOnDateItemClickListener(OnDateItemClickListener listener) {
        this.onDateItemClickListener = listener;
    }

    /**
     * 日历按钮的点击。
     */
    public void setSelectDateListener(View.OnClickListener listener) {
        calendarButton.setOnClickListener(listener);
    }

    /**
     * 换上日期列表，选中与 selectedDate（"yyyy-MM-dd"）同一天的项并滚到它。
     */
    public void setDateList(List<MatchDateBean> list, String selectedDate) {
        dates.clear();
        if (list != null) {
            dates.addAll(list);
        }
        // Selection is cleared before the rebuild, so if selectedDate matches no item, nothing is
        // selected.
        selectedPosition = -1;
        dateContainer.removeAllViews();
        // Each item captures its index when created, which is why the whole strip is rebuilt
        // together with dates.
        for (int i = 0; i < dates.size(); i++) {
            dateContainer.addView(createDateItem(dates.get(i), i),
                    new LayoutParams(dp(56), LayoutParams.MATCH_PARENT));
        }
        selectDate(selectedDate);
    }

    /**
     * 与 millis 同一天的日期项；没有时为 null。
     */
    public MatchDateBean findDateBean(long millis) {
        // Both the argument and each entry are reduced to a day string, so an instant early in the
        // morning and one late at night on the same day find the same entry.
        String day = format(new Date(millis));
        for (MatchDateBean bean : dates) {
            // Returns the first match; null entries and entries with a null date are skipped.
            if (bean != null && bean.getDate() != null && day.equals(format(bean.getDate()))) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 选中 date（"yyyy-MM-dd"）那一天并滚到它，不回调；列表里没有这一天时不变。
     */
    public void selectDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        for (int i = 0; i < dates.size(); i++) {
            MatchDateBean bean = dates.get(i);
            // If the list holds the same day twice, the first one is selected.
            if (bean != null && bean.getDate() != null && date.equals(format(bean.getDate()))) {
                selectPosition(i);
                setScrollTopostion(i);
                return;
            }
        }
    }

    /**
     * 选中第 position 项，不回调。
     */
    public void selectPosition(int position) {
        // An out-of-range position is ignored and the current selection is kept.
        if (position < 0 || position >= dates.size()) {
            return;
        }
        selectedPosition = position;
        // Every child is restyled, because only the selected one carries the red background.
        for (int i = 0; i < dateContainer.getChildCount(); i++) {
            View child = dateContainer.getChildAt(i);
            child.setSelected(i == position);
            // The cast holds because createDateItem builds every child as a TextView.
            styleDateItem((TextView) child);
        }
    }

    /**
     * 把第 position 项滚到可见处（居中）；-1 滚到最后。
     */
    public void setScrollTopostion(final int position) {
        // Posted so the scroll runs after layout, when child positions and the strip width are
        // known.
        dateScroll.post(() -> {
            // A negative position means the last item; an index past the end gives a null child
            // and nothing happens.
            int index = position < 0 ? dateContainer.getChildCount() - 1 : position;
            View child = dateContainer.getChildAt(index);
            if (child == null) {
                return;
            }
            // Centres the child: with left 840px, child width 168px and strip width 1080px, x =
            // 840 - 456 = 384. A child near the start gives a negative x, which is clamped to 0.
            int x = child.getLeft() - (dateScroll.getWidth() - child.getWidth()) / 2;
            dateScroll.smoothScrollTo(Math.max(0, x), 0);
        });
    }

    private TextView createDateItem(final MatchDateBean bean, final int position) {
        TextView item = new TextView(getContext());
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        item.setText(label(bean));
        // Selection is updated before the callback, so the listener sees the new state; tapping
        // the already selected item still notifies it.
        item.setOnClickListener(v -> {
            selectPosition(position);
            if (onDateItemClickListener != null) {
                onDateItemClickListener.onDateItemClick(bean, position);
            }
        });
        // New items are not selected yet, so this applies the unselected style.
        styleDateItem(item);
        return item;
    }

    private void styleDateItem(TextView item) {
        boolean selected = item.isSelected();
        item.setTextColor(selected ? Color.WHITE : Color.parseColor("#666666"));
        if (selected) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#FF4343"));
            bg.setCornerRadius(dp(6));
            item.setBackground(bg);
        } else {
            item.setBackground(null);
        }
    }

    private static String label(MatchDateBean bean) {
        if (bean == null || bean.getDate() == null) {
            return "";
        }
        Date date = bean.getDate();
        String week;
        // "Today" is decided when the item is built and is not recomputed while the strip is
        // shown.
        if (format(date).equals(format(new Date()))) {
            week = "今天";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
            // array starting at 周日.
            week = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        }
        return week + "\n" + new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
    }

    private static String format(Date date) {
        // Formats in the default locale and time zone, which decides where one day ends.
        return new SimpleDateFormat(DATE, Locale.getDefault()).format(date);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
