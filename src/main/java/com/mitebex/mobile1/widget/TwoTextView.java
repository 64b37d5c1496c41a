/*
 * A horizontal, centred row built in the constructor from two texts and a trailing arrow image,
 * for a label and a value such as odds. The color and arrow setters take a resource id and a skin
 * flag. When the flag is true, the resource is resolved through SkinCompatResources, and when it
 * is false, through ContextCompat. The arrow starts hidden and appears only after a non-zero icon
 * is set. hideOdds hides the value and the arrow, but showOdds brings back only the value, so the
 * arrow needs another setArrowIcon call to return.
 */
package com.mitebex.mobile1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.skin.support.content.res.SkinCompatResources;

/**
 * 左右两段文字（如玩法与赔率），第二段后面可带涨跌箭头。
 * 带 skin 参数的方法在 skin 为 true 时按当前皮肤取资源。
 */
public class TwoTextView extends LinearLayout {

    private final TextView text1;
    private final TextView text2;
    private final ImageView arrow;

    public TwoTextView(@NonNull Context context) {
        this(context, null);
    }

    public TwoTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        text1 = new TextView(context);
        text2 = new TextView(context);
        arrow = new ImageView(context);
        // Hidden from the start, so a row with no trend shows no empty image.
        arrow.setVisibility(GONE);
        addView(text1);
        addView(text2);
        addView(arrow);
    }

    public void setText1(CharSequence text) {
        text1.setText(text);
    }

    public void setText2(CharSequence text) {
        text2.setText(text);
    }

    /**
     * Reads back the second text as it is now displayed.
     */
    public String getText2() {
        return text2.getText().toString();
    }

    /** 两段文字同色 */
    public void setTextColorRes(@ColorRes int colorRes, boolean skin) {
        // Resolved once and applied to both texts, so they always match.
        int color = color(colorRes, skin);
        text1.setTextColor(color);
        text2.setTextColor(color);
    }

    public void setText2Color(@ColorRes int colorRes, boolean skin) {
        text2.setTextColor(color(colorRes, skin));
    }

    /** 0 去掉箭头 */
    public void setArrowIcon(@DrawableRes int resId, boolean skin) {
        // A zero id clears the drawable as well as hiding the view, so nothing old remains if a
        // later call shows it again.
        if (resId == 0) {
            arrow.setImageDrawable(null);
            arrow.setVisibility(GONE);
        } else {
            // With skin true, the drawable follows the current skin's version of the resource.
            arrow.setImageDrawable(skin ? SkinCompatResources.getDrawable(getContext(), resId) : ContextCompat.getDrawable(getContext(), resId));
            arrow.setVisibility(VISIBLE);
        }
    }

    public void setLeftDrawable(@DrawableRes int resId) {
        // The other three sides are given 0, so this call also clears any top, right or bottom
        // drawable on the first text; passing 0 here removes the left one.
        text1.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /** 没有赔率时只留第一段 */
    public void hideOdds() {
        // The arrow belongs to the value, so it goes away with it.
        text2.setVisibility(GONE);
        arrow.setVisibility(GONE);
    }

    public void showOdds() {
        // The arrow's visibility is left as it is, so after hideOdds it stays hidden.
        text2.setVisibility(VISIBLE);
    }

    /**
     * The one place where the skin flag chooses how a color is resolved.
     */
    private int color(@ColorRes int colorRes, boolean skin) {
        return skin ? SkinCompatResources.getColor(getContext(), colorRes) : ContextCompat.getColor(getContext(), colorRes);
    }
}
