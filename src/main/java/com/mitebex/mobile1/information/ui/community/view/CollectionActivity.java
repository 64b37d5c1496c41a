/*
 * Shows the user's saved items in two swipeable tabs, info items and posts, opening at the tab
 * index given to start(). initView reads that index, sizes a placeholder view to the status bar
 * height because the status bar is transparent, and builds both fragments once. Each fragment gets
 * this activity's hashCode as its parent hash, and the post tab is built with the logged-in user's
 * id.
 */
package com.mitebex.mobile1.information.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.information.ui.personal.view.community.PersonalPostCollectionFragment;
import com.mitebex.mobile1.information.ui.personal.view.info.InfoZoneCollectionFragmentNew;

import java.util.ArrayList;

public class CollectionActivity extends SystemBarActivity {

    private ImageView backButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private int initialIndex;

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Index 0 opens the info tab and 1 the post tab, following the order in which initView adds
     * them; the key must match the one read in initView.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra("INDEXT", index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initImmersionBar() {
         // With a transparent status bar, content is drawn beneath it, which is why initView sizes
         // statusView to the bar's height.
         ImmersionBar.with(this)
                 .statusBarColor(R.color.transparent)
                 .navigationBarColor(getNavigationBarColor())
                 .statusBarDarkFont(false)
                 .init();
     }

    @Override
    protected void initView() {
        // With no extra, the info tab at 0 is shown.
        initialIndex = getIntent().getIntExtra("INDEXT", 0);

        //设置导航的bar高度
        View statusBarView = findView(R.id.statusView);
        // The placeholder's height is set to the status bar height so the header sits just below
        // the bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);

        backButton = findViewById(R.id.iv_back);

        tabLayout = findViewById(R.id.collectTabLayout);
        viewPager = findViewById(R.id.viewPager);

        //返回点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionActivity.this.finish();
            }
        });

        // Titles and fragments are paired by position, so both lists must be added in the same
        // order.
        titles.add(getString(R.string.collection_tab_info));
        titles.add(getString(R.string.collection_tab_post));

        fragments.add(InfoZoneCollectionFragmentNew.newInstance("", true, 0, hashCode()));
        // The user id is read once, when the activity is created; setIndex(1) matches this tab's
        // position.
        fragments.add(PersonalPostCollectionFragment.newInstance(new ZoneParams().setUserId(String.valueOf(LoginManager.getUid2())).setIndex(1).setParentHashCode(hashCode())));

        CommonFragmentStateAdapter fragmentPagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);

        // The tab strip and the pager are both set to the same index so the highlighted tab
        // matches the page shown.
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setCurrentTab(initialIndex);
        viewPager.setCurrentItem(initialIndex);
    }

    /**
     * All setup happens in initView; this and the next two hooks are left empty.
     */
    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }
}
