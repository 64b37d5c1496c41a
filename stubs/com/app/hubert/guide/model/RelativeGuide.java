// Stand-in for NewbieGuide's relative guide (not served): a layout placed beside a highlight, on
// the side gravity names (Gravity.TOP/BOTTOM/LEFT/RIGHT), padding pixels away from it.
package com.app.hubert.guide.model;

public class RelativeGuide {
    private final int layoutRes;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layoutRes, int gravity) {
        this(layoutRes, gravity, 0);
    }

    public RelativeGuide(int layoutRes, int gravity, int padding) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.padding = padding;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getGravity() {
        return gravity;
    }

    public int getPadding() {
        return padding;
    }
}
