/*
 * Web fragment that removes its web view's key listener after base setup and turns off the base
 * class's exit-on-back behaviour.
 */
package com.mitebex.mobile1.main.ui.fragment;

import com.mitebex.mobile1.baselib.newWeb.BaseScrollWebFragment;

public class RegisterInfoWebFragment extends BaseScrollWebFragment {
    @Override
    protected void initView() {
        super.initView();
        getWebView().setOnKeyListener(null);
    }

    @Override
    protected boolean isExitOnBackEnabled() {
        return false;
    }
}
