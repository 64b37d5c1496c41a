/*
 * One odds cell for display: an index, a title and value string, and flags for whether it can be
 * selected, is selected and is shown. getPtResult turns the index into a result label.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

public class MaterialOddViewModel {
    private String title;
    private String value;
    private int index;
    private boolean isShow;
    private boolean selected, canSelect;

    /**
     * The three booleans come last in the order canSelect, selected, isShow, which differs from
     * the field order; swapping them still compiles, so check call sites.
     */
    public MaterialOddViewModel(int index, String title, String value, boolean canSelect, boolean selected, boolean isShow) {
        this.index = index;
        this.title = title;
        this.value = value;
        this.canSelect = canSelect;
        this.selected = selected;
        this.isShow = isShow;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Maps index 0, 1 and 2 in order to the labels 胜, 平 and 负; any other index, such as 3 or -1,
     * gives an empty string.
     */
    public String getPtsResult(String playType) {
        if (0 == index) {
            return "胜";
        } else if (1 == index) {
            return "平";
        } else if (2 == index) {
            return "负";
        } else {
            return "";
        }
    }

    public String getTitle() {
        return DefaultV.orEmpty(title);
    }

    public String getValue() {
        return DefaultV.orEmpty(value);
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
