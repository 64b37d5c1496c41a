/*
 * Host screen whose only content is a MemberLevelDetailFragment placed into the binding's
 * container view. viewBindRootView inflates and stores the binding, and onCreate adds the fragment
 * once the base activity has been created. bindEvent hooks the title bar so that its position-2
 * action closes the screen. initImmersionBar chooses the status and navigation bar colours from
 * the night-mode setting.
 */
package com.mitebex.mobile1.user.ui.member.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.databinding.QZ7Binding;
import com.mitebex.mobile1.user.ui.member.fragment.MemberLevelDetailFragment;

@Route(path = "/USER/MemberLevelDetailActivity")
public class MemberLevelDetailActivity extends SystemBarActivity {
    private QZ7Binding binding;

    @Override
    protected void bindEvent() {
        binding.titleBar.setListener((view, position, data) -> onTopBarAction(view, position, data));
    }

    @Override
    protected void initImmersionBar() {
        // Night mode asks for light status-bar text and a transparent navigation bar; by day the
        // navigation bar takes the base class colour, and both branches end with a transparent
        // status bar.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(com.mitebex.mobile1.user.R.color.transparent)
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(com.mitebex.mobile1.user.R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .init();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh fragment is committed on every onCreate, recreation included, and replace
        // removes whatever the container already held, so one level-detail fragment remains;
        // binding must already be set by viewBindRootView at this point.
        MemberLevelDetailFragment fragment = MemberLevelDetailFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), fragment).commit();
    }

    @Override
    protected void initView() {

    }

    /**
     * Title bar action at position 2 finishes the activity; other positions do nothing.
     */
    private void onTopBarAction(View v, int position, final String data) {
        switch (position) {
            case 2:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public View viewBindRootView() {
        binding = QZ7Binding.inflate(this.getLayouInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
