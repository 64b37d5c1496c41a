// Stand-in for the skin library's CardView inflater (not served): CardView views keep their own
// classes (the inflater creates none); SkinCompatViewFactory keeps their layout background and
// text colour and sets them again from the current skin like any other view's.
package com.github.skin.supportcarview.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.skin.support.app.SkinLayoutInflater;

public class SkinCardViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
