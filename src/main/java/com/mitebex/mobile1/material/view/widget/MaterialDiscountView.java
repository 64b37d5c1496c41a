/*
 * Supplies BaseFilterView, through its two overrides, with a fixed list of five filter entries and
 * a column count of four.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.material.model.entity.MaterialFilter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MaterialDiscountView extends BaseFilterView {

    public MaterialDiscountView(@NonNull Context context) {
        super(context);
    }

    public MaterialDiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialDiscountView(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<MaterialFilter> getDefaultData() {
        // A new list is built on every call. The first entry "全部" starts selected and
        // last-selected, with an empty league id. The other four carry league ids "0" to "3" in
        // order, and apart from the label, that id is the only value that tells them apart.
        List<MaterialFilter> data = new ArrayList<>();

        MaterialFilter materialFilter = new MaterialFilter("全部");
        materialFilter.setSelected(true);
        materialFilter.setLastSelected(true);
        materialFilter.setLeagueId("");

        MaterialFilter materialFilter1 = new MaterialFilter("免费");
        materialFilter1.setLeagueId("0");

        MaterialFilter materialFilter2 = new MaterialFilter("球票");
        materialFilter2.setLeagueId("1");

        MaterialFilter materialFilter3 = new MaterialFilter("球钻");
        materialFilter3.setLeagueId("2");

        MaterialFilter materialFilter4 = new MaterialFilter("不中返");
        materialFilter4.setLeagueId("3");

        data.add(materialFilter);
        data.add(materialFilter1);
        data.add(materialFilter2);
        data.add(materialFilter3);
        data.add(materialFilter4);

        return data;
    }

    @Override
    protected int getColumnCount() {
        // Four columns for the five entries returned above.
        return 4;
    }
}
