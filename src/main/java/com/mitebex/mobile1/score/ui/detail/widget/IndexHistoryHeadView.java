/*
 * Builds the header of the same-odds history page in code. A top line holds the index type, taking
 * the spare width, and the company name, which can take a click listener. Under it are three rows
 * of three equal-width cells: column titles, rates and values. Each setter writes one row or one
 * top-line label in place.
 */
package com.mitebex.mobile1.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 历史同赔页的头部：指数类型与公司（点公司可换），下面三列（如 赢 走 输）的标题、比例与数值。
 */
public class IndexHistoryHeadView extends LinearLayout {

    private final TextView tvTypeName;
    private final TextView tvCompanyName;
    /**
     * The three cell arrays start empty and are filled by row() during the constructor, before any
     * setter can run.
     */
    private final TextView[] titles = new TextView[3];
    private final TextView[] rates = new TextView[3];
    private final TextView[] values = new TextView[3];

    public IndexHistoryHeadView(Context context) {
        this(context, null);
    }

    public IndexHistoryHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        tvTypeName = new TextView(context);
        tvCompanyName = new TextView(context);
        // A weight of 1 with zero width lets the type name take all the space the company name
        // does not use, pushing the company name to the right end.
        top.addView(tvTypeName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        top.addView(tvCompanyName);
        addView(top);
        // The rows are added in the order titles, rates, values, which fixes their top-to-bottom
        // order.
        addView(row(titles));
        addView(row(rates));
        addView(row(values));
    }

    /**
     * Fills the given array in place as well as returning the row; each cell gets weight 1 and
     * zero width, so the three columns split the width equally.
     */
    private LinearLayout row(TextView[] cells) {
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new TextView(getContext());
            cells[i].setGravity(Gravity.CENTER);
            row.addView(cells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    public void setTypeName(String typeName) {
        tvTypeName.setText(typeName);
    }

    public void setCompanyName(String companyName) {
        tvCompanyName.setText(companyName);
    }

    /**
     * Only the company name is clickable; the page decides what a click does, such as opening a
     * company picker.
     */
    public void setCompanyClickListener(View.OnClickListener listener) {
        tvCompanyName.setOnClickListener(listener);
    }

    public void setColumnTitles(String first, String second, String third) {
        set(titles, first, second, third);
    }

    public void setRates(String first, String second, String third) {
        set(rates, first, second, third);
    }

    public void setValues(String first, String second, String third) {
        set(values, first, second, third);
    }

    /**
     * Writes texts[i] into cells[i]; every caller passes exactly three strings to match the three
     * cells.
     */
    private static void set(TextView[] cells, String... texts) {
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(texts[i]);
        }
    }
}
