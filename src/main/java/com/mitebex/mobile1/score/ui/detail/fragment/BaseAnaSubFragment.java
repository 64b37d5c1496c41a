/*
 * Provides the shared shell for analysis tabs: a refresh layout with load-more turned off, a
 * placeholder, a scroll container and a data icon. Subclass content goes into the container,
 * either inflated from getContentLayoutId or built in initContent when that id is 0. The data icon
 * gets vibration feedback attached on each resume.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 分析页面基类
 */

public abstract class BaseAnaSubFragment extends BaseRefreshFragment {

    protected View techRootView;
    protected PlaceholderView placeholderView;
    protected SmartRefreshLayout refreshLayout;
    protected NestedScrollView containerView;
    protected ImageView dataImage;


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_3y;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Default grey placeholder background, which subclasses may replace; BBProAnaFragment uses
        // transparent.
        placeholderView.setBackgroundResource(R.color.color_f3f3f3);
        return placeholderView;
    }

    @Override
    protected void initView() {
        // These fields must be assigned here before subclasses use them in their own initView or
        // bindEvent.
        refreshLayout = findView(R.id.smart_refresh_layout);
        placeholderView = findView(R.id.placeholder);
        containerView = findView(R.id.container);
        dataImage = findView(R.id.iv_data_details);
        initRefreshLayout();
        refreshLayout.setEnableLoadMore(false);
        // 0 means the subclass builds its content in initContent instead of inflating a layout
        if (getContentLayoutId() != 0){
            LayoutInflater.from(getContext()).inflate(getContentLayoutId(), containerView, true);
        }else {
            initContent(containerView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // attachShock is applied to dataImage each time the fragment resumes, not just once at
        // creation.
        VibratorManager.INSTANCE.attachShock(dataImage);
    }

    /**
     * 获取子类内容的Layout资源 ID
     * @return int
     */
    protected abstract int getContentLayoutId();

    
    protected void initContent(NestedScrollView contentRoot){
    
    }

}
