// Stand-in for FlycoTabLayout's badge view (private fork, not served): a TextView on a rounded
// background whose fill, corner radius and stroke width can be set.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable mBackground = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(mBackground);
    }

    /** 填充色 */
    @Override
    public void setBackgroundColor(int color) {
        mBackground.setColor(color);
        setBackground(mBackground);
    }

    /** 圆角半径，px */
    public void setCornerRadius(int radius) {
        mBackground.setCornerRadius(radius);
        setBackground(mBackground);
    }

    /** 描边宽度，px，描边用文字颜色；0 为无描边 */
    public void setStrokeWidth(int width) {
        mBackground.setStroke(width, getCurrentTextColor());
        setBackground(mBackground);
    }
}
