/*
 * Shows one circle's header and a one-page pager that holds its post list, and passes the user's
 * sort choices on to that list. initData reads the circle id from the intent and sends the
 * circle-info request and the freeze-check request independently. Only after the circle info
 * arrives does it bind the header and build the pager, so the fragment gets the real circle id.
 * Sort toggles and tab picks update sortCode and recommendStatus and post a CircleSortBean on the
 * event bus. The expanded and collapsed app bar states are also posted, so the fragment can switch
 * load-more on or off.
 */
package com.mitebex.mobile1.circle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mitebex.mobile1.circle.model.api.CircleApi;
import com.mitebex.mobile1.circle.model.entity.CircleHotItemBean;
import com.mitebex.mobile1.circle.model.entity.CircleSortBean;
import com.mitebex.mobile1.circle.model.entity.Constants;
import com.mitebex.mobile1.circle.ui.widget.AppBarStateChangeListener;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.CommunityHttpApi;
import com.mitebex.mobile1.information.ui.community.view.CommunityNewActivity;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailActivity extends BaseActivity {


    private ImageView ivCircleBg;
    private CommonTitleBar commonTitleBar;
    private ImageView publishIv;
    private ImageView ivCircleLogo;
    private TextView tvName;
    private TextView tvDesc;


    /**
     * This starts as an empty bean, so handlers that read the id, name or icon before the info
     * request returns get default values (id 0, null strings) rather than a null reference.
     */
    private CircleHotItemBean circleInfo = new CircleHotItemBean();
    /**
     * The screen starts with reply-time sort and the GOOD filter. onSortCodeSelected changes
     * sortCode, and onSortClick flips recommendStatus.
     */
    private String sortCode = Constants.Sort.RESP;
    private String recommendStatus = Constants.RecommendStatus.GOOD;
    private Selector selectorLayout;
    private TextView tvSort;
    private LinearLayout llSort;
    /**
     * loadViewPager appends to this list rather than replacing it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * This stays false until the freeze check succeeds, so publishing is allowed before the reply
     * arrives and after a failed check.
     */
    private boolean isUserFreeze = false;
    private TextView tvTitle;
    private LinearLayout topLayout, bottomLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;

    private void loadViewPager() {

        ViewPager viewPager = findViewById(R.id.viewPager);

        ArrayList<String> tabNameList = new ArrayList<>();
        // One blank tab name matches the single fragment, which keeps the name list and the page
        // list the same length.
        tabNameList.add("");

        // The fragment is built from circleInfo after loading, so it starts with the fetched id
        // and the current filter values.
        Fragment circleDetailFragment = CircleDetailFragment.newInstance(
                new CircleSortBean(circleInfo.id, recommendStatus, sortCode));
        fragments.add(circleDetailFragment);

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, tabNameList);
        viewPager.setAdapter(adapter);

        //缓存全部
        viewPager.setOffscreenPageLimit(fragments.size());
    }


    /**
     * Sends two independent requests whose replies may arrive in either order. Only the info reply
     * drives header binding and pager creation.
     */
    private void loadData(long id) {

        CircleApi circleApi = new CircleApi();
        circleApi.getCircleInfo(id, new LifecycleCallback<CircleHotItemBean>(this) {
            @Override
            public void onSuccess(CircleHotItemBean result) {
                // The fetched bean replaces the placeholder, so later sort events and publish
                // clicks use the real id, name and icon.
                circleInfo = result;
                bindData();

                //加载viewpager布局
                loadViewPager();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // On failure the header stays empty and no pager is built, so no post list
                // appears.
                showToastMsgShort(errorMsg);
            }
        });

        // 判断是否被禁言
        CommunityHttpApi communityHttpApi = new CommunityHttpApi();
        communityHttpApi.judgeUserFreeze(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                isUserFreeze = result;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    private void addBottomLayout() {
        // publishIv is only looked up here, so this must run before bindData and bindEvent use it.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.g_5, null);
        publishIv = bottomView.findViewById(R.id.iv_publish);
        bottomLayout.addView(bottomView);
    }

    private void bindData() {

        // Shows drawable q_ac as the placeholder while the background URL loads.
        ImgLoadUtil.loadImageWithPlaceholder(this, circleInfo.backgroundMap, ivCircleBg, R.drawable.q_ac);
        // The logo is a fixed drawable; circleInfo.icon is used only when it is passed to the post
        // editor.
        ivCircleLogo.setImageResource(R.drawable.e_cr);
        tvName.setText(circleInfo.circleName);
        tvTitle.setText(circleInfo.circleName);
        tvTitle.getPaint().setFakeBoldText(true);
        tvDesc.setText(circleInfo.circleBriefIntroduction);
        // The publish button is hidden after every successful info load.
        publishIv.setVisibility(View.GONE);
    }

    /**
     * Finds only the header views; initView looks up the other views directly.
     */
    private void bindViews() {

        ivCircleBg = findViewById(R.id.ivCircleBg);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        ivCircleLogo = findViewById(R.id.ivCircleLogo);
        tvName = findViewById(R.id.tvCircleName);
        tvDesc = findViewById(R.id.tvCircleDesc);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onTitleBarAction(View view, int action, String extra) {
        finish();
    }

    private void onSortClick(View view) {
        // The selection state doubles as the filter: selected means ALL and unselected means GOOD.
        // For example, the first click selects the view and switches GOOD to ALL.
        llSort.setSelected(!llSort.isSelected());
        recommendStatus = llSort.isSelected() ? Constants.RecommendStatus.ALL : Constants.RecommendStatus.GOOD;
        onSortChange();
    }

    private void onSortCodeSelected(int position) {
        // Position 0, the first selector item, maps to reply-time sort; any other position maps to
        // post-time sort.
        sortCode = position == 0 ? Constants.Sort.RESP : Constants.Sort.POST;
        onSortChange();
    }

    private void onPublishClick(View view) {
        // Logged-out users are sent to login first, so the freeze check applies only to logged-in
        // users.
        if (LoginManager.getUserInfo() == null) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        if (!isUserFreeze) {
            CommunityNewActivity.start(this, circleInfo.id, circleInfo.circleName, circleInfo.icon);
        } else {
            showToastMsgShort(getString(R.string.r_q));
        }
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void bindEvent() {

        //返回键
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);

        /**
         * 布局的返回监听器
         */
        commonTitleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));

        llSort.setOnClickListener(this::onSortClick);
        selectorLayout.setOnItemClickListener(new CircleDetailClickListener(this));
        // Clicking the current tab again posts its index; the fragment then scrolls to the top and
        // auto-refreshes if it is resumed.
        selectorLayout.setOnItemReClickListener(index -> LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class).post(index));
        publishIv.setOnClickListener(this::onPublishClick);
        VibratorManager.INSTANCE.attachShock(publishIv);

        CollapsingToolbarLayout.LayoutParams toolbarLayoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Both branches set a one-space title, so the collapsing layout's title stays blank at
            // every offset. The threshold is half the top layout's height; for example, a height
            // of 400 gives -200.
            if (verticalOffset <= -topLayout.getHeight() / 2) {
                collapsingToolbarLayout.setTitle(" ");
            } else {
                collapsingToolbarLayout.setTitle(" ");
            }
            // The same params object is set again on each offset change, which asks the toolbar
            // for a new layout.
            toolbar.setLayoutParams(toolbarLayoutParams);

        });

        // Only EXPANDED and COLLAPSED are posted to the fragment. Intermediate states change the
        // toolbar and status bar but post nothing, so the fragment keeps its last load-more
        // setting while the user scrolls.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbar.setVisibility(View.GONE);
                    commonTitleBar.setStatusBarMode(1);
                    LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", State.class)
                            .post(State.EXPANDED);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toolbar.setVisibility(View.VISIBLE);
                    commonTitleBar.setStatusBarMode(0);
                    LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", State.class)
                            .post(State.COLLAPSED);
                } else {
                    //中间状态
                    toolbar.setVisibility(View.GONE);
                    commonTitleBar.setStatusBarMode(1);
                }
            }
        });

        setSupportActionBar(toolbar);
    }

    private void onSortChange() {
        // The label follows recommendStatus. The event then carries all three current values, so
        // the fragment replaces its whole filter and not only the value that changed.
        if (Constants.RecommendStatus.GOOD.equals(recommendStatus)) {
            tvSort.setText(getString(R.string.r_g));
        } else {
            tvSort.setText(getString(R.string.r_p));
        }

        // If circle info has not loaded yet, the posted id is the placeholder's 0.
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class)
                .post(new CircleSortBean(circleInfo.id, recommendStatus, sortCode));
    }


    /**
     * Stores the id under circle_id, the key that initData reads back.
     */
    public static void startCircleDetail(Context context, long id) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("circle_id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_b;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, the id defaults to -1 and is still requested.
            long id = intent.getLongExtra("circle_id", -1);
            loadData(id);
        }
        // Listeners are attached even when the intent is null, and before any circle info returns.
        // bindEvent uses views found in initView, so initView must have run first.
        bindEvent();
    }

    @Override
    protected void initView() {

        selectorLayout = findViewById(R.id.selectorLayout);
        tvSort = findViewById(R.id.tvSort);
        llSort = findViewById(R.id.llSort);

        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.r_y));
        stringList.add(getString(R.string.r_h));

        selectorLayout.setItems(stringList);
        // Selects item 0 to match the initial reply-time sortCode.
        selectorLayout.setSelectItemNoAction(0);

        // The initial label matches the GOOD recommend status.
        tvSort.setText(getString(R.string.r_g));

        tvTitle = findViewById(R.id.tvTitle);
        topLayout = findViewById(R.id.topLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        bindViews();
        // This needs bottomLayout, which is found just above.
        addBottomLayout();
        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        toolbar = findViewById(R.id.toolbar);

        VibratorManager.INSTANCE.attachShock(selectorLayout);
    }

    /**
     * 供选择器的点击监听调用
     */
    public static void selectSortCode(CircleDetailActivity activity, int position) {
        // Gives the separate listener class access to the private handler; positions follow the
        // selector's item order.
        activity.onSortCodeSelected(position);
    }
}
