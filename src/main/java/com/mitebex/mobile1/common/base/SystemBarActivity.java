/*
 * Base activity that styles the status and navigation bars through ImmersionBar, both after the
 * content view is set and before async loading, unless hasImmersionBar returns false. In night
 * mode the bar colors are fixed. The overridable color and dark-font hooks apply only in day mode.
 * The title bar gets status-bar mode 1 at night and 0 by day.
 */
package com.mitebex.mobile1.common.base;

import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.graphics.ColorUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class SystemBarActivity extends BaseActivity {
    @Override
    protected void doAfterSetcontentView() {
        if (hasImmersionBar()) {
            initImmersionBar();
        }
    }

    @Override
    protected void doBeforeAsyncLoad() {
        super.doBeforeAsyncLoad();
        if (hasImmersionBar()) {
            initImmersionBar();
        }
    }

    @ColorRes
    protected int getNavigationBarColor() {

        // Night returns color_181920, the same navigation color initImmersionBar uses at night.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            return R.color.color_181920;
        } else {
            return R.color.white;
        }
    }

    @ColorRes
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 是不是黑色状态栏字体
     */
    protected boolean getStatusBarDarkFont() {
        return true;
    }

    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {

            // The night branch ignores getStatusBarColor, getNavigationBarColor and
            // getStatusBarDarkFont, so subclass overrides of those take effect only in day mode.
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_black_real)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_181920)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .navigationBarColor(getNavigationBarColor())
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        }

    }

    /**
     * 判断当前颜色，是否为浅色
     */
    protected boolean isLightColor(@ColorInt int color) {

        // Luminance runs from 0 to 1. For example, white gives 1.0 and counts as light, while pure
        // black gives 0 and does not.
        return ColorUtils.calculateLuminance(color) >= 0.5;

    }

    protected void setStatusBarColor(@ColorRes int color) {
        // Uses SystemBarTintManager, separate from ImmersionBar. The translucent-status flag is
        // set first so the tint view can draw in the status bar area.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 设置一个颜色给系统栏
        tintManager.setStatusBarTintResource(color);
    }

    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

    protected boolean hasImmersionBar() {
        return true;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        if (getCommonTitleBar() != null) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                getCommonTitleBar().setStatusBarMode(1);
            } else {
                getCommonTitleBar().setStatusBarMode(0);
            }
        }
    }
}
