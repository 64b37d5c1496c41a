/*
 * Inflates a layout that holds a name text view and an icon image view into a skin-aware frame.
 * setLabel then fills both from a MaterialLabel. The icon is resolved through the skin resources,
 * so it follows the active skin, and the name's text and colour come straight from the label.
 */
package com.mitebex.mobile1.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.material.entity.MaterialLabel;

public class MaterialLabelView extends SkinCompatFrameLayout {
    private TextView nameView;
    private ImageView iconView;

    public MaterialLabelView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, the layout's children end up inside this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.c_a, this, true);
        nameView = findViewById(R.id.tv_id);
        iconView = findViewById(R.id.iv_id);
    }

    public void setLabel(MaterialLabel label) {
        // A null label leaves the current icon and text as they are.
        if (label == null) {
            return;
        }
        // Exceptions, for example from an invalid resource id, are printed and swallowed, and
        // setters that already ran keep their effect.
        try {
            // The label's bg resource id is what supplies the icon drawable.
            iconView.setImageDrawable(SkinCompatResources.getDrawable(iconView.getContext(), label.getBgResId()));
            nameView.setTextColor(label.getColor());
            nameView.setText(label.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
