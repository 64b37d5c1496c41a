/*
 * A tab label that switches its text color and bottom drawable by selection: theme color with q_db
 * when selected, the skin grey with q_d5 otherwise. Colors and drawables come from
 * SkinCompatResources so the active skin applies.
 */
package com.mitebex.mobile1.circle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.widget.PowerTextView;

public class CircleTabView extends PowerTextView {
    public CircleTabView(@NonNull Context context) {
        // The shorter constructors delegate down to the three-argument one with null attrs and
        // defStyleAttr 0, so the starting look is set in one place.
        this(context, null);
    }

    public CircleTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTabView(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A new tab starts with the same look that setSelected(false) applies.
        setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9BA7BD_99FFFFFF));
        setDrawableBottom(SkinCompatResources.getDrawable(getContext(), R.drawable.q_d5));
    }

    @Override
    public void setSelected(boolean selected) {
        // The view's selected state is updated first. The look is then reapplied on every call,
        // even if the state did not change.
        super.setSelected(selected);
        if (selected) {
            setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
            setDrawableBottom(SkinCompatResources.getDrawable(getContext(), R.drawable.q_db));
        } else {
            setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9BA7BD_99FFFFFF));
            setDrawableBottom(SkinCompatResources.getDrawable(getContext(), R.drawable.q_d5));
        }
    }
}
