/*
 * Host screen for the prize redemption history, shown by placing a PrizeRedemtionHistoryFragment
 * into the binding's container. The view comes from viewBindRootView, onCreate commits the
 * fragment after the base activity is created, and the title bar's position-2 action finishes the
 * screen.
 */
package com.mitebex.mobile1.user.ui.member.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.databinding.QTfBinding;
import com.mitebex.mobile1.user.ui.member.fragment.PrizeRedemtionHistoryFragment;

@Route(path = "/USER/PrizeHistoryActivity")
public class PrizeHistoryActivity extends SystemBarActivity {
    private QTfBinding binding;

    @Override
    protected void bindEvent() {
        binding.titleBar.setListener((view, position, data) -> onTopBarAction(view, position, data));
    }

    @Override
    protected void initImmersionBar() {
        // Status bar transparent with light text, and navigation bar in the base class colour,
        // applied the same way in every skin mode.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment gets an empty string argument, and replace removes any fragment already in
        // the container, so one history list remains after recreation.
        PrizeRedemtionHistoryFragment prizeRedemtionHistoryFragment = PrizeRedemtionHistoryFragment.newInstance("");
        getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), prizeRedemtionHistoryFragment).commit();
    }

    @Override
    protected void initView() {

    }

    /**
     * Position 2 on the title bar closes the screen; all other positions are ignored.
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
        binding = QTfBinding.inflate(this.getLayouInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
