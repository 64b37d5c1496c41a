/*
 * Banner subclass that joins skin switching through SkinCompatSupportable, but its applySkin is
 * empty, so a skin change leaves it as it is. The constructors chain down to the three-argument
 * super constructor, and setAdapter only delegates to Banner.
 */
package com.mitebex.mobile1.main.home.adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.github.skin.support.widget.SkinCompatSupportable;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

public class FlipperBanner extends Banner implements SkinCompatSupportable {
    public FlipperBanner(Context context) {
        this(context,null);
    }

    @Override
    public Banner setAdapter(BannerAdapter adapter) {
        return super.setAdapter(adapter);
    }

    public FlipperBanner(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FlipperBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
