/*
 * Builds the price levels for the QZ price selector from a publishing rule. The base class calls
 * createPriceList while it is being constructed, before any rule exists, so the list starts empty.
 * setNewData stores the rule's levels, rebuilds the list, disables levels above the rule's QZ
 * limit, and hands the result to the adapter.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.utils.StringParser;

import com.mitebex.mobile1.material.model.entity.MaterialPublishPrice;
import com.mitebex.mobile1.material.model.entity.MaterialPublishRule;

import java.util.ArrayList;
import java.util.List;

/**
 * 球钻定价：价格档位来自发布规则（MaterialPublishRule 的 qzList），每档类型 "QZ"；没有规则时没有档位。
 */
public class MaterialPriceQzSelectorView extends MaterialPriceBaseSelectorView {

    /**
     * Null until setNewData is called, and null again after setNewData with a null rule.
     */
    private List<MaterialPublishRule.QzEntity> priceLevels;

    public MaterialPriceQzSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceQzSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceQzSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<MaterialPublishPrice> createPriceList() {
        List<MaterialPublishPrice> data = new ArrayList<>();
        // 父类构造时调用，此时还没有规则
        if (priceLevels == null) {
            return data;
        }
        for (MaterialPublishRule.QzEntity level : priceLevels) {
            // Null entries in the rule's list are skipped rather than shown as blank levels.
            if (level == null) {
                continue;
            }
            MaterialPublishPrice price = new MaterialPublishPrice();
            price.setPrice(level.getPrice());
            price.setEnable(true);
            price.setType(MaterialPublishPrice.PRICE_TYPE_QZ);
            // Keeps the source level on the price item alongside the copied price.
            price.entity = level;
            data.add(price);
        }
        return data;
    }

    /**
     * 按规则的价格档位重建列表；超过球钻上限的档位不可选。
     */
    public void setNewData(MaterialPublishRule rule) {
        priceLevels = rule == null ? null : rule.getQzList();
        List<MaterialPublishPrice> data = createPriceList();
        // A limit of 0 or below means no cap. With a limit of "50", a level priced "88" is
        // disabled and one priced "30" stays selectable.
        long max = rule == null ? 0 : StringParser.toLong(rule.getQzLimit());
        for (MaterialPublishPrice price : data) {
            if (max > 0 && StringParser.toLong(price.getPrice()) > max) {
                price.setEnable(false);
            }
        }
        adapter.setNewData(data);
    }
}
