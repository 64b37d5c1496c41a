// Stand-in for NewbieGuide's highlight (not served): an area left undimmed, either a view's
// bounds or a rectangle in window coordinates, with its shape and an optional relative guide.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        RECTANGLE, ROUND_RECTANGLE
    }

    private final View view;
    private final RectF windowRect;
    private final Shape shape;
    private final int round;
    private final RelativeGuide relativeGuide;

    HighLight(View view, RectF windowRect, Shape shape, int round, RelativeGuide relativeGuide) {
        this.view = view;
        this.windowRect = windowRect;
        this.shape = shape;
        this.round = round;
        this.relativeGuide = relativeGuide;
    }

    /** 相对引导层的区域；origin 为引导层在窗口中的位置 */
    public RectF getRectF(int[] origin) {
        RectF rect = new RectF();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        } else if (windowRect != null) {
            rect.set(windowRect);
        }
        rect.offset(-origin[0], -origin[1]);
        return rect;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
