// Stand-in for the skin library's background/text/image helpers (not served): remembers which
// colour and drawable resources a view took from its layout (background, textColor, src) and sets
// them again from the current skin. A value that the code has since replaced by hand is left alone.
package com.github.skin.support.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;

public class SkinCompatViewHelper {
    private static final String NS_ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";

    private int mBackgroundResId;
    private int mTextColorResId;
    private int mSrcResId;

    // What this helper (or the inflater) last set; anything else was set by the code.
    private Drawable mLastBackground;
    private ColorStateList mLastTextColors;
    private Drawable mLastSrc;

    /** 从布局属性读取资源 id，attrs 为空时全为 0 */
    public static SkinCompatViewHelper fromAttrs(AttributeSet attrs) {
        SkinCompatViewHelper helper = new SkinCompatViewHelper();
        if (attrs != null) {
            // Only attributes written on the layout tag itself are read, so a background, colour
            // or image that comes from a style or theme stays 0 here, whereas the library's
            // helpers read styled attributes too.
            helper.mBackgroundResId = attrs.getAttributeResourceValue(NS_ANDROID, "background", 0);
            helper.mTextColorResId = attrs.getAttributeResourceValue(NS_ANDROID, "textColor", 0);
            helper.mSrcResId = attrs.getAttributeResourceValue(NS_ANDROID, "src", 0);
            if (helper.mSrcResId == 0) {
                helper.mSrcResId = attrs.getAttributeResourceValue(NS_APP, "srcCompat", 0);
            }
        }
        return helper;
    }

    public boolean hasSkinResources() {
        return mBackgroundResId != 0 || mTextColorResId != 0 || mSrcResId != 0;
    }

    /** 记下控件当前的值，作为"未被代码改动"的基准 */
    public void recordCurrent(View view) {
        mLastBackground = view.getBackground();
        if (view instanceof TextView) {
            mLastTextColors = ((TextView) view).getTextColors();
        }
        if (view instanceof ImageView) {
            mLastSrc = ((ImageView) view).getDrawable();
        }
    }

    /** 设置背景资源（按当前皮肤取值），换肤后随之更新 */
    public void setBackgroundResource(View view, int resId) {
        mBackgroundResId = resId;
        applyBackground(view);
    }

    /** 设置文字颜色资源（按当前皮肤取值），换肤后随之更新 */
    public void setTextColorResource(TextView view, int resId) {
        mTextColorResId = resId;
        applyTextColor(view);
    }

    /** 设置图片资源（按当前皮肤取值），换肤后随之更新 */
    public void setImageResource(ImageView view, int resId) {
        mSrcResId = resId;
        applySrc(view);
    }

    public void applySkin(View view) {
        // A value that the code has replaced since the last apply is skipped here, whereas the
        // library's helpers set the skin resource again regardless.
        if (mBackgroundResId != 0 && view.getBackground() == mLastBackground) {
            applyBackground(view);
        }
        if (view instanceof TextView && mTextColorResId != 0
                && ((TextView) view).getTextColors() == mLastTextColors) {
            applyTextColor((TextView) view);
        }
        if (view instanceof ImageView && mSrcResId != 0
                && ((ImageView) view).getDrawable() == mLastSrc) {
            applySrc((ImageView) view);
        }
    }

    private void applyBackground(View view) {
        if (mBackgroundResId == 0) {
            view.setBackground(null);
        } else {
            int l = view.getPaddingLeft();
            int t = view.getPaddingTop();
            int r = view.getPaddingRight();
            int b = view.getPaddingBottom();
            view.setBackground(SkinCompatResources.getDrawable(view.getContext(), mBackgroundResId));
            view.setPadding(l, t, r, b);
        }
        mLastBackground = view.getBackground();
    }

    private void applyTextColor(TextView view) {
        if (mTextColorResId != 0) {
            view.setTextColor(SkinCompatResources.getColorStateList(view.getContext(), mTextColorResId));
        }
        mLastTextColors = view.getTextColors();
    }

    private void applySrc(ImageView view) {
        view.setImageDrawable(mSrcResId == 0 ? null : SkinCompatResources.getDrawable(view.getContext(), mSrcResId));
        mLastSrc = view.getDrawable();
    }
}
