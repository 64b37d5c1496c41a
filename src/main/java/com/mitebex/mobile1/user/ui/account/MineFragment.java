/*
 * Drives the account tab. It shows the cached user's name, avatar, coin and ticket amounts, wealth
 * and member badges, and follow, fan and unread counts, and it routes taps to the account, wallet,
 * data-model and service screens. What it displays comes from LoginManager. Network callbacks
 * write fresh data back there and redraw through refreshUserInfoView, which also sets the userId
 * that later requests depend on. LiveEventBus events for login, logout, profile updates, skin and
 * wallet changes trigger the same redraw or reloads. Changing the avatar is a chain: server check,
 * picker, camera or gallery, crop (request codes 2000, 2001, 2002), upload, then profile update.
 */
package com.mitebex.mobile1.user.ui.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitebex.mobile1.baselib.base.recycler.header.CommonRefreshHeader;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.UserAnchor;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.UserWealth;
import com.mitebex.mobile1.baselib.data.event.PhotoCameraUserIconBean;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.baselib.utils.FileProvider7;
import com.mitebex.mobile1.baselib.utils.PhotoUtils;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.baselib.widget.ScrollListenerView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.dialog.RecyclerViewDialog;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.DialogInterface;
import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.manager.CallbackWithStatus;
import com.mitebex.mobile1.manager.ChannelInfoManager;
import com.mitebex.mobile1.manager.RouteManager;
import com.mitebex.mobile1.routerApi.IAnchorApplyProvider;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.Amount;
import com.mitebex.mobile1.user.data.FileDataBean;
import com.mitebex.mobile1.user.data.UpdateUserInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.ui.account.activity.AccountSettingActivity;
import com.mitebex.mobile1.user.ui.account.activity.ActiveCenterListActivity;
import com.mitebex.mobile1.user.ui.account.activity.OnlineServiceActivity;
import com.mitebex.mobile1.user.ui.account.activity.PersonalHomepageActivity;
import com.mitebex.mobile1.user.ui.account.activity.UserAttentionActivity;
import com.mitebex.mobile1.user.ui.account.activity.UserFeedbackActivity;
import com.mitebex.mobile1.user.ui.account.activity.UserMyMaterialActivity;
import com.mitebex.mobile1.user.ui.account.activity.UserMyMessageActivity;
import com.mitebex.mobile1.user.ui.account.activity.UserMyPublishActivity;
import com.mitebex.mobile1.user.ui.account.activity.UserWealthActivity;
import com.mitebex.mobile1.user.ui.account.activity.WalletActivity;
import com.mitebex.mobile1.user.ui.account.adapter.MineApplicationAdapter;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;
import com.mitebex.mobile1.user.ui.member.bean.MemberApplicationBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberLevelBean;
import com.mitebex.mobile1.user.ui.member.vm.MemberVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 我的 fragment
@Route(path = "/USER$USER/AccountFragment")
public class MineFragment extends BaseFragment {

    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * The last known balance, passed to WalletActivity. refreshUserInfoView writes the cached
     * user's balance into it, and the amountLiveData observer replaces the whole object with the
     * server's value.
     */
    private Amount amount = new Amount();
    /**
     * Stays null until initView creates it, so the observer in bindEvent and every loadAmount call
     * depend on initView having run first.
     */
    public MutableLiveData<LiveDataResult<Amount>> amountLiveData = null;
    private FrameLayout titleLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Package-private so that AvatarEditCheckCallback can reach it and re-enable it when the
     * avatar check returns.
     */
    ImageView headerImage;
    private TextView nameText;
    private TextView descText;
    private View messageDot;
    private LinearLayout coinLayout;
    private LinearLayout ticketLayout;
    private TextView coinText;
    private TextView ticketText;
    private ImageView wealthLevelImage;
    private MemberVM memberViewModel;
    private ImageView levelIcon;
    /**
     * Holds the output path returned by cropImage. When the crop result (request 2002) arrives,
     * this path locates the file to upload.
     */
    private String photoPath = "";
    private RecyclerViewDialog pickerDialog = null;
    /**
     * The camera target file, created in takePhoto and read when request 2000 returns. For the
     * crop result, onPhotoResult later points it at the cropped file.
     */
    private File photoFile = null;
    /**
     * Set by refreshUserInfoView. It is -1 when logged out and 0 before the first refresh, and
     * loadUnreadCount sends no request for any value of 0 or below.
     */
    private long userId;
    private double scrollY = 0;

    /**
     * Cached recharge flag from ChannelInfoManager, re-read in initView and onResume. The wallet
     * taps open WalletActivity only while it is true.
     */
    private boolean walletOpen = true;
    private TextView fanCountText, followCountText, fanTitleText, messageCountText;
    private ImageView settingIcon;
    private IAnchorApplyProvider anchorProvider;
    private ScrollListenerView scrollView;

    /**
     * The fan count and its title are shown only when the stored flag anchor_fans_count_show is
     * true, which defaults to false. The null check skips the work if this is called before
     * initView has bound the views.
     */
    private void updateFansCountVisibility() {
        boolean show = SpUtil.getBoolean("anchor_fans_count_show", false);
        if (fanCountText != null) {
            fanCountText.setVisibility(show ? View.VISIBLE : View.GONE);
            fanTitleText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens a web data-model page for a logged-in user and sends a logged-out user to the login
     * route instead. The build type only picks the starting URL. Types 1 to 5 each replace that
     * URL with their own page on the host built from StringChartEncrypt.fkhd.
     */
    private void openDataModel(int type) {
        if (!LoginManager.isLoggedIn()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
        } else {
            String url = "";
            if (!DebugUtils.isRelease()) {
                url = "https://test.h5app.example/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
            } else {
                url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
            }
            switch (type) {
                case 1:
                    url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/poisson";
                    break;
                case 2:
                    url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/bigData";
                    break;
                case 3:
                    url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/unusualModel";
                    break;
                case 4:
                    url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/diversityData";
                    break;
                case 5:
                    url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/basketballData";
                    break;
                default:
                    break;

            }
            WebActivity.start(mContext, url, "key_dynaic_web_title", true, 0, "");
        }
    }

    /**
     * Requests the banner list for position 26 and client APP/H5. Only the first entry is used. A
     * null or empty list changes nothing, and a failure is ignored.
     */
    private void loadBanners() {

        Map<String, String> params = new HashMap<>();
        params.put("client", "APP/H5");
        params.put("position", "26");


        httpApi.getUserActiveList(params, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onSuccess(List<CommonBannerInfo> list) {
                if (list != null && list.size() > 0) {
                    // The first banner's image is loaded into tv_adviser with its corners rounded
                    // by 24 pixels.
                    ImgLoadUtil.postLoadImage(getContext(), list.get(0).getImgUrl(), (ImageView) findViewById(R.id.tv_adviser), 0, RequestOptions.bitmapTransform(new RoundedCorners(24)), true);

                    findViewById(R.id.tv_adviser).setOnClickListener(v -> {

                    });

                    findViewById(R.id.tv_adviser).setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Asks ChannelInfoManager for the service channel. A non-empty URL with type 1 opens as a web
     * page, and any other answer opens the native OnlineServiceActivity. On error the user sees
     * the message, or a generic one if it is empty, and still gets the native screen.
     */
    private void openOnlineService() {
        ChannelInfoManager.INSTANCE.loadChannelInfo(new CallbackWithStatus() {
            @Override
            public void onSuccess(@Nullable String url, @Nullable Integer type) {
                if (!StringUtils.isEmpty(url) && type != null && type == 1) {
                    WebActivity.start(getContext(), url, AppUtils.getString(R.string.online_service), true, false, 1);
                } else {
                    OnlineServiceActivity.Companion.start(getActivity());
                }
            }

            @Override
            public void onError(@Nullable Integer code, @Nullable String msg) {
                showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.online_service_failed) : msg);
                OnlineServiceActivity.Companion.start(getActivity());
            }
        });
    }

    private void loadFollowStats() {
        // Requests the counts for the logged-in uid. If the cached user is gone by the time the
        // reply arrives, for example after a logout, or if the request fails, both counts show 0
        // instead of the server values.
        httpApi.getHomePagePersonalPersonInfo(String.valueOf(LoginManager.getUid2()), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                if (LoginManager.getUserInfo() != null) {
                    fanCountText.setText(String.valueOf(personalInfo.getFansCount()));
                    followCountText.setText(String.valueOf(personalInfo.getFocusCount()));
                } else {
                    fanCountText.setText("0");
                    followCountText.setText("0");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                fanCountText.setText("0");
                followCountText.setText("0");
            }
        });
    }

    private void loadAnchorInfo() {
        if (anchorProvider != null) {
            anchorProvider.checkAnchor(new IAnchorApplyProvider.OnCallback() {
                @Override
                public void onResult(boolean isAnchor) {
                }
            });
        }

        // Caches the anchor record in LoginManager for use elsewhere. A failure leaves the cached
        // record unchanged, and onLogout clears it.
        httpApi.getUserAnchor(new LifecycleCallback<UserAnchor>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserAnchor anchor) {
                LoginManager.setUserAnchor(anchor);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * Does nothing when logged out. A null body keeps the old cached wealth. Both outcomes redraw
     * the badge, so after a failure it still shows whatever LoginManager already holds.
     */
    private void loadWealth() {
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        httpApi.getUserWealth(new LifecycleCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserWealth wealth) {
                if (wealth != null) {
                    LoginManager.setUserWealth(wealth);
                }
                refreshWealthLevel();
            }

            @Override
            public void onFailed(int code, String msg) {
                refreshWealthLevel();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // refreshUserInfoView must run first because it sets userId, which loadUnreadCount checks
        // before it sends its request. The other loads each fill in their own part of the view.
        refreshUserInfoView(true);
        loadWealth();
        loadAnchorInfo();
        loadBanners();
        loadFollowStats();
        loadUnreadCount();
        memberViewModel.loadLevel();
    }

    @Override
    protected void bindEvent() {
        // Each data-model row passes its own type, 1 to 5, to openDataModel.
        findViewById(R.id.ll_data_model1).setOnClickListener(this::openDataModel1);
        findViewById(R.id.ll_data_model2).setOnClickListener(this::openDataModel2);
        findViewById(R.id.ll_data_model3).setOnClickListener(this::openDataModel3);
        findViewById(R.id.ll_data_model4).setOnClickListener(this::openDataModel4);
        findViewById(R.id.ll_data_model5).setOnClickListener(this::openDataModel5);
        levelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }

                RouteManager.navigateWithRequestCode(getActivity(), "/USER/MyMemberActivity");
            }
        });
        // The member badge appears only for a successful level result while the member-level
        // config is on. A null or failed result leaves its visibility as it was, and onLogout
        // hides it separately.
        memberViewModel.level.observe(this, new Observer<LiveDataResult<MemberLevelBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberLevelBean> levelResult) {
                try {
                    if (levelResult != null && levelResult.isSuccessed()) {
                        if (BaseConfig.isEnabled(ConfigId.memberLevelId())) {
                            levelIcon.setVisibility(View.VISIBLE);
                        } else {
                            levelIcon.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A skin change redraws the whole header, avatar included.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, this::onSkinChanged);
        wealthLevelImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(view.getContext(), UserWealthActivity.class);
                startActivity(intent);
            }
        });

        nameText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                PersonalHomepageActivity.launch(getActivity(), userId + "");
            }
        });

        headerImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }

                // The avatar may be changed here only when the server answers "true"
                // (AvatarEditCheckCallback enables headerImage again).
                headerImage.setEnabled(false);
                // The fragment field must be set before the request goes out, because both
                // callback paths dereference it.
                AvatarEditCheckCallback callback = new AvatarEditCheckCallback();
                callback.fragment = MineFragment.this;
                httpApi.getUserAddress(callback);
            }
        });

        settingIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, AccountSettingActivity.class);
                startActivity(intent);
            }
        });

        findView(R.id.rl_me).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }

                PersonalHomepageActivity.launch(getActivity(), userId + "");
            }
        });

        followCountText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                // The follow list uses page type 1 and the fan list below uses type 2. Both use
                // the logged-in uid from LoginManager, not userId.
                UserAttentionActivity.startAttentionPage(mContext, 1, 0, String.valueOf(LoginManager.getUid2()));
            }
        });
        // The title forwards its tap to the number view, so that view's login check and
        // single-click guard apply exactly once.
        findViewById(R.id.tv_follow_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                followCountText.performClick();
            }
        });
        fanCountText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                UserAttentionActivity.startAttentionPage(mContext, 2, 0, String.valueOf(LoginManager.getUid2()));
            }

        });
        findViewById(R.id.tv_fan_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fanCountText.performClick();
            }
        });
        messageCountText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                // Marking messages read runs in parallel with opening the message list. On success
                // the dot and count are cleared. On failure they stay as they were.
                markMessagesRead();
                Intent intent = new Intent();
                intent.setClass(mContext, UserMyMessageActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_message_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tv_message_num is the same view bound to messageCountText in initView.
                findView(R.id.tv_message_num).performClick();
            }
        });
        coinLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }

                // The order is login, then the live recharge flag, then the cached walletOpen, so
                // the wallet opens only when both flags are true. The null check covers the
                // observer having replaced amount with an empty result's data.
                if (!ChannelInfoManager.INSTANCE.isShowRecharge()) {
                    return;
                }

                if (walletOpen) {
                    WalletActivity.launch(getActivity(), userId, amount == null ? 0.0 : amount.balance);
                }
            }
        });
        ticketLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }
                RouterIntent.noOp(getActivity());
            }
        });
        findView(R.id.iv_online_customer).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openOnlineService();
            }
        });

        // Login, profile-update and logout events redraw the header, and login also reloads
        // wealth, anchor and member level. updateAvatar posts KEY_UpdateUserInfo, so this fragment
        // receives its own avatar change through this observer.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, this::onUserLogin);
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, this::onUserInfoUpdated);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, this::onLogout);

        findViewById(R.id.fl_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike coinLayout, this checks the recharge flag before login. While recharge is
                // hidden, a logged-out tap does nothing and does not open the login screen.
                if (!ChannelInfoManager.INSTANCE.isShowRecharge()) {
                    return;
                }

                if (!LoginManager.isLoggedIn()) {
                    gotoLogin();
                    return;
                }

                if (walletOpen) {
                    WalletActivity.launch(getActivity(), userId, amount == null ? 0.0 : amount.balance);
                }
            }
        });

        amountLiveData.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> amountLiveDataResult) {
                try {
                    // Only a successful result replaces amount and the coin text. If that result
                    // carries no data, amount becomes null and formatting throws. The exception is
                    // printed and the old text stays.
                    if (amountLiveDataResult.isSuccessed()) {
                        amount = amountLiveDataResult.getData();
                        setBalanceText(StringUtils.formatMoney(String.valueOf(amount.getBalance())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This event redraws the header from whatever LoginManager holds now. A KEY_WALLET_COUNT
        // event below refetches the balance through loadAmount, which feeds amountLiveData.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                refreshUserInfoView(true);
            }
        });

        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadAmount();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    private void onSkinChanged(String type) {
        refreshUserInfoView(true);
    }

    private void onUserLogin(UserInfo info) {
        loadWealth();
        loadAnchorInfo();
        memberViewModel.loadLevel();
        refreshUserInfoView(true);
    }

    private void onUserInfoUpdated(UpdateUserInfo value) {
        refreshUserInfoView(true);
    }

    private void onLogout(LogoutEvent value) {
        // Clearing the cached wealth and anchor before the redraw lets refreshWealthLevel, called
        // inside refreshUserInfoView, hide the wealth badge.
        LoginManager.setUserWealth(null);
        LoginManager.setUserAnchor(null);
        refreshUserInfoView(true);
        levelIcon.setVisibility(View.GONE);
    }

    /**
     * Starts the camera for a new avatar. Camera permission is checked first, then storage. A
     * missing permission is requested (codes 1000 and 1002) and the method returns without
     * starting the camera.
     */
    private void takePhoto() {
        final String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        final String[] camera_permissions = new String[]{Manifest.permission.CAMERA};

        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), camera_permissions, 1000);
            return;
        }
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), permissions, 1002);
            return;
        }
        PhotoUtils photoUtils = PhotoUtils.INSTANCE;
        // Without available external storage, the tap does nothing and shows no message.
        if (!photoUtils.isSdCardAvailable()) {
            return;
        }
        File file = new File(photoUtils.getPhotoDir());
        if (!file.exists()) {
            file.mkdir();
        }
        // The file is named by the current time in milliseconds plus .png, so each capture gets a
        // new file. It is kept in photoFile because the camera result (request 2000) arrives later
        // through onActivityResult.
        photoFile = new File(file, System.currentTimeMillis() + ".png");

        // The camera app receives a URI built by FileProvider7 for the file, not its raw path.
        Uri fileUri = FileProvider7.INSTANCE.getUriForFile(getActivity(), photoFile);
        photoUtils.takePictureForFragment(this, getActivity(), fileUri, 2000);
    }

    /**
     * Called on resume. With a login and a cached user, it refetches the profile and reloads
     * wealth, anchor, follow stats, member level and unread count in parallel. Otherwise it only
     * redraws the logged-out state. It passes false so the avatar image is not loaded again,
     * because onResume already draws it.
     */
    private void refreshUserData() {
        UserInfo userInfo = LoginManager.getUserInfo();

        if (LoginManager.isLoggedIn() && userInfo != null) {
            httpApi.getUserInfoByUid(userInfo.getUid(), new LifecycleCallback<UserInfo>(getViewLifecycleOwner()) {
                @Override
                public void onSuccess(UserInfo entity) {
                    try {
                        LoginManager.setUserInfo(entity);
                        // If the fragment is no longer active the redraw is skipped, but the fresh
                        // profile is still cached for the next one.
                        if (MineFragment.this.isActive()) {
                            refreshUserInfoView(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                }
            });
            loadWealth();
            loadAnchorInfo();
            loadFollowStats();
            memberViewModel.loadLevel();
            loadUnreadCount();
        } else {
            refreshUserInfoView(false);
        }
    }

    /**
     * messageDot is null until initView binds it, so an early call returns at once. A userId of 0
     * or -1 means no known user, so the count is zeroed without a request. Otherwise the text
     * shows the server number, and the dot appears only above 0.
     */
    private void loadUnreadCount() {
        if (messageDot == null) return;
        if (userId <= 0) {
            messageCountText.setText("0");
            ViewUtils.setVisibility(messageDot, View.GONE);
            return;
        }
        httpApi.getUnreadMessageCount(new ApiCallback<Integer>() {
            @Override
            public void onSuccess(Integer unreadMessageCount) {
                messageCountText.setText(unreadMessageCount + "");
                messageDot.setVisibility(unreadMessageCount > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, String msg) {
                messageCountText.setText("0");
                messageDot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Formats the ticket amount with its unit. A value containing 万 loses its last character and
     * gets the unit 万张. For example, "1.5万" shows as "1.5万张" and "300" shows as "300张".
     */
    private void setIntegralText(String value) {
        String unit = "张";
        if (value.contains("万")) {
            value = value.substring(0, value.length() - 1);
            unit = "万张";
        }
        ticketText.setText(value + unit);
    }

    private void loadWalletOpen() {
        walletOpen = ChannelInfoManager.INSTANCE.isShowRecharge();
    }

    @Override
    protected void initView() {
        // memberViewModel is obtained first because the grid adapter's items come from it. The
        // refresh layout keeps its header, but both pull-to-refresh and load-more are switched
        // off.
        memberViewModel = getViewModel(MemberVM.class);

        loadWalletOpen();
        settingIcon = (ImageView) findView(R.id.iv_setting);
        levelIcon = (ImageView) findView(R.id.level);
        refreshLayout = findView(R.id.v_srlt);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        amountLiveData = new MutableLiveData<>();

        coinLayout = findView(R.id.vQiuZuan);
        ticketLayout = findView(R.id.vQiuPiao);
        coinText = findView(R.id.tv_qbi);
        ticketText = findView(R.id.tv_qpiao);
        // These zeros are placeholders until refreshUserInfoView writes the real amounts.
        coinText.setText(0.0 + "");
        ticketText.setText(0.0 + "");
        scrollView = findView(R.id.scroll_account_fragment);

        refreshLayout.setRefreshHeader(new CommonRefreshHeader(getActivity()));
        wealthLevelImage = findView(R.id.iv_user_wealth);
        headerImage = findView(R.id.ivUserHeader);
        nameText = findView(R.id.tvUsername);
        TextPaint nameTextPaint = nameText.getPaint();
        // Fake bold draws the name heavier without needing a bold typeface.
        nameTextPaint.setFakeBoldText(true);
        descText = findView(R.id.tvDesc);
        messageDot = findView(R.id.viewHasMes01);

        // The settings icon is visible only while its config switch is enabled.
        if (!BaseConfig.isEnabled(ConfigId.settingId())) {
            findView(R.id.iv_setting).setVisibility(View.GONE);
        } else {
            findView(R.id.iv_setting).setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = findView(R.id.user_rv);
        // Four entries per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        MineApplicationAdapter adapter = new MineApplicationAdapter(memberViewModel.buildApplicationItems());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The item's id, not its position, picks the action. Most entries send a logged-out user
        // to UserLoginActivity. Ids 3 and 5 instead open the login route with request code 3000,
        // and ids 8 and 12 need no login.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Object object = adapter1.getItem(position);
            if (object instanceof MemberApplicationBean) {
                int id = ((MemberApplicationBean) object).getId();
                switch (id) {
                    case 0: {
                        if (!LoginManager.isLoggedIn()) {
                            gotoLogin();
                            return;
                        }
                        RouteManager.navigateWithRequestCode(getActivity(), "/USER/MyMemberActivity");
                    }
                    break;
                    case 1: {
                        if (!LoginManager.isLoggedIn()) {
                            gotoLogin();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(getContext(), UserMyPublishActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case 2: {
                        if (!LoginManager.isLoggedIn()) {
                            gotoLogin();
                            return;
                        }
                        // anchorProvider is assigned later in initView, but it is read at click
                        // time. If no provider was found, this entry does nothing.
                        if (anchorProvider != null) {
                            anchorProvider.openAnchorApply(getViewLifecycleOwner());
                        }
                    }
                    break;
                    case 3: {
                        if (!LoginManager.isLoggedIn()) {
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                            return;
                        }
                        // Collection list type 1 here and type 2 for id 5, both for the logged-in
                        // uid.
                        ARouter.getInstance().build("/USER/UserCollectionList")
                                .withInt("type", 1)
                                .withLong("userId", LoginManager.getUid2())
                                .navigation(getActivity());
                    }
                    break;
                    case 4: {
                        if (!LoginManager.isLoggedIn()) {
                            gotoLogin();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mContext, ActiveCenterListActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case 5: {
                        if (!LoginManager.isLoggedIn()) {
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                            return;
                        }
                        ARouter.getInstance().build("/USER/UserCollectionList")
                                .withInt("type", 2)
                                .withLong("userId", LoginManager.getUid2())
                                .navigation(getActivity());
                    }
                    break;
                    case 6: {
                        if (!LoginManager.isLoggedIn()) {
                            gotoLogin();
                            return;
                        }
                        ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(getActivity());
                    }
                    break;
                    case 7: {
                        if (!LoginManager.isLoggedIn()) {
                            gotoLogin();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(getContext(), UserWealthActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case 8: {
                        UserFeedbackActivity.startFeedbackPage(getActivity(), 1);
                    }
                    break;
                    case 9: {
                        if (!LoginManager.isLoggedIn()) {
                            gotoLogin();
                            return;
                        }
                        RouteManager.navigateWithRequestCode(getActivity(), "/USER/MyAnchorActivity");
                    }
                    break;
                    case 10: {
                        if (!LoginManager.isLoggedIn()) {
                            gotoLogin();
                            return;
                        }
                        ARouter.getInstance().build("/LIVE/MyAnchorListActivity")
                                .withInt("showType", 1)
                                .navigation();
                    }
                    break;
                    case 11: {
                        if (!LoginManager.isLoggedIn()) {
                            gotoLogin();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mContext, UserMyMaterialActivity.class);
                        // The material screen gets the userId set by the last header refresh, not
                        // a freshly fetched uid.
                        intent.putExtra("user_id", userId);
                        startActivity(intent);
                    }
                    break;
                    case 12:
                        openOnlineService();
                        break;
                }
            }
        });

        // Looked up through ARouter and may be null. Every use checks it first.
        anchorProvider = (IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        if (anchorProvider != null) {
            anchorProvider.bindLifecycle(this);
        }

        followCountText = findViewById(R.id.tv_follow_num);
        fanCountText = findViewById(R.id.tv_fan_num);
        fanTitleText = findViewById(R.id.tv_fan_tititle);
        titleLayout = findViewById(R.id.title);
        fanCountText.setText("0");
        messageCountText = findViewById(R.id.tv_message_num);
        // The stored riskFlag defaults to true, which hides cos1. Only a stored false shows it.
        if (!SpUtil.getBoolean("riskFlag", true)) {
            findView(R.id.cos1).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.cos1).setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadOnResume() {
        refreshUserData();
        // This member-level request also runs when logged out, so the badge is refreshed in either
        // state. When logged in, refreshUserData requests it as well.
        memberViewModel.loadLevel();
    }

    /**
     * The second stage of the avatar chain. Type 1 (gallery path) and type 2 (camera file) both
     * start the crop with request 2002 and keep the crop output in photoPath. Type 3 (crop
     * finished) uploads that file only if it exists. Any other type is ignored.
     */
    void onPhotoResult(PhotoCameraUserIconBean message) {
        switch (message.photo_or_camera) {
            case 1:
                photoPath = PhotoUtils.INSTANCE.cropImage(this, getActivity(), message.pathStr, 2002);
                break;
            case 2:
                String path = photoFile.getAbsolutePath();
                photoPath = PhotoUtils.INSTANCE.cropImage(this, getActivity(), path, 2002);
                break;
            case 3:
                photoFile = new File(photoPath);
                if (photoFile.exists()) {
                    uploadAvatar(photoFile);
                }
                break;

        }
    }

    /**
     * Builds a new two-item dialog each time. Item 0 takes a photo. Item 1 opens the gallery with
     * request 2001 if storage permission is granted; otherwise it requests the permission with
     * code 1002 and stops.
     */
    final void showAvatarPicker() {
        List<String> lists = new ArrayList<>();
        lists.add(getString(R.string.take_photo));
        lists.add(getString(R.string.choose_from_album));
        pickerDialog = new RecyclerViewDialog(mContext, lists);
        pickerDialog.setOnItemClickListener(new DialogInterface<String>() {
            @Override
            public void onItemClick(String item, int position) {
                pickerDialog.dismiss();
                if (position == 0) {
                    takePhoto();
                } else if (position == 1) {
                    int permission = ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 1002);
                    } else {
                        PhotoUtils.INSTANCE.openGallery(MineFragment.this, 2001);
                    }

                }
            }
        });
        pickerDialog.show();
    }

    private void gotoLogin() {
        startActivity(new Intent(getContext(), UserLoginActivity.class));
    }

    private void openDataModel1(View v) {
        openDataModel(1);
    }

    private void openDataModel2(View v) {
        openDataModel(2);
    }

    private void openDataModel3(View v) {
        openDataModel(3);
    }

    private void openDataModel4(View v) {
        openDataModel(4);
    }

    private void openDataModel5(View v) {
        openDataModel(5);
    }

    private void markMessagesRead() {
        // On success this clears the dot and shows 0 unread. A failure keeps the current display.
        httpApi.updateMessageRead(new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                messageDot.setVisibility(View.GONE);
                messageCountText.setText("0");
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Shows a toast and returns when offline, and returns silently when logged out. The loading
     * dialog stays up through the upload and until updateAvatar's callback hides it again. If the
     * activity is gone or finishing, each callback returns without touching the UI.
     */
    private void uploadAvatar(File uploadFile) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.network_unavailable);
            return;
        }

        if (!LoginManager.isLoggedIn()) {
            return;
        }

        this.showDialogLoading("上传中…");
        httpApi.upFile(uploadFile, "1", new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                // Only the returned image URL is passed on. The profile is updated in a second
                // request before the new avatar appears.
                updateAvatar(result.getImgUrl());
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }

    /**
     * Fetches the current balance and publishes it through amountLiveData, whose observer updates
     * amount and the coin text. A null body or a failure changes nothing.
     */
    public void loadAmount() {
        httpApi.getCurAmount(new LifecycleCallback<Amount>(this) {
            @Override
            public void onSuccess(Amount amount) {
                if (amount != null) {
                    LiveDataResult<Amount> result = new LiveDataResult<>();
                    result.setData(amount);
                    amountLiveData.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Saves the uploaded URL as the profile's headImg. On success it shows the new avatar, writes
     * the URL into the cached UserInfo, shows a toast and posts two events. KEY_UpdateUserInfo
     * also reaches this fragment's own observer, which redraws the header from the updated cache.
     */
    void updateAvatar(final String avatarUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("headImg", avatarUrl);
        httpApi.updateUserData(params, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                ImgLoadUtil.loadImageWithPlaceholder(mContext, avatarUrl, headerImage, R.drawable.default_avatar);

                //更新用户缓存
                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo != null) {
                    userInfo.setImg(avatarUrl);
                    LoginManager.setUserInfo(userInfo);
                }
                //弹窗提示
                showToastMsgShort(getString(R.string.avatar_update_success));
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", avatarUrl, ""));
                LiveEventBus.get("KEY_UserUpdateAvatar").post(avatarUrl);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Passes the three avatar request codes to onPhotoResult. A gallery result (2001) is
        // handled whenever data is present, whatever the result code, and carries the picked URI
        // and its resolved path. Camera (2000) and crop (2002) results need RESULT_OK, and their
        // files are found through photoFile and photoPath rather than the intent. Exceptions are
        // printed and swallowed.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 2001) {
                if (data == null) {
                    return;
                }
                Uri photoUri = data.getData();
                String path = PhotoUtils.INSTANCE.getRealPath(getActivity(), photoUri);
                onPhotoResult(new PhotoCameraUserIconBean(1, photoUri, path));
            } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
                onPhotoResult(new PhotoCameraUserIconBean(2, null, ""));
            } else if (requestCode == 2002 && resultCode == Activity.RESULT_OK) {
                onPhotoResult(new PhotoCameraUserIconBean(3, null, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the header from LoginManager's cached user and sets userId. Passing false skips the
     * avatar load for a logged-in user. The logged-out branch always resets to the default avatar
     * and zeroes the counts, texts and amount. Both branches end by redrawing the wealth badge.
     */
    private void refreshUserInfoView(boolean isAvatar) {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            this.userId = userInfo.getUid();
            nameText.setText(userInfo.getNickName());
            descText.setText("");
            descText.setVisibility(View.GONE);
            if (isAvatar) {
                ImgLoadUtil.loadImageWithPlaceholder(getContext(), userInfo.getImg(), headerImage, R.drawable.default_avatar);
            }


            // The ticket and coin texts come from the cached user here. If loadAmount later
            // reports a balance, the coin text and amount are overwritten.
            setIntegralText(StringUtils.formatMoney(String.valueOf(userInfo.getIntegralAmount())));
            setBalanceText(StringUtils.formatMoney(String.valueOf(userInfo.getBalance())));
            // The balance string is stored in the unit getCurAmount's balance has, so "12.34"
            // stores 12.34, and an empty string stores 0. A non-numeric string throws
            // NumberFormatException.
            amount.setBalance(TextUtils.isEmpty(userInfo.getBalance()) ? 0.00 : Double.parseDouble(userInfo.getBalance()));
        } else {
            this.userId = -1;
            setIntegralText("0.00");
            setBalanceText("0.00");
            amount.setBalance(0.00);
            levelIcon.setVisibility(View.GONE);
            nameText.setText(AppUtils.getString(R.string.mine_login_name));
            descText.setVisibility(View.VISIBLE);
            descText.setText(AppUtils.getString(R.string.mine_login_desc));
            headerImage.setImageResource(R.drawable.default_avatar);
            fanCountText.setText("0");
            followCountText.setText("0");
            messageCountText.setText("0");
            messageDot.setVisibility(View.GONE);
        }
        refreshWealthLevel();
    }

    /**
     * The badge is hidden when no wealth is cached, the level is 0 or the image URL is empty.
     * Otherwise the image is loaded and the badge shown.
     */
    private void refreshWealthLevel() {
        UserWealth wealth = LoginManager.getUserWealth();
        if (wealth == null || wealth.getWealthLevel() == 0 || TextUtils.isEmpty(wealth.getWealthLevelImg())) {
            wealthLevelImage.setVisibility(View.GONE);
            return;
        }
        ImgLoadUtil.loadImage(getContext(), wealth.getWealthLevelImg(), wealthLevelImage);
        wealthLevelImage.setVisibility(View.VISIBLE);
    }

    /**
     * Same rule as setIntegralText but with the unit 个. For example, "2.3万" becomes "2.3万个" and
     * "80" becomes "80个".
     */
    private void setBalanceText(String value) {
        String unit = "个";
        if (value.contains("万")) {
            value = value.substring(0, value.length() - 1);
            unit = "万个";
        }
        coinText.setText(value + unit);
    }

    private void applyWindowOffset(int offset) {
        // 只取得窗口，偏移量未被使用
        ((Activity) mContext).getWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyWindowOffset((int) scrollY);
        // The recharge flag and fan visibility are re-read on every resume. With lazy data on,
        // which enableLazyData always returns here, the header is redrawn only after the lazy load
        // has finished, and any exception is printed.
        loadWalletOpen();
        updateFansCountVisibility();
        try {
            if (enableLazyData()) {
                if (isLazyLoadFinish()) {
                    refreshUserInfoView(true);
                }
            } else {
                refreshUserInfoView(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always true, so onResume takes the lazy-load branch.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

}
