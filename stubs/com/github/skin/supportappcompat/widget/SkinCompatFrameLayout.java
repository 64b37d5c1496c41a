// Stand-in for the skin library's FrameLayout (not served): re-applies its layout background from
// the current skin on applySkin.
package com.github.skin.supportappcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.skin.support.widget.SkinCompatSupportable;
import com.github.skin.support.widget.SkinCompatViewHelper;

public class SkinCompatFrameLayout extends FrameLayout implements SkinCompatSupportable {
    private final SkinCompatViewHelper mSkinHelper;

    public SkinCompatFrameLayout(Context context) {
        this(context, null);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr reaches only the superclass; the helper ignores it and reads the layout
        // attributes alone.
        mSkinHelper = SkinCompatViewHelper.fromAttrs(attrs);
        mSkinHelper.recordCurrent(this);
    }

    @Override
    public void setBackgroundResource(int resId) {
        if (mSkinHelper == null) {
            super.setBackgroundResource(resId);
        } else {
            mSkinHelper.setBackgroundResource(this, resId);
        }
    }

    @Override
    public void applySkin() {
        mSkinHelper.applySkin(this);
    }
}
