/*
 * Shows one user's profile page, identified by a "userId" string extra, with a collapsing header,
 * follow controls and a tabbed pager of that user's content. After the id is parsed, the view
 * model loads a PersonalInfo. Its observer either shows the error placeholder or calls
 * bindPersonalInfo, which fills the header, works out a badge code and builds the tabs from it.
 * The personalInfo, tabTitles and currentTabIndex fields are shared by the click handlers, which
 * also need a login before following, opening fan/follow lists or publishing. When the page is the
 * signed-in user's own, checkAnchorDetail and loadRoomDesc fill anchorId, isAnchor and roomDesc,
 * which the edit screen later receives.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.base.user.bean.AttentionResult;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorDetailEntity;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.InfoPublishPopView;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.FollowLayout2;
import com.mitebex.mobile1.common.widget.dialog.ConfirmCancleDialog;
import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;
import com.mitebex.mobile1.hook.HookUtil;
import com.mitebex.mobile1.information.data.AnchorZoneParams;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.LiveDetailEntityV2;
import com.mitebex.mobile1.user.data.UpdateUserInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.ui.account.activity.vm.PersonHomePageVM;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this ARouter path so other modules can open the page by route, while launch()
 * starts it directly with the same "userId" extra.
 */
@Route(path = "/USER/PersonalHomepageActivity")
public class PersonalHomepageActivity extends SystemBarActivity {

    private AppBarLayout appBarLayout;
    private ConstraintLayout headLayout;
    private LinearLayout titleRightLayout;
    private RelativeLayout emptyLayout;
    private PlaceholderView placeholderView;
    private ImageView returnBackImage;
    private ImageView backImage;

    private TextView userLiveText;
    private TextView titleUserLiveText;
    private ImageView userVertifyImage;
    private ImageView publishImage;
    private TextView userEditText;
    private TextView titleUserEditText;
    private FollowLayout2 titleFollowLayout;
    private TextView myLabelText;
    private TextView popularAnchorText;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private FollowLayout2 followDetailLayout;
    private TextView fanTitleText;
    private TextView fanNumText;

    /**
     * Stays null until getIntentData parses a non-empty extra, which is why initData checks for
     * both null and zero before loading.
     */
    private Long userId;
    /**
     * Fraction from 0 to 1 worked out in the app bar offset listener for the current half of the
     * collapse, then used as an alpha.
     */
    private float scrollProgress;
    private PersonHomePageVM viewModel;

    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * isAnchor and anchorId are written only by checkAnchorDetail and are forwarded as extras to
     * AccountInfoActivity.
     */
    private boolean isAnchor = false;
    private String anchorId;
    private PersonalInfo personalInfo;
    /**
     * Filled only by a successful loadRoomDesc; a failed or empty response leaves the earlier
     * value, null at first.
     */
    private String roomDesc;
    private InfoPublishPopView publishPopView;
    /**
     * Parallel to the fragment list built in setupTabs, so index i names pager page i;
     * currentTabIndex indexes into it when publishing.
     */
    private ArrayList<String> tabTitles;
    private int currentTabIndex = 0;

    /**
     * Converts with the system display metrics, not the activity's, and truncates to int; at
     * density 3.0, 66dp gives 198px and 28dp gives 84px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics()
        );
    }

    /**
     * The flag is read from SpUtil with a default of false; INVISIBLE rather than GONE keeps the
     * fan count's space in the header, so the layout doesn't shift.
     */
    private void refreshFanCountVisibility() {
        boolean show = SpUtil.getBoolean("anchor_fans_count_show", false);
        fanNumText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        fanTitleText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fetches the anchor's live detail and keeps only its system description for the edit screen;
     * the callback is tied to this activity's lifecycle and failures are ignored.
     */
    private void loadRoomDesc(String anchorId, long anchorUserId) {
        userHttpApi.getLiveDetailV2(anchorId, anchorUserId, new LifecycleCallback<LiveDetailEntityV2>(this) {

            @Override
            public void onSuccess(LiveDetailEntityV2 data) {
                if (data == null) {
                    return;
                }
                roomDesc = data.getSystemDesc();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * A nonzero anchor id from the anchor-detail endpoint marks the user as an anchor and chains
     * loadRoomDesc; a zero id on success leaves isAnchor unchanged, while a failure resets it to
     * false.
     */
    private void checkAnchorDetail() {
        LiveHttpApi liveHttpApi = new LiveHttpApi();
        liveHttpApi.getAnchorDetail(String.valueOf(userId), new LifecycleCallback<AnchorDetailEntity>(this) {
            @Override
            public void onSuccess(AnchorDetailEntity data) {
                if (data != null && data.getAnchorId() != 0) {
                    isAnchor = true;
                    anchorId = String.valueOf(data.getAnchorId());
                    loadRoomDesc(anchorId, userId);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                isAnchor = false;
            }
        });
    }

    /**
     * Passes the id as a String; getIntentData later turns it into a Long.
     */
    public static void launch(Activity activity, String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalHomepageActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected boolean hasImmersionBar() {
        return true;
    }

    /**
     * Makes the status bar transparent with light icons so the header image shows behind it.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A non-numeric extra makes Long.valueOf throw NumberFormatException; an empty or missing
        // extra leaves userId null.
        String id = getIntent().getStringExtra("userId");
        if (!TextUtils.isEmpty(id)) {
            userId = Long.valueOf(id);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_tr;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Only binds views here; the listeners are added in bindEvent, and the fan-count visibility
     * must be applied after the fan views are found.
     */
    @Override
    protected void initView() {
        appBarLayout = findViewById(R.id.app_bar_layout);
        headLayout = findViewById(R.id.head_layout);
        titleRightLayout = findViewById(R.id.ll_tittle_right_layout);
        emptyLayout = findViewById(R.id.rl_empty);
        placeholderView = findViewById(R.id.placeView);
        returnBackImage = findViewById(R.id.iv_return_back);
        backImage = findViewById(R.id.iv_back);
        userLiveText = findViewById(R.id.tv_user_live);
        titleUserLiveText = findViewById(R.id.tv_title_user_live);
        userVertifyImage = findViewById(R.id.iv_user_vertify);
        publishImage = findViewById(R.id.iv_publish);
        userEditText = findViewById(R.id.tv_user_edit);
        titleUserEditText = findViewById(R.id.tv_title_user_edit);
        titleFollowLayout = findViewById(R.id.tv_title_user_follow);
        myLabelText = findViewById(R.id.tv_my_label);
        popularAnchorText = findViewById(R.id.tv_popular_anchor);
        tabLayout = findViewById(R.id.x_tab_layout_attention);
        viewPager = findViewById(R.id.main_vp_container);
        followDetailLayout = findViewById(R.id.tv_follow_info_detail);
        fanTitleText = findViewById(R.id.tv_fan_title);
        fanNumText = findViewById(R.id.tv_fan_num);

        refreshFanCountVisibility();
    }

    @Override
    protected void initData() {
        // Loads nothing for a missing or zero id, so the page stays unbound until a retry with a
        // valid id.
        if (userId != null && userId != 0) {
            viewModel.loadPersonalInfo(userId);
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // The subscription is tied to this activity's lifecycle, so avatar updates posted
        // elsewhere refresh this page only while it is alive.
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, new Observer<UpdateUserInfo>() {
            @Override
            public void onChanged(UpdateUserInfo updateUserInfo) {
                refreshAvatar(updateUserInfo);
            }
        });
    }

    private void refreshAvatar(UpdateUserInfo updateUserInfo) {
        // Skips null events and empty avatar URLs so the current image isn't replaced with the
        // default.
        if (updateUserInfo == null || TextUtils.isEmpty(updateUserInfo.getAvatar())) {
            return;
        }
        ImgLoadUtil.loadImageWithDefault(mContext, updateUserInfo.getAvatar(), findView(R.id.iv_user_pic));
        ImgLoadUtil.loadImageWithDefault(mContext, updateUserInfo.getAvatar(), findView(R.id.iv_title_bar_user_pic));
    }

    @Override
    protected void bindEvent() {
        // Posts every raw vertical offset to the "KEY_PERSION_ACTIVITY_APP_BAR_STATE" bus key so
        // other components can follow the collapse.
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> postAppBarState(layout, verticalOffset));

        returnBackImage.setOnClickListener(view -> finish());
        backImage.setOnClickListener(this::onBackClick);
        // A second listener on the same app bar drives the header/title cross-fade and the tab
        // strip background.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The collapse is split at half the range. Example with a total range of 400 (half
                // is 200): an offset of -100 gives progress 0.5 but keeps the header at alpha 1
                // and the title bar at 0. An offset of -300 gives 300/200 - 1 = 0.5, so both are
                // at 0.5, and -400 gives 1, so only the title bar shows.
                if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange() / 2) {
                    scrollProgress = (float) Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() / 2);
                    headLayout.setAlpha(1);
                    titleRightLayout.setAlpha(0);
                } else {
                    scrollProgress = (float) Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() / 2) - 1;
                    headLayout.setAlpha(1 - scrollProgress);
                    titleRightLayout.setAlpha(scrollProgress);
                }

                // Only when fully collapsed does the tab strip switch to the drawable background;
                // any other offset uses the skin colour.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tabLayout.setBackgroundResource(R.drawable.p_3);
                } else {
                    tabLayout.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_181920));
                }

            }
        });

        viewModel.personalInfo.observe(this, personalInfoLiveDataResult -> {
            // On success the empty layout is hidden and the whole page is rebuilt from the data;
            // on failure the empty layout and error placeholder are shown.
            if (personalInfoLiveDataResult.isSuccessed()) {
                emptyLayout.setVisibility(View.GONE);
                bindPersonalInfo(personalInfoLiveDataResult);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                showPageError("");
            }
        });

        // The retry reloads the same user but only for a nonzero id.
        setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId != 0) {
                    viewModel.loadPersonalInfo(userId);
                }
            }
        });

        followDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs a login; anonymous users are sent to the login screen instead.
                if (!LoginManager.isLoggedIn()) {
                    goLogin();
                    return;
                }
                boolean follow = personalInfo.isAttention();
                // Unfollowing asks for confirmation first, showing the nickname; following is sent
                // at once. Both read personalInfo, which bindPersonalInfo sets before this view is
                // shown.
                if (follow) {
                    new ConfirmCancleDialog(PersonalHomepageActivity.this,personalInfo.getNickname(), "是否取消对ta的关注？", new ConfirmCancleDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                requestAttention(String.valueOf(personalInfo.getUserId()), false);
                            }
                        }
                    }).show();
                } else {
                    requestAttention(String.valueOf(personalInfo.getUserId()), true);
                }
            }
        });
        VibratorManager.INSTANCE.attachShock(followDetailLayout);

        // Delegates via performClick so the title-bar button shares the login check and confirm
        // dialog with the header button.
        titleFollowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followDetailLayout.performClick();
            }
        });
        VibratorManager.INSTANCE.attachShock(titleFollowLayout);
        userLiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing before personal info has loaded or for non-anchors; for anchors it
                // opens the live room on the tab named "聊天".
                if (personalInfo == null) {
                    return;
                }
                if (personalInfo.isAnchor()) {
                    LiveParams params = new LiveParams(personalInfo.getAnchorId());
                    params.setTabName("聊天");
                    LiveLauncher.launch(PersonalHomepageActivity.this, params);
                }
            }
        });
        titleUserLiveText.setOnClickListener(v -> userLiveText.performClick());
        userEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is only for one's own profile. The anchor extras come from
                // checkAnchorDetail, so they hold defaults if that response hasn't arrived yet.
                if (!isSelf()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), AccountInfoActivity.class);
                intent.putExtra("isAnchor", isAnchor);
                intent.putExtra("anchorId", anchorId);
                intent.putExtra("roomDesc", roomDesc);
                PersonalHomepageActivity.this.startActivity(intent);
            }
        });
        // Each title-bar and title label below forwards to its main counterpart through
        // performClick, so the logic lives in one place.
        titleUserEditText.setOnClickListener(v -> {
            onEditClick(v);
        });
        findViewById(R.id.tv_follow_num).setOnClickListener(v -> {
            onFollowNumClick(v);
        });
        findViewById(R.id.tv_follow_title).setOnClickListener(v -> {
            onFollowTitleClick(v);
        });
        findViewById(R.id.tv_fan_num).setOnClickListener(v -> {
            onFanNumClick(v);
        });
        findViewById(R.id.tv_fan_title).setOnClickListener(v -> {
            onFanTitleClick(v);
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                if (!isSelf()) {
                    publishImage.setVisibility(View.GONE);
                } else if (tabTitles == null || tabTitles.get(position).contains("有料") || tabTitles.get(position).contains("评论")) {
                    publishImage.setVisibility(View.GONE);
                } else {
                    publishImage.setVisibility(View.GONE);
                }
                currentTabIndex = position;
            }
        });
        publishImage.setOnClickListener(v->onPublishClick(v));
        HookUtil.hookClickListener(publishImage);
    }
    /**
     * Forwards to the fan count so both views share its login check.
     */
    private void onFanTitleClick(View v) {
        findViewById(R.id.tv_fan_num).performClick();
    }
    /**
     * Opens UserAttentionActivity with list type 2 for this profile's fans.
     */
    private void onFanNumClick(View v) {
        if (!LoginManager.isLoggedIn()) {
            goLogin();
            return;
        }
        //粉丝
        UserAttentionActivity.startAttentionPage(mContext, 2, 0, String.valueOf(userId));
    }
    private void onFollowTitleClick(View v) {
        findViewById(R.id.tv_follow_num).performClick();
    }
    /**
     * Same as the fan list but with list type 1 for the accounts this user follows.
     */
    private void onFollowNumClick(View v) {
        if (!LoginManager.isLoggedIn()) {
            goLogin();
            return;
        }
        //关注
        UserAttentionActivity.startAttentionPage(mContext, 1, 0, String.valueOf(userId));
    }
    private void onEditClick(View v) {
        userEditText.performClick();
    }
    private void onBackClick(View v) {
        finish();
    }

    /**
     * Picks the publish action by substring, since titles carry a count suffix such as "帖子(12)".
     * "动态" opens the anchor publish screen and "帖子" the community screen, both after a freeze
     * check. "头条" shows the popup, and any other tab does nothing.
     */
    private void onPublishClick(View v) {
        if (!LoginManager.isLoggedIn()) {
            goLogin();
            return;
        }
        if (tabTitles == null || tabTitles.size() <= 0) {
            return;
        }
        if (tabTitles.get(currentTabIndex).contains("动态")) {
            checkFreezeThenPublish(false);
        } else if (tabTitles.get(currentTabIndex).contains("帖子")) {
            checkFreezeThenPublish(true);
        } else if (tabTitles.get(currentTabIndex).contains("头条")) {
            showPublishPop(publishImage);
        }
    }
    /**
     * A true result means the account is frozen and only a toast is shown. The dynamic publish
     * route gets circleId -1, and a failed check does nothing.
     */
    private void checkFreezeThenPublish(boolean publishPost) {
        userHttpApi.judgeUserFreeze(new LifecycleCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean data) {
                if (!data) {
                    if (publishPost) {
                        ARouter.getInstance().build("/INFORMATION/CommunityNewActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/LIVE/AnchorPublishActivity").withLong("circleId", -1L).navigation(PersonalHomepageActivity.this);
                    }
                } else {
                    ToastUtils.show("用户已冻结");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }
    /**
     * Static, so the listener lambda holds no reference to the activity when posting the offset.
     */
    private static void postAppBarState(AppBarLayout layout, int verticalOffset) {
        LiveEventBus.get("KEY_PERSION_ACTIVITY_APP_BAR_STATE", Integer.class).post(verticalOffset);
    }
    /**
     * The popup is created once with the logged-in uid as a string and reused on later clicks.
     */
    private void showPublishPop(View iv) {
        if (publishPopView == null) {
            UserInfo info = LoginManager.getUserInfo();
            publishPopView = new InfoPublishPopView(this, info.getUid() + "");
        }
        publishPopView.show(iv);
    }
    private void goLogin() {
        startActivity(new Intent(getContext(), UserLoginActivity.class));
    }


    /**
     * Rebuilds the whole page from the response and stores it in personalInfo, which the click
     * handlers read afterwards.
     */
    private void bindPersonalInfo(LiveDataResult<PersonalInfo> res) {
        personalInfo = res.getData();
        ImgLoadUtil.loadImageWithDefault(mContext, personalInfo.getHeadImgUrl(), findView(R.id.iv_user_pic));
        ImgLoadUtil.loadImageWithDefault(mContext, personalInfo.getHeadImgUrl(), findView(R.id.iv_title_bar_user_pic));
        ((TextView)findViewById(R.id.tv_user_des)).setText(personalInfo.getNickname());
        ((TextView)findViewById(R.id.tv_title_bar_user_des)).setText(personalInfo.getNickname());
        ((TextView)findViewById(R.id.tv_follow_num)).setText(String.valueOf(personalInfo.getFocusCount()));
        ((TextView)findViewById(R.id.tv_fan_num)).setText(String.valueOf(personalInfo.getFansCount()));
        userLiveText.setVisibility(personalInfo.isAnchor() ? View.GONE : View.GONE);
        titleUserLiveText.setVisibility(personalInfo.isAnchor() ? View.GONE : View.GONE);
        findViewById(R.id.tv_title_user_live).setVisibility(personalInfo.isAnchor() ? View.GONE : View.GONE);

        ImgLoadUtil.loadImage(mContext,  personalInfo.getNobiliyImg(), findView(R.id.iv_user_level));
        // Resizes the badge view to 66x28 dp only when a wealth-level image URL is present;
        // otherwise its layout size is left as is.
        if (!TextUtils.isEmpty(personalInfo.getWealthLevelImg())) {
            ViewGroup.LayoutParams params = userVertifyImage.getLayoutParams();
            params.width = dpToPx(66);
            params.height = dpToPx(28);
        }

        ImgLoadUtil.loadImage(mContext,  personalInfo.getWealthLevelImg(), userVertifyImage);
        myLabelText.setText(isSelf() ? "我的标签" : "TA的标签");

        // pos packs the three badges into one code for setupTabs. Anchor gives 1, editor alone 2
        // and prophecy author alone 3. Anchor plus editor gives 4, anchor plus prophecy author 5,
        // editor plus prophecy author 6, and all three 7. For example, an anchor who is an editor
        // goes 1 to 4, then the prophecy flag makes it 7.
        int pos = 0;
        if (personalInfo.isAnchor()) {
            pos = 1;
            popularAnchorText.setVisibility(View.VISIBLE);
        }
        if (personalInfo.getIsEditor() == 1) {
            findViewById(R.id.tv_special_anchor).setVisibility(View.VISIBLE);
            if (pos == 1) {
                pos = 4;
            } else {
                pos = 2;
            }
        }
        if (personalInfo.getIsProphecyAuthor() == 1) {
            findViewById(R.id.tv_material_anchor).setVisibility(View.VISIBLE);
            if (pos == 1) {
                pos = 5;
            } else if (pos == 2 ) {
                pos = 6;
            } else if (pos == 4) {
                pos = 7;
            } else {
                pos = 3;
            }
        }
        findViewById(R.id.ll_my_label_layout).setVisibility(View.GONE);
        // The divider appears when at least one badge is shown, that is, when pos is nonzero.
        findViewById(R.id.view_devider).setVisibility(pos != 0 ? View.VISIBLE : View.GONE);

        // Follow buttons are hidden on one's own page; their selected state mirrors the loaded
        // attention flag.
        titleFollowLayout.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        followDetailLayout.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        titleFollowLayout.setTextColorSelect(R.color.color_follow_2);
        followDetailLayout.setSelected(personalInfo.isAttention());
        titleFollowLayout.setSelected(personalInfo.isAttention());
        // The header edit button needs both the remote personalEdit config switch and an
        // own-profile view, while the title-bar edit button checks only the latter.
        if (!BaseConfig.isEnabled(ConfigId.personalEdit())) {
            userEditText.setVisibility(View.GONE);
        } else {
            userEditText.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        }

        titleUserEditText.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        publishImage.setVisibility(isSelf() ? View.GONE : View.GONE);
        setupTabs(pos);

        // Runs only for one's own profile, after the tabs were already built.
        if (isSelf()) {
            checkAnchorDetail();
        }
    }
    /**
     * Builds the tab list for the badge code. "帖子" always comes first and "评论" always last, with
     * the middle tabs set by pos. Example: pos 7 gives 帖子, 动态, 有料, 头条, 评论, five pages. All five
     * fragments are created by route on each call even when the code uses fewer.
     */
    private void setupTabs(int pos1) {
        tabTitles = new ArrayList<>();
        ZoneParams params = new ZoneParams();
        // Each zone fragment is given this activity's hashCode as parentHashCode along with the
        // profile's user id.
        params.setUserId(userId + "").setIndex(0).setParentHashCode(hashCode());
        Fragment postsBar = (Fragment)ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", params)
                .navigation();
        Fragment commentFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZoneCommentFragment")
                .withString("personal_user_id", userId + "")
                .withString("personal_user_name", personalInfo.getNickname())
                .withInt("index", 1)
                .withInt("parentHashCode", hashCode())
                .withString("personal_head_url", personalInfo.getHeadImgUrl())
                .withBoolean("isHomePageCommen", true)
                .navigation();
        Fragment articleFragment =  (Fragment)ARouter.getInstance().build("/INFORMATION/InfoZonePublishFragment")
                .withString("personal_user_id", (userId + ""))
                .withInt("type", -1)
                .withInt("index", 0)
                .withBoolean("isHomePageJump", true)
                .withInt("parentHashCode", hashCode())
                .navigation();
        Fragment materialFragment = (Fragment)ARouter.getInstance().build("/INFORMATION/MaterialPublishFragment")
                .withSerializable("personalInfo", personalInfo)
                .navigation();
        AnchorZoneParams anchorParams = new AnchorZoneParams();
        // anchorId here is whatever checkAnchorDetail last set, which may be null on the first
        // bind.
        anchorParams.setAnchorId(anchorId).setUserId(userId + "").setIndex(0).setParentHashCode(hashCode());
        Fragment dyFragment = (Fragment)ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", anchorParams)
                .navigation();
        List<Fragment> mFragments = new ArrayList<>();
        tabTitles.add("帖子(" + personalInfo.getPostCount() + ")");
        mFragments.add(postsBar);
        switch (pos1) {
            case 0:
                break;
            case 1:
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                mFragments.add(dyFragment);
                break;
            case 2:
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                mFragments.add(articleFragment);
                break;
            case 3:
                tabTitles.add("有料(" + personalInfo.getInformationCount() + ")");
                mFragments.add(materialFragment);
                break;
            case 4:
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                mFragments.add(dyFragment);
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                mFragments.add(articleFragment);
                break;
            case 5:
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                mFragments.add(dyFragment);
                tabTitles.add("有料(" + personalInfo.getInformationCount() + ")");
                mFragments.add(materialFragment);
                break;
            case 6:
                tabTitles.add("有料(" + personalInfo.getInformationCount() + ")");
                mFragments.add(materialFragment);
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                mFragments.add(articleFragment);
                break;
            case 7:
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                mFragments.add(dyFragment);
                tabTitles.add("有料(" + personalInfo.getInformationCount() + ")");
                mFragments.add(materialFragment);
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                mFragments.add(articleFragment);
                break;
        }

        // The comment tab is added after the switch so it is always last, whatever pos is.
        tabTitles.add("评论(" + personalInfo.getCommentAndReplyCount() + ")");
        mFragments.add(commentFragment);
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every tab's fragment is kept alive once
        // created.
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        VibratorManager.INSTANCE.attachShock(tabLayout);
    }

    @Override
    protected void processClick(View v) {

    }
    /**
     * True only when userId is nonzero and equals the logged-in id from LoginManager.getUid2().
     */
    private boolean isSelf() {
        return userId != 0 && LoginManager.getUid2() == userId;
    }
    /**
     * Shows a loading dialog while the follow request runs. On success, both follow buttons and
     * personalInfo are updated, so the next click knows the new state. On failure, one of two
     * message strings is chosen by direction and the state is left as it was.
     */
    private void requestAttention(String attentionId,boolean attention) {
        showDialogLoading();
        viewModel.setAuthorAttention(attentionId, attention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult data) {
                hideDialogLoading();
                followDetailLayout.setSelected(attention);
                titleFollowLayout.setSelected(attention);
                personalInfo.setAttention(attention);
            }

            @Override
            public void onFailed(int status, String description) {
                hideDialogLoading();
                if (!attention) {
                    ToastUtils.show(AppUtils.getString(R.string.q_fw));
                } else {
                    ToastUtils.show(AppUtils.getString(R.string.q_f3));
                }
            }
        });
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(PersonHomePageVM.class);
    }
}
