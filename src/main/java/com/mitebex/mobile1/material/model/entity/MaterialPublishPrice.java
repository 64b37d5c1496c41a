/*
 * One price option for publishing: its price text, a type, and enable and selected flags.
 */
package com.mitebex.mobile1.material.model.entity;

/**
 * @Description:价格
 */

public class MaterialPublishPrice {
    /**
     * Two fixed type codes; this class never assigns or checks them itself.
     */
    public static final String PRICE_TYPE_QP = "QP";

    public static final String PRICE_TYPE_QZ = "QZ";

    private boolean enable;

    private String price;

    private boolean selected;

    private String type;

    /**
     * Public field with no accessor, read and written directly by callers; it is null unless
     * assigned.
     */
    public MaterialPublishRule.QzEntity entity;

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }
}
