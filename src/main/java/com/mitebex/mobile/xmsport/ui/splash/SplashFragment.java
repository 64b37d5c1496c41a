/*
 * Fragment that only supplies a layout resource; its view setup, data loading and event binding
 * are left empty.
 */
package com.mitebex.mobile.xmsport.ui.splash;

import com.mitebex.mobile.R;
import com.mitebex.mobile1.common.base.BaseFragment;

public class SplashFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.p;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
    }
}
