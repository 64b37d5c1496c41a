/*
 * A ClickableSpan that forwards clicks to a View.OnClickListener and draws its text in a color
 * resource without an underline.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mitebex.mobile1.information.R;

/**
 *  自定义一个可点击的Span（部分文字区域具有指定颜色且有点击事件的ClickSpan）
 */
public class ButtonSpan extends ClickableSpan {
    /**
     * Used to resolve colorRes each time the span is drawn.
     */
    private Context context;
    //覆盖基类颜色而已，一般是可点击部分的文字
    private int colorRes;

    View.OnClickListener listener;

    public ButtonSpan(Context context, View.OnClickListener listener) {
        // Falls back to the color_1d94df resource.
        this(context,listener, R.color.color_1d94df);
    }

    public ButtonSpan(Context context, View.OnClickListener listener,int colorRes) {
        this.listener = listener;
        this.context = context;
        this.colorRes = colorRes;
    }

    //监听器
    @Override
    public void onClick(View widget) {
        // A null listener makes clicks do nothing.
        if (null != listener) {
            listener.onClick(widget);
        }
    }

    //改变样式
    @Override
    public void updateDrawState(TextPaint ds) {
        // colorRes is a resource id, looked up through the context on every draw.
        ds.setColor(context.getResources().getColor(colorRes)); // 设置颜色
        ds.setUnderlineText(false); // 去掉下划线
    }
}
