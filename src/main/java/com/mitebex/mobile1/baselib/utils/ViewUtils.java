/*
 * View helpers that read display metrics and resources through the application context from
 * AppUtils. They convert dp, or sizes from a 375dp-wide design, into pixels, look up system bar
 * heights from platform dimension resources, and set visibility or text while ignoring null views.
 * isFastClick keeps the time of the last call in a static field shared by every caller.
 */
package com.mitebex.mobile1.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * View 相关：dp 换算、屏幕与系统栏尺寸、显示隐藏、扩大点击区域、防连点。
 */
public class ViewUtils {

    /** 设计稿宽度（dp），adaptSize 按它换算 */
    private static final float DESIGN_WIDTH_DP = 375f;
    /**
     * Milliseconds, compared against differences of SystemClock.elapsedRealtime.
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Shared by all views, so a tap on one button can make a quick tap on another count as fast.
     */
    private static long lastClickTime;

    private static Resources resources() {
        return AppUtils.getContext().getResources();
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5, giving 28px.
        return (int) (dp * resources().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2px(float dp) {
        // The float version is not rounded.
        return dp * resources().getDisplayMetrics().density;
    }

    public static int getScreenHeight() {
        return resources().getDisplayMetrics().heightPixels;
    }

    /** 按设计稿宽度把尺寸换算到当前屏幕宽度 */
    public static int adaptSize(int size) {
        float widthDp = resources().getDisplayMetrics().widthPixels / resources().getDisplayMetrics().density;
        // Scales by the screen width in dp: on a 411dp-wide screen, 100 becomes (int)(100 * 411 /
        // 375) = 109.
        return (int) (size * widthDp / DESIGN_WIDTH_DP);
    }

    public static int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform has no such dimension, and then the height is
        // reported as 0.
        int id = resources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources().getDimensionPixelSize(id) : 0;
    }

    /** 导航栏高度；context 为空时用应用的资源 */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : resources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** 是否可用沉浸式状态栏 */
    public static boolean isImmersive() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isTablet() {
        // Both the large and the xlarge screen-size classes count as a tablet.
        return (resources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static ViewGroup getContentParent(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static void setVisibility(View view, int visibility) {
        // The view is only touched when its visibility actually changes.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisible(View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** View 是否显示在屏幕上 */
    public static boolean isShown(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        // isShown requires the view and all its ancestors to be visible and attached;
        // getGlobalVisibleRect then returns false if no part of it is on screen, for example when
        // it has been scrolled away.
        return view.getGlobalVisibleRect(new Rect());
    }

    /** 两次点击间隔不足 500ms 时为 true */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Every call updates lastClickTime, fast or not, so taps every 400ms keep returning true;
        // the first call compares against 0.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /** 把 view 的点击区域向四周各扩大 10dp */
    public static void expandTouchArea(final View view) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        final int extra = dp2px(10);
        // Posted so the hit rect is read after layout, when the view has its final bounds.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.left -= extra;
            rect.top -= extra;
            rect.right += extra;
            rect.bottom += extra;
            // A parent holds a single TouchDelegate, so expanding a second child of the same
            // parent replaces the first.
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    /** 图片按主题属性 attr 的颜色着色 */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorAttr) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // Resolves the attribute against the context's theme; a missing attribute gives color 0,
        // which is transparent.
        TypedArray array = context.obtainStyledAttributes(new int[]{colorAttr});
        int color = array.getColor(0, 0);
        array.recycle();
        // mutate keeps the tint from spreading to other drawables loaded from the same resource
        // that share its state.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
