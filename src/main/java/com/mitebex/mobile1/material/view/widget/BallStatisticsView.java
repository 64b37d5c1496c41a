/*
 * Compound view that inflates a layout with a sized circle holding value, unit and count texts,
 * plus a title, and fills these from XML attributes or from setters. Each constructor chains to
 * the three-argument one. That constructor reads the styled attributes, inflates and configures
 * the children in applyAttributes, then recycles the TypedArray. The same pass caches the child
 * views and the circle and title layout params, which the setters later change in place.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.information.R;

public class BallStatisticsView extends LinearLayout {

    private TextView countView;
    private RelativeLayout circleLayout;
    private TextView valueView;
    private TextView unitView;
    private TextView titleView;
    private ViewGroup.LayoutParams circleLayoutParams;
    private LayoutParams titleLayoutParams;

    public BallStatisticsView(Context context) {
        this(context, null);
    }

    /**
     * Reads every attribute before inflating. The defaults are a 14sp title, 24sp value, 14sp
     * unit, 12sp count, an 80dp circle and a -5dp title top margin, with the title colour falling
     * back to color_999999. getDimension returns pixels, which is why the sizes are applied with
     * COMPLEX_UNIT_PX.
     */
    private void applyAttributes(TypedArray typedArray) {
        String title = typedArray.getString(R.styleable.BallStatisticsView_bsv_title);
        float titleTextSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_title_size, DisplayUtil.spToPx(14));
        int titleColor = typedArray.getColor(R.styleable.BallStatisticsView_bsv_title_color, ContextCompat.getColor(getContext(), R.color.color_999999));

        String value = typedArray.getString(R.styleable.BallStatisticsView_bsv_value);
        float valueTextSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_value_size, DisplayUtil.spToPx(24));

        String unit = typedArray.getString(R.styleable.BallStatisticsView_bsv_unit);
        float unitTextSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_unit_size, DisplayUtil.spToPx(14));

        String count = typedArray.getString(R.styleable.BallStatisticsView_bsv_count);
        float countTextSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_count_size, DisplayUtil.spToPx(12));

        // This value is used directly as both the width and the height of the circle container, so
        // the default gives an 80dp by 80dp box.
        float radius = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_circle_radius, DisplayUtil.dpToPx(80));
        // The negative default margin moves the title 5dp up from where it would otherwise sit.
        float titleMarginTop = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_title_margin, -DisplayUtil.dpToPx(5));
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflates with this view as root and attaches the result, so the layout's children become
        // children of this LinearLayout and the findViewById calls below can find them.
        layoutInflater.inflate(R.layout.q_fm, this);
        circleLayout = findViewById(R.id.rlCircle);
        countView = findViewById(R.id.tvCount);
        titleView = findViewById(R.id.tvTitle);
        valueView = findViewById(R.id.tvRate);
        unitView = findViewById(R.id.tvUnit);

        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

        valueView.setText(value);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);

        unitView.setText(unit);
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);

        countView.setText(count);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countTextSize);

        circleLayoutParams = circleLayout.getLayoutParams();
        circleLayoutParams.width = (int) radius;
        circleLayoutParams.height = (int) radius;
        circleLayout.setLayoutParams(circleLayoutParams);

        // The cast to LinearLayout.LayoutParams needs the title's parent in the inflated layout to
        // be a LinearLayout; any other parent throws ClassCastException.
        titleLayoutParams = (LayoutParams) titleView.getLayoutParams();
        titleLayoutParams.topMargin = (int) titleMarginTop;
        titleView.setLayoutParams(titleLayoutParams);
    }

    /**
     * Reuses the params cached in applyAttributes and sets them again, which requests a new
     * layout. The value becomes both width and height, in pixels, truncated to int.
     */
    public void setCircleRadius(float radius) {
        circleLayoutParams.width = (int) radius;
        circleLayoutParams.height = (int) radius;
        circleLayout.setLayoutParams(circleLayoutParams);
    }

    /**
     * Unlike the XML path, setTextSize(float) reads the value as sp, so setCountSize(12) matches
     * the 12sp default. The same holds for the other size setters.
     */
    public void setCountSize(float textSize) {
        countView.setTextSize(textSize);
    }

    /**
     * Replaces all four texts at once and leaves sizes, colour and margin as they are.
     */
    public void setData(Model model) {
        String title = model.title;
        String value = model.value;
        String unit = model.unit;
        String count = model.count;

        titleView.setText(title);
        valueView.setText(value);
        countView.setText(count);
        unitView.setText(unit);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The margin is in pixels and truncated to int, so 7.8f becomes 7.
     */
    public void setTitleMargin(float margin) {
        titleLayoutParams.topMargin = (int) margin;
        titleView.setLayoutParams(titleLayoutParams);
    }

    public void setTitleSize(float textSize) {
        titleView.setTextSize(textSize);
    }

    public void setTittleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    public void setUnitSize(float textSize) {
        unitView.setTextSize(textSize);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setValueSize(float textSize) {
        valueView.setTextSize(textSize);
    }

    public BallStatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resolves values from attrs first, then from the style named by defStyleAttr; no default
        // style resource is given.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BallStatisticsView, defStyleAttr, 0);
        applyAttributes(typedArray);
        // Recycled only after applyAttributes has read every value, since a recycled TypedArray
        // must not be read again.
        typedArray.recycle();
    }

    /**
     * Plain mutable holder read by setData; a null field shows as empty text.
     */
    public static class Model {
        public interface Type {
        }

        public String title;
        public String value;
        public String unit;
        public String count;
    }
}
