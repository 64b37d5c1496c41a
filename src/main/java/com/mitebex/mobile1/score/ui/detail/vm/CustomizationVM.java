/*
 * Holds the custom-company page's single view-model step, which sizes a status-bar placeholder
 * view.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.view.View;

import androidx.lifecycle.ViewModel;

import com.mitebex.mobile1.information.ui.home.utils.StatusBarHeightUtil;

/**
 * 自定义公司页面：沉浸式状态栏下，把占位视图的高度设成状态栏高度。
 */
public class CustomizationVM extends ViewModel {

    public void setStatusBarHeight(View statusBarView, int height) {
        // All the work is delegated to StatusBarHeightUtil with the given view and height.
        StatusBarHeightUtil.setStatusBarHeight(statusBarView, height);
    }
}
