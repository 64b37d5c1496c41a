/*
 * Host screen that passes a list of MemberQuanRuleAndShuomingBean received through the route on to
 * a RightsFragment. initView injects the route extras into listData, and onCreate sets the
 * navigation bar colour and commits the fragment with the list in its arguments. The title bar's
 * position-2 action closes the screen.
 */
package com.mitebex.mobile1.user.ui.member.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.manager.RouteManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.databinding.QTwBinding;
import com.mitebex.mobile1.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.mitebex.mobile1.user.ui.member.fragment.RightsFragment;

import java.util.ArrayList;

@Route(path = "/USER/RightsActivity")
public class RightsActivity extends SystemBarActivity {
    private QTwBinding binding;
    /**
     * Filled from the "list_data" extra only when RouteManager.INSTANCE.inject runs in initView;
     * it is null until then, or when the extra is missing.
     */
    @Autowired
    public ArrayList<MemberQuanRuleAndShuomingBean> listData;

    @Override
    protected void bindEvent() {
        binding.titleBar.setListener((view, position, data) -> onTopBarAction(view, position, data));
    }

    @Override
    protected void initImmersionBar() {
        // Night mode asks for light status-bar text; both branches end with transparent status and
        // navigation bars.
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
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                    .init();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        RouteManager.INSTANCE.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second ImmersionBar setup that sets the navigation bar to black_00; whichever init
        // runs last decides the final navigation colour.
        ImmersionBar.with(this)
                .navigationBarColor(com.mitebex.mobile1.user.R.color.black_00)
                .init();

        Fragment fragment = new RightsFragment();
        Bundle bundle = new Bundle();
        // The fragment must read the list under this exact key, "quanyi_lsit"; the list is passed
        // as it stands, so it is null if injection has not run yet or the extra was absent.
        bundle.putParcelableArrayList("quanyi_lsit",listData);
        fragment.setArguments(bundle);
        // replace removes any fragment already in the container, so recreation leaves a single
        // RightsFragment.
        getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), fragment).commit();
    }

    /**
     * Title bar action at position 2 finishes the activity; other positions are ignored.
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
        binding = QTwBinding.inflate(this.getLayouInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
