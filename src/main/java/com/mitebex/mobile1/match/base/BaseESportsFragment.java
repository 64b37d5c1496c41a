/*
 * Base fragment for eSports pages. It stores the host BaseActivity, seals the lazy-load switch and
 * the setup order, and hides the loading indicators when its view is destroyed. initViewData marks
 * the fragment active, runs the subclass hooks in a fixed order and registers the screen status
 * receiver, and bindEvent forwards to bindListeners.
 */
package com.mitebex.mobile1.match.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * describe:eSports下Fragment基类
 */
public abstract class BaseESportsFragment extends BaseRefreshFragment {

    private BaseActivity activity;

    protected BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity stays null when the host is not a BaseActivity.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    protected void showEmptyPage() {
        showPageEmpty("暂无比赛数据");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void bindEvent() {
        bindListeners();
    }

    @Override
    public final boolean enableLazyData() {
        return isLazyLoadEnabled();
    }

    /**
     * 是否支持延迟加载，默认true
     *
     * @return 是否支持延迟加载
     */
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public final void initViewData() {
        // An exception in any step stops the rest of the chain, including addScreenStatusReceiver.
        // It is logged through Logan, rethrown in non-release builds and swallowed in release
        // builds.
        try {
            active = true;
            getIntentData();
            initVM();
            initView();
            initData();
            observeEvent();
            prepareData();
            bindEvent();
            onLazyLoadAfter();
            addScreenStatusReceiver();
        } catch (Exception e) {
            Logan.log(e.toString());
            if (!DebugUtils.isRelease()) {
                throw e;
            }
        }
    }

    @Override
    public void onDestroyView() {
        hidePageLoading();
        hideDialogLoading();
        super.onDestroyView();
    }

    protected void prepareData() {

    }

    protected abstract void bindListeners();


}
