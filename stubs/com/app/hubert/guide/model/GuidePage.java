// Stand-in for NewbieGuide's page (not served): the highlights of one guide step and its own
// layout, with a listener for that layout once inflated.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutRes;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** 高亮窗口坐标中的一块区域，round 为圆角半径 px */
    public GuidePage addHighLight(RectF rectF, HighLight.Shape shape, int round) {
        highLights.add(new HighLight(null, rectF, shape, round, null));
        return this;
    }

    /** 高亮一个控件，并在旁边放 relativeGuide 的布局 */
    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, null, HighLight.Shape.RECTANGLE, 0, relativeGuide));
        return this;
    }

    /** 本页自己的布局，铺满引导层 */
    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }
}
