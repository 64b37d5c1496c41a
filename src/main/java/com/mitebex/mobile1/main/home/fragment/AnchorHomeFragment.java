package com.mitebex.mobile1.main.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.RegisterMoneyActivities;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.UserWealth;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchPopular;
import com.mitebex.mobile1.baselib.data.live.data.entity.Notification;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.activity.FullApkDialogActivity;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.statusbar.StatusBarUtils;
import com.mitebex.mobile1.common.thirdparty.umeng.UmengUtil;
import com.mitebex.mobile1.common.utils.BannerClickManager;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.config.anchor.AnchorConfig;
import com.mitebex.mobile1.config.api.ChannelApkManager;
import com.mitebex.mobile1.config.api.SwitchOpenEvent;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.home.vm.AnchorHomeVM;
import com.mitebex.mobile1.main.manager.LivePushManager;
import com.mitebex.mobile1.main.search.activity.LiveSearchActivity;
import com.mitebex.mobile1.main.ui.activity.MyAnchorListActivity;
import com.mitebex.mobile1.main.ui.activity.RegisterInfoWebActivity;
import com.mitebex.mobile1.main.ui.adapter.AdvertisingAdapter;
import com.mitebex.mobile1.main.ui.dialog.NotificationDialog;
import com.mitebex.mobile1.main.ui.dialog.RegisterMoneyDialog;
import com.mitebex.mobile1.main.ui.dialog.RegisterMoneyDialog1;
import com.mitebex.mobile1.main.ui.fragment.AnchorMatchFrament;
import com.mitebex.mobile1.main.ui.fragment.BaseAnchorFragment;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.mission.LineServiceData2;
import com.mitebex.mobile1.routerApi.IAnchorApplyProvider;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

@Route(path = "/LIVE/NewLiveMainFragment")
public class AnchorHomeFragment extends BaseRefreshFragment {

    public static final String TAG = Class.class.getSimpleName();
    private AnchorHomeVM viewModel;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();

    private ConstraintLayout skinBgLayout;

    private SlidingTabLayout tabLayout; // 滑动页签

    private NoScrollViewPager viewPager;
    private HomePlaceholderView placeholderView;
    private RelativeLayout followLayout; // 关注按钮
    private CommonFragmentStateAdapter pagerAdapter; // viewpager适配器
    private LiveHttpApi wealthHttpApi = new LiveHttpApi();
    LiveHttpApi liveHttpApi = new LiveHttpApi();

    private RegisterMoneyDialog registerMoneyDialog;
    private String cashAdds; // 注册账号赠送多少彩金


    private int categoryBottomMargin = 0;
    private int defaultBottomMargin = 0;

    private int myAnchorRequestCode = 10000;
    private final int liveRequestCode = 15;
    private IAnchorApplyProvider applyProvider; // 主播申请依赖
    private String switchTabName; // 跳转频道
    private List<AnchorGroup> anchorGroups; // 直播频道信息
    private List<LiveSearchPopular> searchPopularList = new ArrayList<>(); // 搜索热词
    private String matchHotAnchor = ""; // 热播主播

    private boolean isShowRegisterDialog = false;
    private RegisterMoneyDialog1 noLoginDialog;

    private Disposable timerDisposable;//定时拉取未读数量
    private GifImageView notificationButton;
    private RecyclerView advertisingRecyclerView;
    private AdvertisingAdapter advertisingAdapter;
    private NotificationDialog notificationDialog;
    private FrameLayout notificationFrame;
    private GifImageView applyAnchorButton;
    private LinearLayout floatingBtnContainer;
    private ImageView registerImage, searchImage, fullApkImage;
    private TextView appointmentText;

    private View containerBg;

    private Handler handler = new Handler();
    private boolean isGuideShow = true;

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_s;
    }

    @Override
    protected void initData() {
        liveHttpApi.loadInitData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorHomeVM.class);

        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Dimensions are converted to pixels and cut to int. They are used as the floating button
        // container's bottom margins.
        categoryBottomMargin = (int) getResources().getDimension(R.dimen.dp_90);
        defaultBottomMargin = (int) getResources().getDimension(R.dimen.dp_24);
    }

    @Override
    public void initView() {
        skinBgLayout = (ConstraintLayout)findViewById(R.id.rl_anchor_skin_bg); //换肤白色底
        tabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        viewPager = (NoScrollViewPager) findView(R.id.viewPager_info);
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        followLayout = (RelativeLayout) findView(R.id.rl_right_follow);
        applyAnchorButton = (GifImageView) findView(R.id.shApplyAnchor);
        floatingBtnContainer = (LinearLayout) findView(R.id.floating_btn_container);
        registerImage = (ImageView) findView(R.id.iv_register);
        fullApkImage = (ImageView) findView(R.id.iv_full_apk);
        searchImage = (ImageView) findView(R.id.iv_live_search);
        containerBg = (View) findView(R.id.container_bg);
        // Seeds the hot-word list with a placeholder hint until the server returns real words.
        LiveSearchPopular searchPopular = new LiveSearchPopular();
        searchPopular.setContent("搜索主播/直播");
        searchPopularList.add(searchPopular);
        viewPager.setScroll(true);
        // 设置skinBg的padding防止和status重合
        skinBgLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        // 遮罩高度与顶部背景一致
        skinBgLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = skinBgLayout.getHeight();
                ViewGroup.LayoutParams lp = containerBg.getLayoutParams();
                lp.height = height;
                containerBg.setLayoutParams(lp);
            }
        });
        applyProvider = (IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        if (applyProvider != null) {
            applyProvider.bindLifecycle(this);
        }
        appointmentText = (TextView) findView(R.id.tvAppointment);
        String appointText = SpUtil.getString("key_appointment_not_red_" + LoginManager.getUid2());
        if (!TextUtils.isEmpty(appointText)) {
            appointmentText.setText(appointText);
            appointmentText.setVisibility(View.VISIBLE);
        }
        LivePushManager.getInstance().start();
        advertisingRecyclerView = (RecyclerView) findViewById(R.id.rv_advertising);
        advertisingAdapter = new AdvertisingAdapter(new ArrayList<>());
        advertisingRecyclerView.setAdapter(advertisingAdapter);
        notificationFrame = (FrameLayout) findView(R.id.frame_notifacation);
        notificationButton = (GifImageView) findView(R.id.notification_button);
        refreshSkinBackground();
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, AnchorHomeFragment::onSkinChange);
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void bindEvent() {
        advertisingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof CommonBannerInfo){
                    CommonBannerInfo commonBannerInfo = (CommonBannerInfo) item;
                    commonBannerInfo.setShowWebViewRightView(true);
                    BannerClickManager.handleClick(getActivity(), commonBannerInfo);
                }
            }
        });
        LiveEventBus.get("key_channel_info", LineServiceData2.class).observe(this, AnchorHomeFragment::onChannelInfo);
        // IM登录成功
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Push is stopped and then started again so it restarts after the IM login.
                LivePushManager.getInstance().stop();
                LivePushManager.getInstance().start();
            }
        });
        LiveEventBus.get("KEY_MATCH_HOTS_ANCHOR", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String id) {
                matchHotAnchor = id;
            }
        });
        LiveEventBus.get("key_slide_up", Float.class).observe(this, new Observer<Float>() {
            // Any positive slide offset shows the mask and stops horizontal paging. At 0 or below,
            // the mask is hidden and paging comes back. The alpha follows the offset directly, so
            // 0.5 gives a half-transparent mask.
            @Override
            public void onChanged(Float slideOffset) {
                if (slideOffset > 0) {
                    containerBg.setVisibility(View.VISIBLE);
                    viewPager.setScroll(false);
                } else {
                    containerBg.setVisibility(View.GONE);
                    viewPager.setScroll(true);
                }
                containerBg.setAlpha(slideOffset);
            }
        });
        containerBg.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the mask asks the sliding view to close.
                LiveEventBus.get("key_slide_view_close", Integer.class).post(0);
            }
        });
        applyAnchorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isLoggedIn()) {
                    if (applyProvider != null) {
                        applyProvider.openAnchorApply(AnchorHomeFragment.this);
                    }
                } else {
                    navigateToLogin();
                }
            }
        });
        notificationButton.setOnClickListener(this::onNotificationButtonClick);
        registerImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // When logged in, opens the register info page with the hot anchor id and cash
                // amount. Otherwise it opens login with request code 3000 and channel 1.
                if (LoginManager.isLoggedIn()) {
                    // 跳转h5
                    RegisterInfoWebActivity.start(getActivity(),matchHotAnchor,cashAdds, false);
                } else {
                    // 登录
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").withInt("GO_USER_LOGIN_CHANNEL", 1)
                            .navigation(getActivity(), 3000);
                }
            }
        });

        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开“我的关注”列表页
                if (LoginManager.isLoggedIn()) {
                    MyAnchorListActivity.launch(AnchorHomeFragment.this, myAnchorRequestCode);
                } else {
                    navigateToLogin();
                }
                // 故意的，禁止多次点击
                followLayout.setEnabled(false);
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        tabLayout.setOnScrollListener(new SlidingTabLayout.OnScrollListener() {
            @Override
            public void onTabShown(View v, int index) {
            }

            @Override
            public void onTabHidden(View v, int index) {

            }

            @Override
            public void onTabFullyShown(View v, int index) {

            }
        });
        LiveEventBus.get("switch_tab_event", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String switchTabName) {
                try {
                    // Empty names and names that are not tab titles are ignored. The tab strip and
                    // the pager are both moved to the same position.
                    if (TextUtils.isEmpty(switchTabName)) {
                        return;
                    }
                    if (tabTitles != null && tabTitles.contains(switchTabName)) {
                        int position = tabTitles.indexOf(switchTabName);
                         if(position > -1) {
                             tabLayout.onPageSelected(position);
                             viewPager.setCurrentItem(position);
                         }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LiveEventBus.get("switch_tab_event_rookie", String.class).observe(this, this::switchToTabByName);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    UmengUtil.trackPageName(getContext(), "首页-直播-" + tabTitles.get(position));

                    // 有赛事id时取消主页签阴影，并延迟显示频道引导
                    if (!TextUtils.isEmpty(anchorGroups.get(position).getTournamentId())) {
                        LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean.class).post(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showTabGuide(position);
                            }
                        }, 500);
                    } else {
                        LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean.class).post(true);
                    }
                    LiveEventBus.get("tab_select", String.class).post(tabTitles.get(position));
                    boolean isInclude = false, isHome = false;
                    if (tabTitles != null) {
                        isInclude = tabTitles.contains("分类");
                        if (isInclude) {
                            isInclude = position == tabTitles.indexOf("分类");
                        }
                        isHome = tabTitles.contains("全部");
                        if (isHome) {
                            isHome = position == tabTitles.indexOf("全部");
                        }
                    }
                    LinearLayout llBottomContainer = floatingBtnContainer;
                    RelativeLayout.LayoutParams outLayoutParams = (RelativeLayout.LayoutParams) llBottomContainer.getLayoutParams();

                    if (isInclude) {
                        applyAnchorButton.setVisibility(View.GONE);
                        outLayoutParams.bottomMargin = categoryBottomMargin;
                    } else {
                        applyAnchorButton.setVisibility(View.GONE); // 隐藏
                        outLayoutParams.bottomMargin = defaultBottomMargin;
                    }

                    // 申请悬窗高度适配
                    if (!isInclude && !tabTitles.get(position).equals("全部") && anchorGroups != null
                            && !TextUtils.isEmpty(anchorGroups.get(position).getTournamentId())) {
                        outLayoutParams.bottomMargin = CommondUtil.dpToPxInt(70);
                    } else if (!isInclude) {
                        outLayoutParams.bottomMargin = CommondUtil.dpToPxInt(24);
                    }
                    llBottomContainer.setLayoutParams(outLayoutParams);
                    llBottomContainer.requestLayout();
                    // The notification button frame is visible only while the 全部 tab is selected.
                    if (isHome) {
                        notificationFrame.setVisibility(View.VISIBLE);
                    } else {
                        notificationFrame.setVisibility(View.GONE);
                    }
                    // Register image and banner visibility follow the tab only after the
                    // register-money data has given a cash amount.
                    if (!TextUtils.isEmpty(cashAdds)) {
                        updateTabVisibility(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).observe(this, AnchorHomeFragment.this::updateAppointmentBadge);
        // 搜索图标点击
        searchImage.setOnClickListener(AnchorHomeFragment.this::openSearch);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Restores the badge saved for the uid that just logged in. An empty value leaves
                // the badge as it is.
                String appointText = SpUtil.getString("key_appointment_not_red_" + LoginManager.getUid2());
                if (!TextUtils.isEmpty(appointText)) {
                    appointmentText.setText(appointText);
                    appointmentText.setVisibility(View.VISIBLE);
                }
                // 重新拉取注册送彩金数据
                isShowRegisterDialog = false;
                if (viewModel != null) {
                    viewModel.loadRegisterMoneyActivities(false);
                }
            }
        });
        LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                RegisterInfoWebActivity.start(getActivity(),matchHotAnchor,cashAdds, false);
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                // The badge text is saved under the current uid key before the view is cleared.
                // The login observer reads the same key to restore it.
                SpUtil.putString("key_appointment_not_red_" + LoginManager.getUid2(), appointmentText.getText().toString());
                appointmentText.setText("");
                appointmentText.setVisibility(View.GONE);
                // Lets the next register-money result be handled again after logout.
                isShowRegisterDialog = false;//注销成功重置
            }
        });
        // 本地刷新彩金
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).observe(this, new Observer<Boolean> () {
            @Override
            public void onChanged(Boolean isRecharge) {
                    viewModel.loadRegisterMoneyActivities(false);
            }
        });
        // 直播分组
        viewModel.anchorGroupsLiveData.observe(this, new Observer<LiveDataResult<List<AnchorGroup>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorGroup>> result) {
                // The loading view is hidden for every result. A null result changes nothing else.
                hidePageLoading();
                if (result != null) {
                    if (result.isSuccessed()) {
                        showGroupPages(result.getData());
                    } else { // 获取数据失败
                        showPageError("网络出了小差，连接失败~");
                    }
                }
            }
        });
        // 搜索数据
        viewModel.searchPopularLiveData.observe(this, AnchorHomeFragment.this::updateSearchPopular);
        // 活动数据
        viewModel.registerMoneyActivities.observe(this, new Observer<LiveDataResult<RegisterMoneyActivities>>() {
            @Override
            public void onChanged(LiveDataResult<RegisterMoneyActivities> result) {
                // Once a logged-out user has been marked for the register dialog, later results
                // are ignored. This includes the cashAdds update. The flag is cleared by the
                // logout and login observers.
                if (isShowRegisterDialog) {
                    return;
                }
                // On success the cash amount is kept for the register page, and the tab-based
                // visibility is recomputed. On failure the register image is hidden.
                if (result.isSuccessed() && result.getData() != null) {
                    cashAdds = result.getData().getCashAdds();
                    if (!LoginManager.isLoggedIn()) {
                        if (result.getData().isShow()) {
                            isShowRegisterDialog = true;
                        }
                    }
                    updateTabVisibility(viewPager.getCurrentItem());
                } else {
                    registerImage.setVisibility(View.GONE);
                }
            }
        });
        // 轮播图
        viewModel.banners.observe(this, new Observer<LiveDataResult<List<CommonBannerInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommonBannerInfo>> commonBannerInfoLiveDataResult) {
                if (commonBannerInfoLiveDataResult.isSuccessed()){
                    // A new list is handed to the adapter. The view then scrolls to the last
                    // banner.
                    List<CommonBannerInfo> newData = new ArrayList<>(commonBannerInfoLiveDataResult.getData());
                    advertisingAdapter.setNewData(newData);
                    advertisingRecyclerView.scrollToPosition(newData.size() - 1);
                }
            }
        });
        LiveEventBus.get("KEY_SwitchOpenEvent", SwitchOpenEvent.class).observe(this, new Observer<SwitchOpenEvent>() {
            @Override
            public void onChanged(SwitchOpenEvent switchOpenEvent) {
                showFullApkEntry();
            }
        });
        if (ChannelApkManager.getInstance().isSwitchOpen()) {
            showFullApkEntry();
        }
        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isSelected) {
                        Fragment f = getCurrentFragment();
                        if (f instanceof BaseAnchorFragment) {
                            // The key carries the child fragment's hashCode, so only the page
                            // currently shown gets the re-selection signal. The tab-select
                            // listener below builds the same key.
                            String posterKey = "KEY_MAIN_ANCHOR_TAB_SELECTED____" + f.hashCode();
                            LiveEventBus.get(posterKey, Boolean.class).post(true);
                        }
                    }
                });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                Fragment f = getCurrentFragment();
                if (f instanceof BaseAnchorFragment) {
                    String posterKey = "KEY_MAIN_ANCHOR_TAB_SELECTED____" + f.hashCode();
                    LiveEventBus.get(posterKey, Boolean.class).post(true);
                }
            }

            @Override
            public void onTabSelect(int position) {

            }
        });
        viewModel.unreadCount.observe(this, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> result) {
                // Button visibility follows whether the poll succeeded, not the count it returned.
                if (result.isSuccessed()) {
                    notificationButton.setVisibility(View.VISIBLE);
                } else {
                    notificationButton.setVisibility(View.GONE);
                }
            }
        });
        viewModel.notifications.observe(this, new Observer<LiveDataResult<List<Notification>>>() {
            @Override
            public void onChanged(LiveDataResult<List<Notification>> result) {
                if (result.isSuccessed()) {
                    // While a notification dialog is showing, new results are dropped instead of
                    // stacking a second dialog.
                    if (notificationDialog != null && notificationDialog.isDialogShowing()) {
                        return;
                    }
                    notificationDialog = new NotificationDialog(result.getData());
                    notificationDialog.showDialog(getFragmentManager());
                    // Ids the user has read are sent back so the server can mark them read.
                    notificationDialog.setListener(new NotificationDialog.OnReadFinishListener() {
                        @Override
                        public void onReadFinish(List<String> readNotifications) {
                            viewModel.markNotificationsRead(readNotifications);
                        }
                    });
                } else {
                    showToastMsgShort(result.getErrorMsg());
                }
            }
        });
        loadData();
    }

    private static void onChannelInfo(LineServiceData2 lineServiceData) {
        lineServiceData.getShowLive().booleanValue();
    }

    private static void onSkinChange(String skinVal) {
    }
    /**
     * Null checks let refreshSkin run before initView has found these views.
     */
    private void refreshSkinBackground(){ //刷新换肤效果
        if(applyAnchorButton!=null){
            applyAnchorButton.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.q_ps));
        }
        if(notificationButton!=null){
            notificationButton.setBackgroundResource(R.drawable.e_cx);
        }
    }
    public void refreshSkin(){
        refreshSkinBackground();
    }
    /**
     * Returns null before the pager exists, or when the current item has no fragment yet, for
     * example before the pages are built.
     */
    public Fragment getCurrentFragment() {
        if (viewPager == null) {
            return null;
        }
        if (fragments == null) {
            return null;
        }
        int position = viewPager.getCurrentItem();
        if (fragments.size() > position && position >= 0) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    private void switchToTabByName(String switchTabName) {
        int position;
        if (TextUtils.isEmpty(switchTabName)) {
            return;
        }
        if (tabTitles == null) {
            return;
        }
        if(tabTitles.contains(switchTabName)) {
            position = tabTitles.indexOf(switchTabName);
            if(position >-1){
                tabLayout.onPageSelected(position);
                viewPager.setCurrentItem(position);
            }
        }
    }

    protected void loadData() {
        showPageLoading();
        // 获取直播分组
        viewModel.loadAnchorGroups();
        if (LoginManager.isLoggedIn()) {
            loadUserWealth();
        } else {
            // When logged out, only a dialog instance is created here. It is dismissed in
            // onDestroy if showing.
            noLoginDialog = new RegisterMoneyDialog1(mContext);
        }
        // 获取搜索热词
        viewModel.loadSearchPopular();
        // 获取注册送彩金
        viewModel.loadRegisterMoneyActivities(true);

        // 轮播图
        viewModel.loadBanners();
        // The null check keeps repeat loads, such as error retries, from starting a second poll.
        // The first tick fires at once, then every 60 seconds.
        if (timerDisposable == null) {
            timerDisposable = Observable.interval(0, 60, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    viewModel.loadUnreadCount();
                }
            });
        }
    }

    private void loadUserWealth() {
        // The callback is tied to the view lifecycle. A null wealth is ignored and a failure is
        // shown as a toast.
        wealthHttpApi.getUserWealth(new LifecycleCallback<UserWealth>(getViewLifecycleOwner()){

            @Override
            public void onSuccess(UserWealth userWealth) {
                if (userWealth != null) {
                    LoginManager.setUserWealth(userWealth);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                showToastMsgLong(errorMsg);
            }
        });
    }

    private void showFullApkEntry() {
        // Visibility depends on isChannelApkAvailable. This runs on each switch event, and also
        // once at bind time if the switch is already open.
        boolean isSwitchOpen = ChannelApkManager.getInstance().isChannelApkAvailable();
        fullApkImage.setVisibility(isSwitchOpen ? View.VISIBLE : View.GONE);
        if (isSwitchOpen) {
            Glide.with(this).asGif().listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    resource.startFromFirstFrame();
                    resource.setLoopCount(2);
                    resource.stop();
                    // Returning false from both callbacks leaves Glide to set the drawable or
                    // handle the failure itself.
                    return false;
                }
            }).load(R.drawable.e_hy).into(fullApkImage);
        }
        // The click listener is set even when the entry is hidden.
        fullApkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullApkDialogActivity.launch(getActivity());
            }
        });
    }

    private void addTabsFromGroups(List<AnchorGroup> anchorGroups) {
        if (anchorGroups != null) {
            if (AnchorConfig.isAllTabEnabled()) {
                tabTitles.add("全部");
                AnchorRecommendFragment homeAnchorFragment = AnchorRecommendFragment.newInstance();
                fragments.add(homeAnchorFragment);
            }

            List<String> userGroupNames = Arrays.asList("14", "4",
                "67", "66", "68", "69", "58");

            this.anchorGroups = new ArrayList<>();
            // Only groups with id "1" or "2" become tabs, each behind its own AnchorConfig switch.
            // All other groups are skipped, and anchorGroups keeps only the groups that have a tab.
            for (AnchorGroup anchorGroup : anchorGroups) {
                String anchorId = anchorGroup.getLiveGroupId();
                String anchorName = anchorGroup.getLiveGroupName();
                if ("1".equals(anchorId)) {
                    if (AnchorConfig.isGroupOneTabEnabled()) {
                        tabTitles.add(anchorName);
                        this.anchorGroups.add(anchorGroup);
                        fragments.add(AnchorMatchFrament.newInstance(anchorId, anchorName));
                    }
                } else if ("2".equals(anchorId)) {
                    if (AnchorConfig.isGroupTwoTabEnabled()) {
                        tabTitles.add(anchorName);
                        this.anchorGroups.add(anchorGroup);
                        fragments.add(AnchorMatchFrament.newInstance(anchorId, anchorName));
                    }
                }
            }

            if (AnchorConfig.isAllTabEnabled()) {
                // 前置首页，所以放入第一个索引中
                this.anchorGroups.add(0, new AnchorGroup());
            }
        }
    }

    private void showGroupPages(List<AnchorGroup> groups) {
        if (groups == null) {
            showPageError("暂无数据");
            return;
        }

        // Tabs are built before the async task. Its UI callback checks that there are titles and
        // fragments, and shows the empty-data error if there are none.
        addTabsFromGroups(groups);

        RxJavaUtils.execute(new RxAsyncTask<List<AnchorGroup>, String>(groups) {
            @Override
            public void doInUIThread(String result) {
                // Starts on the 全部 tab when it exists, and on the first tab otherwise.
                int homeTabIndex = 0;
                if (tabTitles != null && tabTitles.contains("全部")) {
                    homeTabIndex = tabTitles.indexOf("全部");
                }
                if (tabTitles == null || tabTitles.size() == 0 || fragments.size() == 0) {
                    showPageError("暂无数据");
                    return;
                }

                pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(homeTabIndex);
                tabLayout.setViewPager(viewPager, tabTitles);
                tabLayout.onPageSelected(homeTabIndex);
                // The register-money data may have come before the tabs: apply its visibility to the first page now.
                if (!TextUtils.isEmpty(cashAdds)) {
                    updateTabVisibility(homeTabIndex);
                }
                VibratorManager.INSTANCE.attachShock(tabLayout); //添加震动效果
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An offscreen limit equal to the page count keeps every tab's fragment
                        // alive once it has been created.
                        viewPager.setOffscreenPageLimit(fragments.size());
                    }
                },500);
            }

            @Override
            public String doInThread(List<AnchorGroup> data) {

                return "";
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Returning from the follow list always clears the appointment badge, whatever the
            // result code. The empty text is stored so the badge stays hidden on the next load.
            if (myAnchorRequestCode == requestCode) {
                appointmentText.setText("");
                appointmentText.setVisibility(View.GONE);
                SpUtil.putString("key_appointment_not_red_" + LoginManager.getUid2(), appointmentText.getText().toString());
            } else if (resultCode == Activity.RESULT_OK && requestCode == liveRequestCode) {
                String authorId = data.getStringExtra("result_string");
                LiveParams liveParams = new LiveParams();
                liveParams.setAnchorId(authorId);
                liveParams.setFlag(131072);
                LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(liveParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adjusts the appointment badge by one for each event and saves it for the current uid. For
     * example, "3" with a true extra becomes "4", and "1" with a false extra reaches 0 and hides
     * the badge. A count of 0 or below is stored as an empty string.
     */
    private void updateAppointmentBadge(Intent intent) {
        try {
            boolean isAppointmentKey = intent.getBooleanExtra("key_appointment_match_state", false);
            int appointCount = StringParser.toInt(appointmentText.getText().toString());
            if (isAppointmentKey) {
                appointCount++;
            } else {
                appointCount--;
            }
            if (appointCount > 0) {
                appointmentText.setText(String.valueOf(appointCount));
                appointmentText.setVisibility(View.VISIBLE);
            } else {
                appointmentText.setText("");
                appointmentText.setVisibility(View.GONE);
            }
            SpUtil.putString("key_appointment_not_red_" + LoginManager.getUid2(), appointmentText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openSearch(View v) {
        LiveSearchActivity.start(AnchorHomeFragment.this);
    }

    /**
     * 更新搜索热词列表
     */
    private void updateSearchPopular(LiveDataResult<List<LiveSearchPopular>> result) {
        // A failed or empty result keeps the current list. At first that list is the single
        // placeholder hint added in initView.
        if (result != null && result.isSuccessed()) {
            List<LiveSearchPopular> searchPopularRes = result.getData();
            if (searchPopularRes != null && !searchPopularRes.isEmpty()) {
                this.searchPopularList = searchPopularRes;
            }
        }
    }

    @Override
    public void onDestroy() {
        LivePushManager.getInstance().stop();
        // Dialogs that are still showing are dismissed before the fragment goes away. Push is
        // stopped first.
        if (registerMoneyDialog != null && registerMoneyDialog.isShowing()) {
            registerMoneyDialog.dismiss();
        }
        if (noLoginDialog != null && noLoginDialog.isShowing()) {
            noLoginDialog.dismiss();
        }
        super.onDestroy();
        // The unread-count poll is disposed here. The field is set to null only when it was still
        // active.
        if (null != timerDisposable) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
        }
    }

    @Override
    public void onNetworkChanger(boolean isConnected) {
        // Push delivery follows network connectivity.
        LivePushManager.getInstance().setPushEnabled(isConnected);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the follow button that was disabled on click.
        followLayout.setEnabled(true);
    }


    private static void layoutGuideView(int[] vPos, View view, Controller controller) {
        ImageView ivArrow = view.findViewById(R.id.ivGuideArrow);
        LinearLayout llLocation = view.findViewById(R.id.llLocation);
        TextView tvNext = view.findViewById(R.id.tv_next);
        // The arrow, the location block and the next text are stacked down from the tab's window
        // position, each with a 20dp gap. Heights read here are only correct once these views have
        // been laid out.
        view.post(() -> {
            ivArrow.setX(vPos[0]);
            ivArrow.setY(vPos[1] + CommondUtil.dpToPxInt(20));
            llLocation.setY(vPos[1] + ivArrow.getHeight() + CommondUtil.dpToPxInt(20));
            tvNext.setY(vPos[1] + ivArrow.getHeight() + llLocation.getHeight() + CommondUtil.dpToPxInt(20));
        });
    }

    /**
     * 首次进入当前频道引导
     */
    private void showTabGuide(int position) {
        // Re-armed on every call, so the guide-removed listener below posts at most once per guide
        // shown.
        isGuideShow = true;

        View tabView = tabLayout.getTitleView(position);
        int titlreLocation[] = new int[2];
        tabView.getLocationInWindow(titlreLocation);
        // The highlight rect pads the tab by 15dp on the left, 8dp above and 10dp past its right
        // edge, and ends 24dp below its top. For example, at 1px per dp, a tab at (100, 50) that
        // is 80 wide gives the rect (85, 42, 190, 74).
        float hX = titlreLocation[0] - CommondUtil.dpToPxInt(15);
        float hY = titlreLocation[1] - CommondUtil.dpToPxInt(8);
        float wX = titlreLocation[0] + tabView.getWidth() + CommondUtil.dpToPxInt(10);// 10 额外增加
        float wY = titlreLocation[1] + CommondUtil.dpToPxInt(24);
        RectF tabViewRect = new RectF(hX, hY, wX, wY);
        NewbieGuide.with(this)
                .setLabel("anchor_guide1")
                .setShowCounts(0)
                .addGuidePage(
                        GuidePage.newInstance().addHighLight(tabViewRect, HighLight.Shape.ROUND_RECTANGLE, CommondUtil.dpToPxInt(5))//需要高亮的区域
                                .setLayoutRes(R.layout.x_4)
                                .setOnLayoutInflatedListener((view, controller) -> AnchorHomeFragment.layoutGuideView(titlreLocation, view, controller))
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        // Guard so "guide1_remove" is posted only once, even if the callback fires
                        // again.
                        if (!isGuideShow) return;
                        isGuideShow = false;
                        LiveEventBus.get("guide1_remove",
                                String.class).post("欧冠");

                    }

                    @Override
                    public void onShowed(Controller controller) {

                    }
                }) //设置监听回调
                .show()
        ;
    }

    /**
     * Both the register image and the banner list show only on the 全部 tab. If there is no 全部 tab,
     * both stay hidden.
     */
    private void updateTabVisibility(int position) {
        boolean isZhuCeTab = false, isHome = false;
        if (tabTitles != null) {
            isHome = tabTitles.contains("全部");
            if (isHome) {
                isZhuCeTab = position == tabTitles.indexOf("全部");
            }
        }
        registerImage.setVisibility(isZhuCeTab ? View.VISIBLE : View.GONE);
        advertisingRecyclerView.setVisibility(isZhuCeTab ?  View.VISIBLE: View.GONE);
    }


    private void onNotificationButtonClick(View v) {
        viewModel.loadNotifications();
    }

    private void navigateToLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }
}
