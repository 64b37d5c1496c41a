/*
 * A FrameLayout wrapper around a generated binding that exposes setters for three text fields, a
 * getter for one of them, and one call that restyles all of them from skin resources. The
 * constructor inflates and attaches the binding, so every method can use it right after
 * construction.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.helper.span.TextSpanHelper;
import com.mitebex.mobile1.main.databinding.YCBinding;

public class BtTypeSelector extends FrameLayout {

    private YCBinding binding;

    public BtTypeSelector(@NonNull Context context) {
        this(context,null);
    }

    public BtTypeSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BtTypeSelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The content is inflated from whatever context the view was created with,
        // including themed wrapper contexts.
        binding = YCBinding.inflate(LayoutInflater.from(context));
        // The binding is inflated without a parent, so its root is attached here by addView.
        addView(binding.getRoot());
        // binding.c gets the typeface from TextSpanHelper, and this is the same view that
        // getNumber reads and setTextNumber writes.
        binding.c.setTypeface(TextSpanHelper.getTypeface());
    }

    /**
     * All four arguments are resource ids, not resolved values; each is resolved through
     * SkinCompatResources. binding.d and binding.c share one colour, while binding.b gets its own
     * colour and left drawable.
     */
    public void applyTheme(int leftDrawable, int unitTextColor, int rightTextColor, int backGroundDrawable){
        int unitColor = SkinCompatResources.getColor(getContext(), unitTextColor);
        binding.d.setTextColor(unitColor);
        binding.c.setTextColor(unitColor);
        binding.b.setDrawableLeft(SkinCompatResources.getDrawable(getContext(),leftDrawable));
        binding.b.setTextColor(SkinCompatResources.getColor(getContext(),rightTextColor));
        setBackground(SkinCompatResources.getDrawable(getContext(), backGroundDrawable));
    }

    /**
     * Returns binding.c's text with leading and trailing whitespace removed, so text set with
     * surrounding spaces comes back without them.
     */
    public String getNumber(){
        return binding.c.getText().toString().trim();
    }

    public void setText(CharSequence text){
        binding.b.setText(text);
    }

    public void setTextNumber(CharSequence text){
        binding.c.setText(text);
    }

    public void setUnit(CharSequence text){
        binding.d.setText(text);
    }
}
