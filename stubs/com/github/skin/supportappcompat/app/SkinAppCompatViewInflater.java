// Stand-in for the skin library's basic-widget inflater (not served): layout tags TextView,
// ImageView, FrameLayout and LinearLayout become the skinnable SkinCompat* views.
package com.github.skin.supportappcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.skin.support.app.SkinLayoutInflater;
import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.github.skin.supportappcompat.widget.SkinCompatImageView;
import com.github.skin.supportappcompat.widget.SkinCompatLinearLayout;
import com.github.skin.supportappcompat.widget.SkinCompatTextView;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // Only these four tags are mapped in this stub; the library's inflater also creates
        // skinnable versions of other widgets, such as Button and EditText.
        switch (name) {
            case "TextView":
                return new SkinCompatTextView(context, attrs);
            case "ImageView":
                return new SkinCompatImageView(context, attrs);
            case "FrameLayout":
                return new SkinCompatFrameLayout(context, attrs);
            case "LinearLayout":
                return new SkinCompatLinearLayout(context, attrs);
            default:
                return null;
        }
    }
}
