// Stand-in for the skin library's ImageView (not served): re-applies its layout background and
// image from the current skin on applySkin.
package com.github.skin.supportappcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.skin.support.widget.SkinCompatSupportable;
import com.github.skin.support.widget.SkinCompatViewHelper;

public class SkinCompatImageView extends AppCompatImageView implements SkinCompatSupportable {
    private final SkinCompatViewHelper mSkinHelper;

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr reaches only the superclass; the helper ignores it, so a background or
        // image from a style is not re-skinned.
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
    public void setImageResource(int resId) {
        if (mSkinHelper == null) {
            super.setImageResource(resId);
        } else {
            mSkinHelper.setImageResource(this, resId);
        }
    }

    @Override
    public void applySkin() {
        mSkinHelper.applySkin(this);
    }
}
