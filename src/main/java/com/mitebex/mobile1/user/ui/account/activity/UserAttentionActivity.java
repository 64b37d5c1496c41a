/*
 * Shows a two-tab pager with an AttentionFragment tab and a FansFragment tab for one user, opened
 * through startAttentionPage, which packs clickType, indexType and userId into the intent.
 * getIntentData reads them back, initView sizes a spacer to the status bar and finds the views,
 * and initData builds titles and fragments in matching order. The title strings differ when the
 * viewed user is the logged-in one, and clickType picks which tab opens first.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.fragment.AttentionFragment;
import com.mitebex.mobile1.user.ui.account.fragment.FansFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/USER/UserAttentionActivity")
public class UserAttentionActivity extends SystemBarActivity {

    private ImageView backButton;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Defaults to 1, which opens the first tab; any other value opens the second.
     */
    private int clickType = 1;
    private String userId;
    private int indexType;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public static void startAttentionPage(Context context, int clickType, int indexType, String userId) {
        Intent i = new Intent();
        i.setClass(context, UserAttentionActivity.class);
        i.putExtra("clickType", clickType);
        i.putExtra("indexType", indexType);
        i.putExtra("userId", userId);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_7z;
    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        // The spacer takes the status bar's height because initImmersionBar makes the status bar
        // transparent, so the spacer keeps the content below it.
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        backButton = (ImageView) findViewById(R.id.iv_attention_back);
        tabLayout = (SlidingTabLayout) findViewById(R.id.x_tab_layout_attention);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_attention);
    }

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // userId must be present: it is compared with the logged-in uid as a string, and a match
        // picks q_ii and q_iw, otherwise q_if and q_i0.
        titles.add(AppUtils.getString(userId.equals(String.valueOf(LoginManager.getUid2())) ? R.string.q_ii : R.string.q_if));
        titles.add(AppUtils.getString(userId.equals(String.valueOf(LoginManager.getUid2())) ? R.string.q_iw : R.string.q_i0));
        fragments.add(AttentionFragment.newInstance(userId));
        // Only this fragment receives clickType and indexType; the list order must match titles,
        // index 0 then index 1.
        fragments.add(FansFragment.newInstance(userId, clickType, indexType));
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        // clickType 1 selects index 0; any other value, for example 2, selects index 1.
        tabLayout.setCurrentTab(clickType == 1 ? 0 : 1);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // Defaults match the field initializers, clickType 1 and indexType 0; userId has no
            // default and stays null if the extra is missing.
            clickType = getIntent().getIntExtra("clickType", 1);
            indexType = getIntent().getIntExtra("indexType", 0);
            userId = getIntent().getStringExtra("userId");
        }
    }

    @Override
    protected void initImmersionBar() {
        // Dark status bar text in day mode and light text in night mode.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(!SkinUpdateManager.getInstance().isNightMode()).init();
    }
}
