package com.mitebex.mobile1.score.ui.detail.vm;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

/**
 * 自定义公司页面：沉浸式状态栏下，把占位视图的高度设成状态栏高度。
 */
public class CustomizationVM extends ViewModel {

    public void setStatusBarHeight(View statusBarView, int height) {
        if (statusBarView == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        statusBarView.setLayoutParams(params);
    }
}
