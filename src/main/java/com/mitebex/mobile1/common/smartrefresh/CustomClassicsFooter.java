/*
 * Extends the library's ClassicsFooter with smaller sizes and a separate title color for the
 * no-more-data state. It remembers the regular color so that color comes back when the state ends.
 */
package com.mitebex.mobile1.common.smartrefresh;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * 应用统一的上拉加载尾（经典样式，尺寸与 Application 里的默认尾相同），
 * 可改“没有更多数据”时的文字和文字颜色。
 */
public class CustomClassicsFooter extends ClassicsFooter {

    /**
     * Null until setTextNothingColor is called. While it is null, setNoMoreData leaves the title
     * color alone.
     */
    private Integer textNothingColor;
    /**
     * The title color saved just before the footer entered the no-more-data state.
     */
    private int normalTextColor;

    public CustomClassicsFooter(Context context) {
        super(context);
        setTextSizeTitle(13F).setDrawableArrowSize(13F).setDrawableProgressSize(13F).setDrawableMarginRight(16F);
    }

    public CustomClassicsFooter setTextNothing(String text) {
        mTextNothing = text;
        if (mNoMoreData) {
            // The new text is shown at once only if the footer is already in no-more-data.
            // Otherwise it is only stored in the inherited field.
            mTitleText.setText(text);
        }
        return this;
    }

    public CustomClassicsFooter setTextNothingColor(int color) {
        if (mNoMoreData) {
            // Saves the regular color only when no nothing-color has been applied yet. Once one
            // has, the title already shows the nothing-color.
            if (textNothingColor == null) {
                normalTextColor = mTitleText.getCurrentTextColor();
            }
            mTitleText.setTextColor(color);
        }
        textNothingColor = color;
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        boolean wasNoMoreData = mNoMoreData;
        // Captures the color on the transition into no-more-data, before super changes the title.
        if (!wasNoMoreData && noMoreData) {
            normalTextColor = mTitleText.getCurrentTextColor();
        }
        boolean result = super.setNoMoreData(noMoreData);
        // Recolors only when the state really changed. For example, true followed by true again
        // leaves the color untouched.
        if (textNothingColor != null && wasNoMoreData != mNoMoreData) {
            mTitleText.setTextColor(mNoMoreData ? textNothingColor : normalTextColor);
        }
        return result;
    }
}
