/*
 * Routed screen at "/USER/MyAnchorActivity" that hosts MyAnchorAttentionListFragment for the
 * logged-in user. Its content comes from view binding: viewBindRootView inflates QTxBinding and
 * keeps it, and bindEvent later uses the binding's title bar, so inflation must happen first.
 * initView injects route parameters and places the fragment in fl_container; initData does
 * nothing.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.manager.RouteManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.databinding.QTxBinding;
import com.mitebex.mobile1.user.ui.account.fragment.MyAnchorAttentionListFragment;
import com.mitebex.mobile1.user.ui.presenter.MyAnchorVM;

@Route(path = "/USER/MyAnchorActivity")
public class MyAnchorActivity extends BaseRefreshActivity {

    private MyAnchorVM viewModel;
    private QTxBinding binding;

    private void onTitleBarAction(View view, int action, String text) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        // No layout resource is given; the root view comes from viewBindRootView instead.
        return 0;
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    protected void bindEvent() {
        binding.titleBar.setListener(this::onTitleBarAction);
    }

    protected void initData() {

    }

    @Override
    public View viewBindRootView() {
        binding = QTxBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }

    @Override
    protected void initImmersionBar() {
        // In both branches the status bar ends up transparent and the navigation bar uses
        // getNavigationBarColor; night mode also turns off dark status bar icons.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .init();
        } else {
            ImmersionBar.with(this).statusBarColor(getStatusBarColor()).statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .init();
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MyAnchorVM.class);
    }

    @Override
    protected void initView() {
        // Route parameters are injected before the fragment is created.
        RouteManager.INSTANCE.inject(this);
        UserInfo userInfo = LoginManager.getUserInfo();
        // Requires a logged-in user, since getUid is called on the returned UserInfo without a
        // null check. The uid is passed as a string built by concatenation, together with 2, and
        // commitAllowingStateLoss lets the transaction proceed even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, MyAnchorAttentionListFragment.newInstance(2,
                        "" + userInfo.getUid()))
                .commitAllowingStateLoss();
    }
}
