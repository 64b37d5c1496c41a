/*
 * Builds a title bar in code as a RelativeLayout with a back ImageButton at the start, a bold
 * ellipsized title centred between 48dp margins, and a right ImageButton plus a right TextView
 * that shows only when app:rightText is set. The constructor reads android:text and app:rightText
 * straight from the AttributeSet and routes every click through dispatch, which passes the action
 * code and current title to the single listener. After inflation, onFinishInflate adopts XML
 * children as left or right custom views and hides the matching button. setCenterView swaps the
 * title for a custom view at runtime.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面标题栏：左侧返回按钮、居中标题、右侧按钮。点击回调 OnTitleBarListener.onClicked，
 * action 为 ACTION_LEFT_BUTTON（2）、ACTION_RIGHT_BUTTON（4）、ACTION_CENTER（9）。
 * 布局里的 android:text 作为标题。
 */
public class CommonTitleBar extends RelativeLayout {

    public static final int ACTION_LEFT_BUTTON = 2;

    public static final int ACTION_RIGHT_BUTTON = 4;

    /** 右侧文字按钮 */
    public static final int ACTION_RIGHT_TEXT = 3;

    public static final int ACTION_CENTER = 9;

    /**
     * 浅色背景、深色文字与图标。
     */
    public static final int STATUS_BAR_MODE_LIGHT = 0;

    /**
     * 深色背景（夜间皮肤）、浅色文字与图标。
     */
    public static final int STATUS_BAR_MODE_DARK = 1;

    /**
     * Attributes are read by namespace URI without a declare-styleable; the res-auto URI is the
     * one app:-prefixed attributes resolve to.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private static final String RES_AUTO_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton leftImageButton;

    private final TextView centerTextView;

    private final ImageButton rightImageButton;

    /** 右侧文字按钮，布局里用 app:rightText 给文字，没有文字时不显示。 */
    private final TextView rightTextView;

    /**
     * Set only through setCenterView, and skipped by the child scan in onFinishInflate.
     */
    private View centerCustomView;

    private View leftCustomView;

    private View rightCustomView;

    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp is the square size of both buttons, the title's side margins and the default
        // minimum height; at density 3.0 it is 144px.
        int size = dp(48);

        leftImageButton = new ImageButton(context);
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        leftImageButton.setScaleType(ImageView.ScaleType.CENTER);
        // appcompat 自带的返回箭头（资源并入应用包）
        int backRes = getResources().getIdentifier("abc_ic_ab_back_material", "drawable", context.getPackageName());
        if (backRes != 0) {
            leftImageButton.setImageResource(backRes);
        }
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImageButton, leftParams);

        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        // Side margins equal the button width, so a long title ellipsizes before it reaches either
        // button.
        centerParams.setMarginStart(size);
        centerParams.setMarginEnd(size);
        addView(centerTextView, centerParams);

        rightImageButton = new ImageButton(context);
        rightImageButton.setBackgroundColor(Color.TRANSPARENT);
        rightImageButton.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams rightParams = new LayoutParams(size, size);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightImageButton, rightParams);

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        // Aligned to the parent end like rightImageButton, so both occupy the same corner when the
        // text is shown.
        rightTextParams.addRule(ALIGN_PARENT_END);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightTextView, rightTextParams);
        rightTextView.setVisibility(GONE);

        if (attrs != null) {
            // A resource reference gives a nonzero id, resolved with setText(int). A literal gives
            // 0, and the raw string is used instead, which is null when the attribute is absent.
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textRes != 0) {
                centerTextView.setText(textRes);
            } else {
                centerTextView.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
            }
        }
        if (attrs != null) {
            int rightRes = attrs.getAttributeResourceValue(RES_AUTO_NS, "rightText", 0);
            // Same resource-or-literal lookup as the title; the text view stays hidden when the
            // result is null or empty.
            CharSequence rightText = rightRes != 0 ? getResources().getText(rightRes) : attrs.getAttributeValue(RES_AUTO_NS, "rightText");
            if (!TextUtils.isEmpty(rightText)) {
                rightTextView.setText(rightText);
                rightTextView.setVisibility(VISIBLE);
            }
        }
        // A minHeight from the layout is kept, and 48dp is filled in only when none was set.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(size);
        }

        leftImageButton.setOnClickListener(v -> dispatch(v, ACTION_LEFT_BUTTON));
        rightImageButton.setOnClickListener(v -> dispatch(v, ACTION_RIGHT_BUTTON));
        rightTextView.setOnClickListener(v -> dispatch(v, ACTION_RIGHT_TEXT));
        centerTextView.setOnClickListener(v -> dispatch(v, ACTION_CENTER));
        // Applies the light mode so the title and icons start dark.
        setStatusBarMode(STATUS_BAR_MODE_LIGHT);
    }

    private void dispatch(View v, int action) {
        if (listener != null) {
            // extra is always the current title text, even for button taps.
            listener.onClicked(v, action, centerTextView.getText().toString());
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * 0：深色文字与图标；1：浅色文字与图标（夜间皮肤）。
     */
    public void setStatusBarMode(int mode) {
        // Only STATUS_BAR_MODE_DARK gives white; every other value gets #1e1e1e. The colour filter
        // tints the button icons, and the right text view keeps its own colour.
        int color = mode == STATUS_BAR_MODE_DARK ? Color.WHITE : Color.parseColor("#1e1e1e");
        centerTextView.setTextColor(color);
        leftImageButton.setColorFilter(color);
        rightImageButton.setColorFilter(color);
    }

    public void setCenterTitle(String title) {
        centerTextView.setText(title);
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public void setLeftImageResource(Drawable drawable) {
        leftImageButton.setImageDrawable(drawable);
    }

    /**
     * 布局里写在标题栏内的第一个子视图作为左侧自定义视图，靠左居中显示并替换返回按钮；
     * 写了 layout_alignParentEnd 的子视图则是右侧自定义视图，替换右侧按钮。
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Walks children in XML order, skipping the built-in views, which the constructor added
        // before inflation. The first end-aligned child becomes the right custom view and the loop
        // goes on. The first other child becomes the left custom view and the loop stops. Example:
        // children A (end-aligned), B, C give right = A and left = B, and C is left as laid out.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != leftImageButton && child != centerTextView && child != rightImageButton && child != rightTextView && child != centerCustomView) {
                // The cast relies on XML children of this layout carrying
                // RelativeLayout.LayoutParams.
                if (isAlignedToEnd((LayoutParams) child.getLayoutParams())) {
                    rightCustomView = child;
                    rightImageButton.setVisibility(GONE);
                    continue;
                }
                leftCustomView = child;
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                // Adds start alignment and vertical centring on top of whatever rules the child
                // already had.
                params.addRule(ALIGN_PARENT_START);
                params.addRule(CENTER_VERTICAL);
                child.setLayoutParams(params);
                leftImageButton.setVisibility(GONE);
                break;
            }
        }
    }

    /**
     * 左侧自定义视图；布局里没有写时为 null。
     */
    public View getLeftCustomView() {
        return leftCustomView;
    }

    // 加入时 END 已按布局方向换成 RIGHT
    private static boolean isAlignedToEnd(LayoutParams params) {
        return params.getRule(ALIGN_PARENT_END) != 0 || params.getRule(ALIGN_PARENT_RIGHT) != 0;
    }

    /**
     * 右侧自定义视图；布局里没有写时为 null。
     */
    public View getRightCustomView() {
        return rightCustomView;
    }

    public View getCenterCustomView() {
        return centerCustomView;
    }

    /**
     * 用自定义视图替换居中标题。
     */
    public void setCenterView(View view) {
        // An earlier custom view is removed only when a different one replaces it, so passing the
        // same view again keeps it in place.
        if (centerCustomView != null && centerCustomView != view) {
            removeView(centerCustomView);
        }
        centerCustomView = view;
        // Passing null brings back the text title.
        if (view == null) {
            centerTextView.setVisibility(VISIBLE);
            return;
        }
        centerTextView.setVisibility(GONE);
        // A view that already has a parent, here or elsewhere, is not added again and keeps its
        // layout params.
        if (view.getParent() == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(view, params);
        }
    }

    private int dp(float value) {
        // The cast truncates the pixel value toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
