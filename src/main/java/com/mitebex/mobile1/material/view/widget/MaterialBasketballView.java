/*
 * A basketball variant of the panel with three top tabs, where position 1 maps to the getHot list
 * and position 2 to the getJc list; getFive is never reached through a tab, though confirm and
 * hide in the parent still save and restore it.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialFilter;
import com.mitebex.mobile1.material.model.entity.MaterialFilterGroup;

import java.util.ArrayList;
import java.util.List;

public class MaterialBasketballView extends MaterialAllView {
    public MaterialBasketballView(@NonNull Context context) {
        super(context);
    }

    public MaterialBasketballView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialBasketballView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<MaterialFilter> getDefaultData() {
        // The order here must match getGroupByIndex below: first tab getAll, then getHot, then
        // getJc.
        List<MaterialFilter> list = new ArrayList<>();
        MaterialFilter filter = new MaterialFilter(AppUtils.getString(R.string.material_filter_basketball_all));
        filter.setSelected(true);
        filter.setLastSelected(true);
        filter.setLeagueId("");
        MaterialFilter hot = new MaterialFilter(AppUtils.getString(R.string.material_filter_hot));
        hot.setLeagueId("9");
        MaterialFilter jc = new MaterialFilter(StringChartEncrypt.getJCai());
        jc.setLeagueId("6");

        list.add(filter);
        list.add(hot);
        list.add(jc);
        return list;
    }


    @Override
    protected List<MaterialFilter> getGroupByIndex(int index) {
        if (subFilterGroup == null) {
            return new ArrayList<>();
        }
        if (index == 0) {
            return subFilterGroup.getAll();
        } else if (index == 1) {
            return subFilterGroup.getHot();
        } else if (index == 2) {
            return subFilterGroup.getJc();
        } else {
            return new ArrayList<>();
        }
    }
}
