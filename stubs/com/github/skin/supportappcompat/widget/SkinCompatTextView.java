// Stand-in for the skin library's TextView (not served): re-applies its layout background and
// text colour from the current skin on applySkin; setTextColorResource takes the colour from the
// skin too.
package com.github.skin.supportappcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.skin.support.widget.SkinCompatSupportable;
import com.github.skin.support.widget.SkinCompatViewHelper;

public class SkinCompatTextView extends AppCompatTextView implements SkinCompatSupportable {
    private final SkinCompatViewHelper mSkinHelper;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSkinHelper = SkinCompatViewHelper.fromAttrs(attrs);
        mSkinHelper.recordCurrent(this);
    }

    /** 按当前皮肤设置文字颜色，换肤后随之更新 */
    public void setTextColorResource(int resId) {
        mSkinHelper.setTextColorResource(this, resId);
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
