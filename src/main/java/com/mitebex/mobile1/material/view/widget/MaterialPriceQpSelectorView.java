/*
 * Supplies three chips for the price grid, all enabled and typed "QP": one priced "0" followed by
 * two with the same text label. Selection, spacing and clicks are handled by
 * MaterialPriceBaseSelectorView.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.material.model.entity.MaterialPublishPrice;

import java.util.ArrayList;
import java.util.List;

public class MaterialPriceQpSelectorView extends MaterialPriceBaseSelectorView {
    public MaterialPriceQpSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceQpSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceQpSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<MaterialPublishPrice> createPriceList() {
        // Builds a new list with new objects on every call, so setMaxInput receives fresh chips
        // with none selected or disabled.
        List<MaterialPublishPrice> data = new ArrayList<>();
        MaterialPublishPrice sPrice = new MaterialPublishPrice();
        sPrice.setPrice("0");
        sPrice.setEnable(true);
        sPrice.setType("QP");


        MaterialPublishPrice textPrice = new MaterialPublishPrice();
        textPrice.setPrice("输入0-");
        textPrice.setEnable(true);
        textPrice.setType("QP");

        MaterialPublishPrice textPrice2 = new MaterialPublishPrice();
        textPrice2.setPrice("输入0-");
        textPrice2.setEnable(true);
        textPrice2.setType("QP");

        data.add(sPrice);
        data.add(textPrice);
        data.add(textPrice2);
        return data;
    }
}
