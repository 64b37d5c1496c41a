/*
 * Runs one live room screen. When the room detail arrives from PCLiveVM, bindLiveDetail copies it
 * into liveRoomParams, builds the pages and tabs, and 100 ms later loadVideoSource picks a stream.
 * That stream reaches playUrl either directly or, for some robot rooms, through the liveUrl
 * result. A single videoView field is shared: it is either created here or taken from PIPManager
 * under roomKey, handed back to PIPManager in onPause and reclaimed in onResume. Most outside
 * signals arrive on LiveEventBus keys suffixed with activityId, so two open rooms do not react to
 * each other. initView reads the screen width stored on liveRoomParams, so it needs initVM to have
 * run first.
 */
package com.mitebex.mobile1.main.liveroom.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.AnchorVideoController;
import com.dueeeke.videocontroller.FullScreenListener;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.anchor.AnchorBackView;
import com.dueeeke.videocontroller.component.anchor.AnchorCompleteView;
import com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.dueeeke.videocontroller.component.anchor.ResolutionPromptView;
import com.dueeeke.videocontroller.component.anchor.WatermarkView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.SideBlackBarManager;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.base.manager.PCLiveAnimationFragment;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtingRequest;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveAd;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.baselib.utils.AndroidBug5497Workaround;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.cast.engine.OnConnectListener;
import com.mitebex.mobile1.cast.engine.ProjectionManger;
import com.mitebex.mobile1.common.api.DomainCacheManager;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.CommonFragmentLeakStateAdapter;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.data.bean.LiveVideo;
import com.mitebex.mobile1.common.data.bean.RangeL;
import com.mitebex.mobile1.common.dialog.InputTextMsgDialog;
import com.mitebex.mobile1.common.dialog.PromptDialog;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.AttentionLiveManager;
import com.mitebex.mobile1.common.manager.BaseLiveVideoManager;
import com.mitebex.mobile1.common.manager.LiveLoginLimitManager;
import com.mitebex.mobile1.common.manager.LiveNetSpeedManager;
import com.mitebex.mobile1.common.manager.LiveVideoManager;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.manager.NatificationManager;
import com.mitebex.mobile1.common.manager.VirtualLiveVideoManager;
import com.mitebex.mobile1.common.manager.levitation.FloatWindowManager;
import com.mitebex.mobile1.common.manager.levitation.LivePIPView;
import com.mitebex.mobile1.common.manager.levitation.PIPManager;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.common.thirdparty.umeng.UmengUtil;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.common.utils.ButtonUtils;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NavigationUtils;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.webview.LiveWebview;
import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;
import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;
import com.mitebex.mobile1.config.anchor.AnchorDetailConfig;
import com.mitebex.mobile1.config.api.CommonApi;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.fragment.LiveAboutVideoFragment;
import com.mitebex.mobile1.main.liveroom.fragment.LiveChatFragment;
import com.mitebex.mobile1.main.liveroom.fragment.LiveMatchDetailFragment;
import com.mitebex.mobile1.main.liveroom.fragment.LiveOfflineFragment;
import com.mitebex.mobile1.main.liveroom.fragment.LivePrivateChatFragment;
import com.mitebex.mobile1.main.liveroom.fragment.LivePromotionFragment;
import com.mitebex.mobile1.main.liveroom.vm.PCLiveVM;
import com.mitebex.mobile1.main.manager.LiveBtManager;
import com.mitebex.mobile1.main.ui.fragment.AnchorInfoNewFragment;
import com.mitebex.mobile1.main.ui.fragment.AnchorRankFragment;
import com.mitebex.mobile1.main.ui.fragment.GsBtFragment;
import com.mitebex.mobile1.main.widget.AnchorAdView;
import com.mitebex.mobile1.main.widget.LiveFollowLayout;
import com.mitebex.mobile1.main.widget.TextViewVertical;
import com.mitebex.mobile1.manager.EcupSkinManager;
import com.mitebex.mobile1.manager.PointManager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.routerApi.IReportProvider;
import com.mitebex.mobile1.utils.ActiveStatusManager;
import com.mitebex.mobile1.utils.CacheVideoHeightManager;
import com.mitebex.mobile1.utils.ViewUtil;
import com.mitebex.mobile1.utils.DeviceKeyMonitor;
import com.mitebex.mobile1.utils.TraficcUtil;
import com.mitebex.mobile1.widget.QrCodeDownloadView;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.superplayer.SuperPlayerView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cybergarage.upnp.Device;

/**
 * Implements the key listener so that DeviceKeyMonitor can report home and recents presses. The
 * monitor is registered in onResume and unregistered in onPause, so those callbacks only arrive
 * while the screen is in the foreground.
 */
public class FdtyStreamActivity extends BaseLiveActivity implements DeviceKeyMonitor.OnKeyListener {
    /**
     * Tab titles in the same order as the pager's fragments, so index i names page i. setupTabs
     * clears and refills this list, and onTabSelected, selectTab, the page-change listener and the
     * material badge all look tabs up by position or name here.
     */
    private final List<String> tabNames = new ArrayList<>();
    protected AttentionLiveManager attentionManager;
    private BaseLiveVideoManager videoManager;
    private LiveNetSpeedManager netSpeedManager;
    private LiveLoginLimitManager loginLimitManager;
    private List<LiveDetailEntityV4.RecommendAnchorBean> recommendList;
    /**
     * Set by the kick-out event just before finish(). canEnterPip returns false while it is set,
     * so the pause that follows finishing does not move the player into a floating window.
     */
    private boolean kickedOut;
    /**
     * Copied from liveDetail.canPlay() in bindLiveDetail and overwritten by the live-status event.
     * It gates the full-screen listener, danmu display, the opening-message replay on back, PIP
     * entry and liveProvider.isLive().
     */
    private boolean canPlay;
    /**
     * Built in bindLiveDetail by joining the anchor id and the room record id as strings, so "12"
     * and "345" give "12345". PIPManager stores and returns the player under this key. It is set
     * before the delayed source load is posted, so playUrl can already look up a floating player.
     */
    private String roomKey;

    private ImageView backImage;

    private TextView anchorNameView;
    private TextView hotCountView;
    private ImageView anchorHeaderView;
    private LiveFollowLayout followLayout;
    private Button followButton;

    private ImageView liveImage;
    private ViewPager viewPager;
    private FrameLayout videoFrameContainer;
    private ViewGroup videoContainer;
    private FrameLayout btLayout;
    private View statusView;
    private FragmentManager fragmentManager;
    private PlaceholderView placeholderView;
    private TextViewVertical verticalTextView;
    private TextView stbIdView;
    /**
     * Set at the start of onBackPressed and cleared in onResume. While it is true, the
     * controller's play-state override leaves the cast pause state alone.
     */
    private boolean isPausedByBack = false;
    /**
     * Set by home or recents key presses and cleared in onResume. While it is true, onPause does
     * not pause the player.
     */
    private boolean isQuitting = false;
    private String animUrl;//动画地址
    private boolean isHidden;//该场次直播是否隐藏源
    /**
     * Milliseconds that the last opening-message run took, measured from executeFocusAnimation to
     * the end of the fade-out. The slide-in lasts 4000 ms and the fade-out 5000 ms, so a complete
     * run reaches the 9000 threshold. At that point executeFocusAnimation stops starting new runs
     * and cancelFocusAnimation detaches the view.
     */
    long focusElapsed;
    private SlidingTabLayout tabLayout;
    private LinearLayout btTitleLayout;
    private ShareSdkParamBean shareParams;

    /**
     * Tells animateOpeningMessage whether to take the travel width from the display height, used
     * in full screen, or from the display width, used in portrait.
     */
    private boolean isFullScreenFocus;

    /**
     * A single listener instance shared by the speed listener (from 2), the resolution option
     * clicks (from 1) and loginLimitManager, which receives it in initView.
     */
    private final DefinitionChange definitionChange = new DefinitionChange(this);

    /**
     * True after onPause has handed videoView to PIPManager. releaseResources keeps the player
     * alive while it is set, and onResume clears it.
     */
    boolean inPip;
    /** 为 true 时离开直播间不转小窗 */
    private boolean pipDisabled;

    /**
     * The last stream URL given to ProjectionManger, written by playUrl and by definition
     * switches. onResume sends it again so casting follows the current stream.
     */
    private String lastProjectionUrl;

    private IReportProvider reportProvider;

    private PCLiveVM liveViewModel;
    private LiveDetailEntityV4 liveDetail;
    private LiveBtManager btManager;
    private DeviceKeyMonitor keyMonitor;
    private InputTextMsgDialog inputDialog;

    private DanmukuVideoView videoView;
    private StandardVideoController videoController;
    private AnchorTitleView titleView;
    private AnchorBackView backView;
    private AnchorCompleteView completeView;
    private MatchGestureView gestureView;
    private AnchorDanmuSettingView danmuSettingView;
    private AnchorLiveControlView liveControlView;
    private ResolutionOptionsView resolutionOptionsView;
    private ResolutionPromptView resolutionPromptView;
    private WatermarkView watermarkView;
    private MatchPrepareView matchPrepareView;
    private MatchErrorView matchErrorView;
    private AnchorAdView anchorAdView;

    // 网速变化时检查清晰度
    private LiveNetSpeedManager.SpeedEvent speedListener = new LiveNetSpeedManager.SpeedEvent() {
        // For each averaged speed sample, passes the speed to videoManager and then branches on
        // the current definition. On "自动" it switches through definitionChange with from 2, but
        // only when the auto URL is non-empty and differs from the one playing. On any other
        // definition it only warns: with a range whose x is 2000 and a speed of 1500, the long
        // toast appears. A definition with no range ends the check.
        @Override
        public void onAverageSpeed(long speed) {
            if (videoManager != null && videoView != null) {
                videoManager.setSpeed(speed);
                String currentDefinition = DefaultV.orEmpty(videoView.getDefinitionName());
                Logan.log("0xAuto/change", "currentDefinition=" + currentDefinition);
                if ("自动".equals(currentDefinition)) {
                    if (definitionChange != null) {
                        String autoUrl = videoManager.getUrlByDefinition("自动");
                        if (!TextUtils.isEmpty(autoUrl) && !autoUrl.equals(videoView.getmUrl())) {
                            definitionChange.onChange("自动", 2);
                        }
                    }
                } else {
                    RangeL range = BaseLiveVideoManager.definitionToRange(videoView.getDefinitionName());
                    if (range == null) {
                        return;
                    }
                    if (range.x > speed) {
                        showToastMsgLong("您当前网络不佳，建议调整清晰度或选择自动切换");
                    }
                }
            }
        }
    };

    // 投屏
    private OnConnectListener connectListener = new OnConnectListener() {
        @Override
        public void onBrowse(int status, List<LelinkServiceInfo> list) {
        }

        // The title bar's cast button is selected only when status equals 2, and any other status
        // clears it. onBrowse and onLelinkServiceUpdated do nothing.
        @Override
        public void onDmcStateChanged(Device device, int status) {
            if (titleView != null && titleView.getShareSreenView() != null) {
                titleView.getShareSreenView().setSelected(status == 2);
            }
        }

        @Override
        public void onLelinkServiceUpdated(LelinkServiceInfo lelinkServiceInfo) {
        }

        // Here the button's selection simply follows whether the service reports itself connected.
        @Override
        public void onLelinkStateChanged(LelinkServiceInfo serviceInfo) {
            if (titleView != null && titleView.getShareSreenView() != null) {
                titleView.getShareSreenView().setSelected(serviceInfo.isConnect());
            }
        }

    };

    /**
     * initVM registers this provider weakly in liveProviders under activityId, so other parts of
     * the room can ask whether it is live. Its answers come from canPlay and from the recommend
     * list that bindLiveDetail fills, so both are false or null before the detail has loaded.
     */
    private ILiveProvider liveProvider = new ILiveProvider() {
        @Override
        public boolean isLive() {
            return canPlay;
        }

        @Override
        public List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendAnchors() {
            return recommendList;
        }
    };

    // 全屏切换
    private FullScreenListener fullScreenListener = new FullScreenListener() {
        // Only acts while the room can play. It clears the full-screen flag so the next animation
        // uses the portrait width, leaves full screen, and replays the opening message on the
        // layout's own focus_view.
        @Override
        public void closeFullScreen() {
            if (canPlay) {
                isFullScreenFocus = false;
                exitFullScreen();
                executeFocusAnimation(findViewById(R.id.focus_view));
            }
        }

        // The full-screen focus view is inflated once, added to videoView and cached in
        // videoView's tag. Later openings reuse it instead of stacking new copies. The animation
        // then runs with isFullScreenFocus set, so it travels across the display height.
        @Override
        public void openFullScreen() {
            if (!canPlay) {
                return;
            }

            isFullScreenFocus = true;
            View focusView;
            if (videoView.getTag() == null) {
                focusView = LayoutInflater.from(mContext).inflate(R.layout.p_x, null);
                videoView.addFocusView(focusView);
                videoView.setTag(focusView);
            } else {
                focusView = (View) videoView.getTag();
            }
            executeFocusAnimation(focusView);
        }
    };

    /**
     * mainHandler only carries the traffic timer, and onDestroy clears all of its callbacks.
     * uiHandler posts the delayed source load and the delayed login-limit notification.
     */
    private Handler mainHandler = new Handler();
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private CommonApi commonApi = new CommonApi();

    /**
     * 上次上报时记录的流量
     */
    private long lastTrafficBytes;
    /**
     * 定时上报流量
     */
    private Runnable trafficRunnable = new Runnable() {
        // Reschedules itself before anything else, so the cycle keeps running even while the
        // detail is missing or lacks ids. It reports the received kilobytes since the previous
        // run: a baseline of 1000 and a reading of 1600 report 600, and 1600 becomes the next
        // baseline. Anchor and match ids must be numeric strings for Integer.valueOf.
        @Override
        public void run() {
            mainHandler.postDelayed(trafficRunnable, getTrafficInterval());
            if (liveDetail == null || StringUtils.isEmpty(liveDetail.getAnchorId()) || StringUtils.isEmpty(liveDetail.getMatchId())
                    || (liveDetail.getLeagueId() == null)) {
                return;
            }
            long currentTrafficBytes = TraficcUtil.getRxKilobytes(FdtyStreamActivity.this);
            commonApi.reportBandwidth(0, Integer.valueOf(liveDetail.getAnchorId()),
                    Integer.valueOf(liveDetail.getMatchId()), String.valueOf(liveDetail.getLeagueId()), currentTrafficBytes - lastTrafficBytes);
            lastTrafficBytes = currentTrafficBytes;
        }
    };

    private void showQrDownload(int isGreenLive) {
        SideBlackBarManager.getInstance().clear();
        String imUrl = AndroidSpUtils.getString("SP_IM_DOWNLOAD_URL", "");
        if (isGreenLive != 0 || TextUtils.isEmpty(imUrl)) {
            return;
        }
        if (!imUrl.startsWith("http://") && !imUrl.startsWith("https://")) {
            if (!imUrl.contains("www")) {
                imUrl = "https://www." + imUrl;
            } else {
                imUrl = "https://" + imUrl;
            }
        }
        if (imUrl.endsWith("/")) {
            imUrl = imUrl.substring(0, imUrl.length() - 1);
        }
        if (LoginManager.isLoggedIn()) {
            imUrl += "?channel=" + LoginManager.getUid2() + "&tag=" + liveRoomParams.getStb();
        } else {
            imUrl += "?tag=" + liveRoomParams.getStb();
        }

        String logoUrl = AndroidSpUtils.getString("SP_IM_DOWNLOAD_LOGO", "");
        String location = AndroidSpUtils.getString("SP_IM_DOWNLOAD_LOCATION", "");
        String text = AndroidSpUtils.getString("SP_IM_DOWNLOAD_TEXT", "");
        QrCodeDownloadView qrCodeDownloadView = new QrCodeDownloadView(this);
        qrCodeDownloadView.setData(imUrl, logoUrl, text, location);
        videoController.setQrCodeViewTarget(qrCodeDownloadView);
        liveControlView.setQrCodeViewTarget(qrCodeDownloadView);
    }

    /**
     * Read from SpUtil with 0 as the default and used as the postDelayed delay in milliseconds.
     * startTrafficTimer treats 0 as "reporting off".
     */
    private int getTrafficInterval() {
        return SpUtil.getInt("flow_config_up_Intervals", 0);
    }

    /**
     * Applies a loaded detail. Room fields go into liveRoomParams before loadFragments, because
     * every page is created from liveRoomParams. The header, follow state and hot count are bound
     * next. In a playable room it then starts the opening message, schedules the stream load,
     * starts the watch timer and builds share parameters. It ends by creating the bt manager,
     * starting traffic reporting and showing the QR view. A retry calls this again with a fresh
     * detail.
     */
    private void bindLiveDetail(LiveDetailEntityV4 data) {
        liveDetail = data;
        recommendList = liveDetail.getNoPlayRecommendList();
        liveRoomParams.setChatId(liveDetail.getChatId());
        liveRoomParams.setRoomId(liveDetail.getRoomId());
        liveRoomParams.setRoomRecordId(liveDetail.getRoomRecordId() + "");
        liveRoomParams.setRoomNotice(liveDetail.getRoomDesc());
        liveRoomParams.setMatchId(liveDetail.getMatchId());
        liveRoomParams.setSportId(liveDetail.getSportId());
        liveRoomParams.setShowImType(liveDetail.getShowImType());
        liveRoomParams.setTitle(liveDetail.getLiveTitle());
        liveRoomParams.setTest(liveDetail.isTest());
        liveRoomParams.setStb(liveDetail.getStb());

        matchErrorView.setPlayDomains(liveDetail.getPlayDomains());
        LiveDetailEntityV4.AnchorDetailBean anchor = data.getAnchorDetail();
        if (anchor != null) {
            liveRoomParams.setAnchorUserId(anchor.getUserId());
            liveRoomParams.setAnchorLevelUrl(anchor.getLevelImg());
            liveRoomParams.setAnchorHeadUrl(anchor.getHeadImageUrl());
            liveRoomParams.setAnchorName(anchor.getNickname());
        }
        // When the detail carries no room id, the anchor's own room id is used instead.
        if (TextUtils.isEmpty(liveRoomParams.getRoomId())) {
            liveRoomParams.setRoomId(anchor.getRoomId());
        }
        loadFragments();

        // A fans type of 1 counts as followed. Anything else, including a value StringParser
        // cannot read, counts as not followed.
        boolean followState = StringParser.toInt(anchor.getFansType()) == 1;
        long fansCount = StringParser.toLong(anchor.getFans());
        followLayout.setLastFollowState(followState);
        followLayout.setFansCount(fansCount);
        anchorNameView.setText(anchor.getNickname());
        // Values above 10000 are divided by 10000, rounded half-up to two places and shown in 万.
        // For example, "123456" becomes 12.35 and shows "12.35万热度值". Exactly 10000 is not greater,
        // so it shows raw. A non-numeric count throws inside BigDecimal, is caught here, and
        // leaves the previous text.
        try {
            String hotCount = data.getHotCount();
            String mMainHeat = TextUtils.isEmpty(hotCount) ? "0" : hotCount;
            BigDecimal b1 = new BigDecimal(mMainHeat);
            if (b1.intValue() > 10000) {
                BigDecimal b2 = new BigDecimal(10000);
                BigDecimal result = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
                hotCountView.setText(result.floatValue() + "万热度值");
            } else {
                hotCountView.setText((data.getHotCount() == null ? "0" : data.getHotCount()) + "热度值");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImgLoadUtil.loadImageWithDefaultResized(mContext, data.getAnchorDetail().getHeadImageUrl(), anchorHeaderView, CommondUtil.dpToPxInt(34), CommondUtil.dpToPxInt(34));
        updateFollowState(followState, liveRoomParams.getAnchorUserId());

        // The follow-prompt timer starts only for a logged-in viewer who is not following and is
        // not the anchor.
        if (!followState && LoginManager.isLoggedIn() && !PCLiveVM.isCurrentUser(liveRoomParams.getAnchorUserId())) {
            attentionManager.setDialogContent(liveRoomParams.getAnchorName(), liveRoomParams.getAnchorHeadUrl(), liveRoomParams.getAnchorLevelUrl());
            attentionManager.setState(liveParams.getFrom());
            attentionManager.startTimer();

        }

        // canPlay and roomKey are both set here, before the delayed load runs, because playUrl and
        // the PIP checks read them.
        canPlay = liveDetail.canPlay();
        roomKey = liveRoomParams.getAnchorId() + liveRoomParams.getRoomRecordId();

        if (canPlay) {
            //执行焦点动画
            executeFocusAnimation(findViewById(R.id.focus_view));
            // 延迟加载直播源
            uiHandler.postDelayed(() -> delayLoadDetail(data), 100L);

            titleView.setTitle(liveDetail.getLiveTitle());
            loadCircleAvatar(liveRoomParams.getAnchorHeadUrl(), DisplayUtil.dpToPx(36.0F), DisplayUtil.dpToPx(36.0F), titleView.getIvAnchor());
            titleView.getAnchorNameView().setText(liveRoomParams.getAnchorName());//主播名字
            // The control bar shows the raw hot count here, treating null or the text "null" as
            // "0". updateHotCount below replaces it with the 万 form only when the video view
            // already exists and is visible.
            liveControlView.getFollowCountView().setText(data.getHotCount() != null && !data.getHotCount().equals("null") ? data.getHotCount() : "0");
            backImage.setVisibility(View.GONE);
            liveImage.setVisibility(View.GONE);

            // 开始计时
            liveViewModel.startTimer();
            liveViewModel.checkFansState(liveRoomParams.getAnchorId());

            //设置分享参数
            shareParams = liveViewModel.buildShareParams(liveDetail, liveRoomParams);
        } else {
            // When the room is not playable, any floating player state is reset and no stream is
            // loaded.
            PIPManager.getInstance().reset();
            showToastMsgShort("房主主播暂时离开了");
        }

        // A new bt manager is created on every bind, including after a retry.
        btManager = new LiveBtManager();
        btManager.init(this, liveViewModel, liveRoomParams, btTitleLayout, btLayout);

        // 热度值更新
        updateHotCount(data);

        // 开始流量上报
        startTrafficTimer();
        // 显示二维码
        showQrDownload(data.getIsGreenLive());
    }

    /**
     * Connects the header's name, heat, avatar and follow views, and routes the left arrow to
     * onBackPressed.
     */
    private void bindViews() {
        anchorNameView = (TextView) findViewById(R.id.tv_anchor_name);
        hotCountView = (TextView) findViewById(R.id.tv_hot_count);
        followButton = (Button) findViewById(R.id.tv_guanzhu);
        anchorHeaderView = (ImageView) findView(R.id.iv_header);

        findView(R.id.iv_left).setOnClickListener(v -> onLeftBackClick(v));

        followButton.setOnClickListener(v -> onFollowButtonClick(v));
    }

    /**
     * The loading state is hidden on both outcomes. On failure the error page shows the message,
     * and its retry listener calls initData again. Floating-player state is also reset.
     */
    private void onLiveDetailResult(LiveDataResult<LiveDetailEntityV4> result) {
        if (result.isSuccessed()) {
            hidePageLoading();
            bindLiveDetail(result.getData());
        } else {
            hidePageLoading();
            showPageError(result.getErrorMsg());
            PIPManager.getInstance().reset();
        }
    }

    /**
     * Reporting is off when the switch is false or the interval is 0, and any pending run is
     * removed. Otherwise the current reading becomes the baseline, so the first report only covers
     * traffic after this point. That first report comes one interval later.
     */
    private void startTrafficTimer() {
        if (!isTrafficEnabled() || getTrafficInterval() == 0) {
            // 不采集流量数据
            mainHandler.removeCallbacks(trafficRunnable);
            return;
        }
        // 上次上报流量记为初始值
        lastTrafficBytes = TraficcUtil.getRxKilobytes(this);
        mainHandler.postDelayed(trafficRunnable, getTrafficInterval());
    }

    /**
     * 加载翻页内容
     */
    private void loadFragments() {
        // Each page is added under its class name as tag, so a second bind after a retry replaces
        // the old page instead of stacking another one in the same container.
        replaceFragment(LivePromotionFragment.newInstance(liveRoomParams), R.id.layout_live_promotion, LivePromotionFragment.class.getName());
        replaceFragment(LiveOfflineFragment.newInstance(liveRoomParams), R.id.layout_live_offline, LiveOfflineFragment.class.getName());
        replaceFragment(PCLiveAnimationFragment.newInstance(liveRoomParams), R.id.layout_live_animation, PCLiveAnimationFragment.class.getName());

        setupTabs();
    }

    /**
     * The old fragment is removed in its own transaction before the new one is added. Both use
     * commitAllowingStateLoss, so committing after the state has been saved does not throw. Any
     * exception is printed and swallowed, which leaves that container unchanged.
     */
    private void replaceFragment(Fragment fragment, int containerId, String tag) {
        try {
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            if (oldFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(oldFragment);
                transaction.commitAllowingStateLoss();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(containerId, fragment, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the tab list and a new adapter together. Each title is added alongside its
     * fragment, so titles and pages stay aligned. Every tab depends on configuration. "相关视频"
     * appears only when riskFlag is stored as false, since its default is true. "数据" needs a match
     * id that is neither empty nor "0". The offscreen limit equals the tab count, which keeps
     * every page alive. The tab named in liveParams is selected last.
     */
    private void setupTabs() {
        tabNames.clear();
        AndroidBug5497Workaround.assistActivity(this);
        CommonFragmentLeakStateAdapter adapter = new CommonFragmentLeakStateAdapter(fragmentManager, tabNames);
        if (AnchorDetailConfig.showChatTab()) {
            tabNames.add("聊天");
            adapter.addFragment(LiveChatFragment.newInstance(liveRoomParams));
        }
        if (AnchorDetailConfig.isShowPrivateChat()) {
            tabNames.add("私聊");
            adapter.addFragment(LivePrivateChatFragment.newInstance(AnchorDetailConfig.getPrivateLink()));
        }
        if (BaseConfig.isEnabled(ConfigId.anchorInfoTab())) {
            tabNames.add("主播");
            adapter.addFragment(AnchorInfoNewFragment.newInstance(liveRoomParams.getAnchorUserId(), liveParams.getAnchorId()));
        }
        if (BaseConfig.isEnabled(ConfigId.anchorRankTab())) {
            tabNames.add("排行榜");
            adapter.addFragment(AnchorRankFragment.newInstance(liveRoomParams));
        }
        if (AnchorDetailConfig.showMaterialTab()) {
            tabNames.add("有料");
            MaterialParams params = new MaterialParams();
            params.setMatchId(liveRoomParams.getMatchId());
            params.setAnchorUserId(liveRoomParams.getAnchorUserId());
            params.setType(1);
            // The material page comes from a router path, and its params are passed as a
            // serializable extra. navigation() returns the routed fragment, which is cast to
            // BaseFragment.
            BaseFragment materialFragment = (BaseFragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", params).navigation();
            adapter.addFragment(materialFragment);
        }
        // 非风控时显示相关视频
        if (!SpUtil.getBoolean("riskFlag", true)) {
            tabNames.add("相关视频");
            adapter.addFragment(LiveAboutVideoFragment.newInstance(liveRoomParams));
        }
        if (AnchorDetailConfig.showDataTab()) {
            String matchId = liveRoomParams.getMatchId();
            if (!TextUtils.isEmpty(matchId) && !"0".equals(matchId)) {
                tabNames.add("数据");
                adapter.addFragment(LiveMatchDetailFragment.newInstance(liveRoomParams));
            }
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(tabNames.size());
        tabLayout.setViewPager(viewPager, tabNames);
        tabLayout.setTabLayoutGravity(Gravity.CENTER);
        selectTab(liveParams.getTabName());

        VibratorManager.INSTANCE.attachShock(tabLayout);
    }

    /**
     * Builds the controller and every overlay component. bindVideoView attaches them later. The
     * controller subclass keeps casting in step with local playback: play state 3 resumes the cast
     * and 4 pauses it, except after a back press. initView calls this before bindEvent and before
     * any detail arrives, since both use these views.
     */
    private void initVideoController() {
        videoController = new AnchorVideoController(this) {
            @Override
            public void setPlayState(int playState) {
                super.setPlayState(playState);
                if (playState == 3) {
                    if (!isPausedByBack) {
                        // 继续投屏
                        ProjectionManger.getInstance().setPaused(false);
                    }
                } else if (playState == 4) {
                    if (!isPausedByBack) {
                        // 暂停投屏
                        ProjectionManger.getInstance().setPaused(true);
                    }
                }
            }
        };

        videoController.setEnableOrientation(false);
        videoController.setAdaptCutout(true);
        videoController.setCanChangePosition(false);
        matchPrepareView = new MatchPrepareView(this);

        matchErrorView = new MatchErrorView(this);

        liveControlView = new AnchorLiveControlView(this);
        videoController.setFullScreenListener(fullScreenListener);
        liveControlView.setFullScreenListener(fullScreenListener);
        titleView = new AnchorTitleView(this).setFlag(true);
        backView = new AnchorBackView(this);
        completeView = new AnchorCompleteView(this);
        gestureView = new MatchGestureView(this);
        danmuSettingView = new AnchorDanmuSettingView(this);
        resolutionOptionsView = new ResolutionOptionsView(this);
        resolutionPromptView = new ResolutionPromptView(this);
        watermarkView = new WatermarkView(this);
        anchorAdView = new AnchorAdView(this);

        // The resolution button in the control bar opens the options list.
        liveControlView.getResolutionFl().setOnClickListener(this::onResolutionClick);
    }

    /**
     * The traffic switch is stored in SpUtil and is off by default.
     */
    private boolean isTrafficEnabled() {
        return SpUtil.getBoolean("flow_config_switch", false);
    }

    @Override
    protected void processClick(View view) {
    }

    /**
     * Title-bar follow toggle. The view's selected state mirrors the follow state set by
     * updateFollowState, so a selected view unfollows and an unselected one follows. A guest is
     * sent to login, and the anchor watching their own room gets no action.
     */
    private void onFollowToggle(View view) {
        if (!LoginManager.isLoggedIn()) {
            NavigationUtils.navigateToLogin(this);
            return;
        }
        if (PCLiveVM.isCurrentUser(liveRoomParams.getAnchorUserId())) {
            return;
        }
        if (view.isSelected()) {
            liveViewModel.unfollow(liveRoomParams.getAnchorUserId());
        } else {
            liveViewModel.follow(liveRoomParams.getAnchorUserId());
        }
    }

    /**
     * Wired to the control bar's emoji button. It dismisses the dialog if it is showing and then
     * calls showInput(false). Exceptions from the dialog are swallowed.
     */
    private void hideEmojiPanel(View v) {
        try {
            if (inputDialog != null) {
                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                inputDialog.showInput(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired to the control bar's keyboard button. It is the same as hideEmojiPanel except that it
     * calls showInput(true).
     */
    private void showEmojiPanel(View v) {
        try {
            if (inputDialog != null) {
                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                inputDialog.showInput(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    /**
     * Share parameters are only built for a playable room, so in other rooms the dialog receives
     * null params.
     */
    private void onMoreClick(View v) {
        ShareSdkUtils.showTopicShareDialog(this, shareParams, R.style.LiveGiftDialog, (type, view) -> onShareItemClick(type));
    }

    /**
     * Only share item type 7 acts: it reports the anchor with code 4, and only when a report
     * provider is set.
     */
    private void onShareItemClick(int type) {
        if (type == 7) {
            IReportProvider provider = reportProvider;
            if (provider != null) {
                provider.reportEvent(liveRoomParams.getAnchorUserId(), 4);
            }
        }
    }

    /**
     * Repeated taps on the same view id are dropped by ButtonUtils before the follow call.
     */
    private void onFollowClick(View v) {
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        onFollowButtonPressed();
    }

    private void onResolutionClick(View v) {
        resolutionOptionsView.showResolutionOptions(true);
    }

    /**
     * Only shown while the room can play and the message has text. Before display the content is
     * cleaned depending on whether it is a link message. The message type then picks the drawing
     * path.
     */
    private void showDanmu(ChatMsgBody danma) {
        if (canPlay && danma != null && !TextUtils.isEmpty(danma.getContent())) {
            String content;
            // Link messages lose "**" markers, and other messages lose "&nbsp;" entities. Both are
            // removed before display.
            if ("1".equals(danma.getIsLink())) {
                content = DefaultV.orEmpty(danma.getContent());
                if (content.contains("**")) {
                    content = content.replace("**", "");
                }
            } else {
                content = danma.getContent();
                if (content.contains("&nbsp;")) {
                    content = content.replaceAll("&nbsp;", "");
                }
            }
            // Type 0 draws plain text, white unless a parseable color is given. The three listed
            // colors are ignored and stay white, and an unparseable color also stays white. Type
            // 11 loads three images asynchronously for a bubble. Every other type is not drawn.
            if (danma.getMsgType() == 0) {
                String contentColor = danma.getContentColor();
                int color = Color.WHITE;
                if (!TextUtils.isEmpty(contentColor)) {
                    if (!"#32343a".equalsIgnoreCase(contentColor)
                            && !"#ff32343a".equalsIgnoreCase(contentColor)
                            && !"#505B71".equalsIgnoreCase(contentColor)) {
                        try {
                            color = Color.parseColor(contentColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                    videoView.addDanmu(content, color);
                }
            } else if (danma.getMsgType() == 11) {
                // 气泡弹幕
                String finalContent = content;
                liveViewModel.loadBitmaps(danma.getLeftUrl(), danma.getCenterUrl(), danma.getRightUrl(),
                        d -> addBubbleDanmu(finalContent, d));
            }
        }
    }

    /**
     * The bitmaps arrive later, so this returns once the screen is finishing. Only a list of
     * exactly three bitmaps, in the order left, center and right, is drawn, and only while the
     * video view is visible.
     */
    private void addBubbleDanmu(String content, List data) {
        if (isFinishing()) {
            return;
        }
        if (data != null && data.size() == 3 && videoView != null) {
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.addBubbleDanma(content, (Bitmap) data.get(0), (Bitmap) data.get(1), (Bitmap) data.get(2));
            }
        }
    }

    /**
     * Slides the focus view from the right edge of the travel width to its centered x while fading
     * it in over 4000 ms. After that it fades out over 5000 ms, records the elapsed time since
     * startTime, and cancels. For example, a travel width of 1080 and a view 400 wide move from x
     * 1080 to 340, using integer division. In full screen the display height serves as the travel
     * width.
     */
    private void animateOpeningMessage(long startTime) {
        View focus = focusView;
        int destWidth = focus.getWidth();
        int destHeight;
        int screenWidth;
        if (isFullScreenFocus) {
            screenWidth = getResources().getDisplayMetrics().heightPixels;
            destHeight = screenWidth;
        } else {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            destHeight = screenWidth;
        }
        ObjectAnimator oa = ObjectAnimator.ofFloat(focus, "x", destHeight, screenWidth / 2 - destWidth / 2);
        ObjectAnimator alpha2Animator = ObjectAnimator.ofFloat(focus, "alpha", 0.0F, 1);
        alpha2Animator.setDuration(4000);
        oa.setInterpolator(new AccelerateInterpolator());
        alpha2Animator.setInterpolator(new AccelerateInterpolator());
        oa.setDuration(4000);
        focusAnimatorSet = new AnimatorSet();
        focusAnimatorSet.playTogether(oa, alpha2Animator);
        focusAnimatorSet.start();
        // The listener is added right after start(). This still works because the end callback
        // fires later, on the main thread.
        focusAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The fade-out targets the focusView field, not the local taken at the start.
                alphaAnimator = ObjectAnimator.ofFloat(focusView, "alpha", 1, 0F);
                alphaAnimator.setInterpolator(new AccelerateInterpolator());
                alphaAnimator.setDuration(5000);
                alphaAnimator.start();
                alphaAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // focusElapsed is recorded only here, when the fade-out's end callback
                        // fires. cancelFocusAnimation then compares it against 9000.
                        long elapsed = System.currentTimeMillis();
                        focusElapsed = (elapsed - startTime);
                        cancelFocusAnimation();
                    }
                });
            }
        });
    }

    private void delayLoadDetail(LiveDetailEntityV4 data) {
        loadVideoSource(data);
    }

    /**
     * A false status stops everything tied to playback: the watch timer, speed monitoring, full
     * screen, rotation, and the player itself, which is paused and released. A true status only
     * updates the flag. A null status throws while unboxing and is caught by the surrounding try,
     * leaving canPlay unchanged.
     */
    private void onLiveStatusChanged(Boolean status) {
        try {
            canPlay = status;
            if (!canPlay) {
                backImage.setVisibility(View.GONE);
                loginLimitManager.onPlayingChanged(canPlay);
                liveViewModel.stopTimer();
                if (netSpeedManager != null) {
                    netSpeedManager.stopMonitoring();
                    netSpeedManager.setSpeedEvent(null);
                }
                if (videoView != null) {
                    exitFullScreen();
                    if (videoController != null) {
                        videoController.setEnableOrientation(false);
                    }
                    videoView.pause();
                    videoView.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the URL that fetchVideoInfo resolves for robot rooms with a match video. A
     * non-empty URL is registered with videoManager as the chosen definition. Playback always
     * starts from the manager's best definition, with the Referer header.
     */
    private void onPlayUrlChanged(LiveDataResult<String> result) {
        if (result == null || videoManager == null) {
            return;
        }
        String finalUrl = result.getData();
        if (!TextUtils.isEmpty(finalUrl)) {
            videoManager.onDefinitionSelected(finalUrl);
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", DomainCacheManager.getInstance().getReferer());
        playUrl(videoManager.getBestDefinition(), headers);
    }

    /**
     * Runs from onDestroy. It ends page tracking and stops the timer, the login limit, speed
     * monitoring and the input dialog. The player is released only when it has not been handed to
     * the floating window. The controller is reset and set to null, so later code must check it
     * before use.
     */
    private void releaseResources() {
        //友盟播放结束统计
        UmengUtil.trackPageView(mContext, liveRoomParams.getMatchId(), 0, "live");
        liveViewModel.stopTimer();
        if (loginLimitManager != null) {
            loginLimitManager.release();
        }
        if (netSpeedManager != null) {
            netSpeedManager.stopMonitoring();
            netSpeedManager.setSpeedEvent(null);
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        if (videoView != null && !inPip) {
            videoView.release();
        }
        if (btManager != null) {
            btManager.release();
        }
        if (videoController != null) {
            videoController.reset();
            videoController = null;
        }
    }

    /**
     * All four conditions must hold: the room is playable, PIP is not disabled, the viewer was not
     * kicked out, and the floating window is enabled for this context.
     */
    private boolean canEnterPip() {
        return canPlay && !pipDisabled && !kickedOut && FloatWindowManager.getInstance().isFloatWindowEnabled(getBaseContext());
    }

    /**
     * The online count is forwarded on a global event only while the video view is visible and the
     * control view exists.
     */
    private void onOnlineCountChanged(LiveDataResult<String> result) {
        try {
            if (result != null && result.isSuccessed()) {
                if (videoView != null && videoView.getVisibility() == View.VISIBLE && liveControlView != null) {
                    LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).post(result.getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the videoView field, so this works on either a new player or one
     * reclaimed from PIPManager. For a hidden source the controller is attached with no overlay
     * components. Every player-state change gives the login limiter a chance to show its dialog.
     */
    private void bindVideoView(SuperPlayerView videoView) {
        if (videoView == null) {
            return;
        }

        if (!isHidden) {
            videoController.addControlComponent(matchPrepareView, matchErrorView, liveControlView,
                    titleView, completeView, gestureView, danmuSettingView, resolutionOptionsView, resolutionPromptView, anchorAdView, watermarkView);
        }

        videoView.setVideoController(videoController);
        videoView.setOnStateChangeListener(new SuperPlayerView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int i) {
                if (loginLimitManager != null) {
                    loginLimitManager.showDialogIfNeeded();
                }
            }

            @Override
            public void onPlayStateChanged(int i) {
            }
        });
    }

    /**
     * Has two paths. When the screen was opened with from 100 and the floating player for roomKey
     * still exists, that player is reused and the controller copies its player and play states.
     * Otherwise floating state is reset and a new player is built on the application context,
     * named after the definition whose URL matches. A hidden source is muted under a web mask that
     * loads animUrl. The rest of the method sets up resolution, speed monitoring, casting and
     * login polling for whichever player is now in use.
     */
    private void playUrl(String playUrl, Map<String, String> headers) {
        String finalUrl = DefaultV.orEmpty(playUrl);
        videoController.setEnableOrientation(true);

        // 从小窗返回时复用小窗中的播放器
        if (liveParams.getFrom() == 100
                && PIPManager.getInstance().isFloating()
                && PIPManager.getInstance().getPlayer(roomKey) != null) {
            PIPManager.getInstance().setFloating(false);
            videoView = (DanmukuVideoView) PIPManager.getInstance().getPlayer(roomKey);
            if (isHidden) {
                videoView.setMute(true);
            } else {
                videoView.setMute(false);
            }
            bindVideoView(videoView);

            videoController.setPlayerState(videoView.getCurrentPlayerState());
            videoController.setPlayState(videoView.getCurrentPlayState());
            attachView(videoFrameContainer, videoView);
        } else {
            PIPManager.getInstance().reset();

            videoView = new DanmukuVideoView(AppContext.getAppContext());
            if (EcupSkinManager.getInstance().isEcupSkin()) {
                videoView.setDanmuContainerMarginTop(getStatusHeight() + CommondUtil.dpToPxInt(10));
            }
            videoView.setDefinitionName(videoManager.getKeyByValue(finalUrl));
            videoView.setUrl(finalUrl, headers);
            bindVideoView(videoView);
            if (isHidden) {
                LiveWebview mask = new LiveWebview(AppContext.getAppContext());
                mask.setBackgroundColor(Color.BLACK);
                mask.loadPage(animUrl);
                videoView.addMask(mask);
            }
            attachView(videoFrameContainer, videoView);
            videoView.start();
            if (isHidden) {
                videoView.setMute(true);
            }
        }
        // Opening in full screen is only honoured when the screen was opened with from 100.
        if (liveParams.getFrom() == 100 && liveParams.isOpenFullScreen()) {
            enterFullScreen();
        }

        // 清晰度设置
        if (null != resolutionOptionsView && loginLimitManager != null && videoView != null) {
            resolutionOptionsView.setResolutionList(videoManager.getResolutionList());
            resolutionOptionsView.setCurrentDefinition(videoView.getDefinitionName());
        }

        // 开始网速监控
        if (netSpeedManager != null && videoView != null && !isHidden) {
            netSpeedManager.startMonitoring();
        }

        //  直播投屏
        if (titleView != null && titleView.getShareSreenView() != null) {
            // The robot path passes a Referer header, so its streams hide the cast button. Live
            // streams pass null headers and keep it. The button is selected when the cast session
            // is connected to this room's id, and the cast target is moved to the new URL.
            if (headers != null && !headers.isEmpty()) {
                // 带请求头的直播流不投屏
                titleView.getShareSreenView().setVisibility(View.GONE);
            }
            // 投屏中，默认选中
            boolean isCustomConnected = ProjectionManger.getInstance().isConnected() && ProjectionManger.getInstance().isCastingRoom(liveRoomParams.getRoomId());
            titleView.getShareSreenView().setSelected(isCustomConnected);
            lastProjectionUrl = finalUrl;
            ProjectionManger.getInstance().updateCastUrl(finalUrl);
        }

        if (!LoginManager.isLoggedIn()) {
            if (loginLimitManager != null) {
                loginLimitManager.startPolling();
            }
        }
    }

    /**
     * A view can have only one parent, and addView throws on a view that is still attached
     * elsewhere. The view is therefore removed from its old parent first, which matters for a
     * player coming back from the floating window.
     */
    private void attachView(ViewGroup viewParent, View view) {
        if (viewParent == null || view == null) {
            return;
        }
        //获取当前的视图的父视图
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        viewParent.addView(view);
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        // Toggles only while the player is in full screen, so repeated calls are harmless.
        // Exceptions from the toggle are swallowed.
        try {
            if (videoController != null && videoView != null && videoView.isFullScreen()) {
                videoController.toggleFullScreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enterFullScreen() {
        try {
            // The mirror of exitFullScreen: it toggles only when the player is not yet in full
            // screen.
            if (videoController != null && videoView != null && !videoView.isFullScreen()) {
                videoController.toggleFullScreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A name that is empty or not among the current tabs leaves the pager where it is. Otherwise
     * the page at that name's index is shown.
     */
    private void selectTab(String tabName) {
        if (tabNames == null || TextUtils.isEmpty(tabName)) {
            return;
        }
        if (tabNames.contains(tabName)) {
            int index = tabNames.indexOf(tabName);
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * An empty URL shows a toast and does not start casting. Otherwise casting starts, tied to
     * this room's id so that playUrl can later recognise the session.
     */
    private void startProjection(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(R.string.d_d);
            return;
        }
        ProjectionManger.getInstance().startCast(url, liveRoomParams.getRoomId(), fragmentManager);
    }

    /**
     * The "聊天" tab uses a dark navigation bar color and every other tab uses white. Tab names are
     * then routed to showLiveTab or hideTabContent. The KEY_GS_BT_CLOSE handler also calls this
     * with the current tab to restore that tab's state.
     */
    private void onTabSelected(int position) {
        String tabName = tabNames.get(position);
        // 聊天页显示深色状态栏，其余页面显示白色状态栏
        if (tabName.equals("聊天")) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .navigationBarColor(R.color.color_181920)
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        } else {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        }
        if (tabName.equals(LiveLauncher.TAB_LIVE)) {
            showLiveTab();
        }

        switch (tabName) {
            case "主播":
            case "有料":
            case "排行榜":
            case "贵宾席":
            case "在线观众":
            case "相关视频":
                showLiveTab();
                break;
            default:
                hideTabContent();
                break;
        }
    }

    /**
     * Always refreshes the stb id label. The control bar count only changes while the video view
     * is visible. Values above 10000 show in 万 with up to two decimals: "25000" gives 2.50, which
     * prints as "2.5万". Smaller values and null show raw or "0", and non-numeric text is caught
     * and left unchanged.
     */
    public void updateHotCount(LiveDetailEntityV4 data) {
        if (stbIdView != null && liveRoomParams != null) {
            stbIdView.setText("主播ID:" + liveRoomParams.getStb());
        }
        if (videoView != null && videoView.getVisibility() == View.VISIBLE && liveControlView != null) {
            try {
                String hotCount = data.getHotCount();
                String mMainHeat = TextUtils.isEmpty(hotCount) ? "0" : hotCount;
                BigDecimal b1 = new BigDecimal(mMainHeat);

                if (b1.intValue() > 10000) {
                    BigDecimal b2 = new BigDecimal(10000);
                    BigDecimal result = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
                    liveControlView.getFollowCountView().setText(result.floatValue() + "万");
                } else {
                    liveControlView.getFollowCountView().setText(data.getHotCount() != null ? data.getHotCount() : "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The view the opening message is animating on: either the layout's focus_view or the view
     * inflated for full screen. cancelFocusAnimation sets it to null once it has been removed for
     * good.
     */
    View focusView;
    ObjectAnimator alphaAnimator;

    private AnimatorSet focusAnimatorSet;

    /**
     * Cancels any run in progress, then stops once a full run has been recorded or when the detail
     * has no opening message or its status is not "1". It fills the text, shows the view and posts
     * the animation. The post lets the view be laid out first, because getWidth returns 0 before
     * layout. It is called on bind, on both full-screen changes and on back press.
     */
    public void executeFocusAnimation(View focusView) {
        cancelFocusAnimation();

        if (focusElapsed >= 9000) {
            return;
        }

        if (liveDetail == null || TextUtils.isEmpty(liveDetail.getOpeningMessage())
                || !"1".equals(liveDetail.getOpeningMessageStatus())) {
            return;
        }

        long startTime = System.currentTimeMillis();
        this.focusView = focusView;
        EditText focusViewTxt = focusView.findViewById(R.id.tx_focus_view);
        focusViewTxt.setText(liveDetail.getOpeningMessage());
        this.focusView.setVisibility(View.VISIBLE);

        this.focusView.post(() -> animateOpeningMessage(startTime));
    }

    /**
     * Cancels both animators and drops their listeners, then hides the view. Once a full run of
     * 9000 ms or more has been recorded, the view is detached from its parent and the field set to
     * null, so the message is never shown again in this room.
     */
    final void cancelFocusAnimation() {
        if (focusAnimatorSet != null) {
            focusAnimatorSet.cancel();
            focusAnimatorSet.removeAllListeners();
        }

        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator.removeAllListeners();
        }

        View focus = focusView;
        if (focus != null) {
            focus.clearAnimation();
            focus.setVisibility(View.GONE);
            // 开场消息已完整播放过，移除视图
            if (focusElapsed >= 9000) {
                ViewGroup parent = (ViewGroup) focus.getParent();
                parent.removeView(focus);
                focusView = null;
            }
        }
    }

    /**
     * The input dialog is only dismissed when the orientation turns to portrait.
     */
    private void dismissInputDialog(boolean isLandscape) {
        if (!isLandscape && inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    @Override
    public void onKeyHome() {
        if (ViewUtil.isFastClick()) {
            return;
        }
        isQuitting = true;
        if (liveDetail != null) {
            NatificationManager.getInstance().setLiveDetail(liveDetail);
        }
    }

    @Override
    public void onKeyRecents() {
        if (ViewUtil.isFastClick()) {
            return;
        }
        isQuitting = true;
        if (liveDetail != null) {
            NatificationManager.getInstance().setLiveDetail(liveDetail);
        }
    }

    /**
     * After super.finish(), the per-room finish event is posted with an empty payload and speed
     * monitoring stops.
     */
    @Override
    public void finish() {
        super.finish();
        // The finish event is keyed by activityId, so only listeners for this room react.
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + activityId, String.class).post("");
        if (netSpeedManager != null) {
            netSpeedManager.stopMonitoring();
            netSpeedManager.setSpeedEvent(null);
        }
    }

    /**
     * A non-null user info counts as logged in. This path only follows and never unfollows. Guests
     * are sent to login through LiveDetailsHelper, and the anchor in their own room gets no
     * action.
     */
    protected void onFollowButtonPressed() {
        if (LoginManager.getUserInfo() != null) {
            if (PCLiveVM.isCurrentUser(liveRoomParams.getAnchorUserId())) {
                return;
            }
            liveViewModel.follow(liveRoomParams.getAnchorUserId());
        } else {
            LiveDetailsHelper.startLogin(this);
        }
    }

    /**
     * The follow prompt's action closes the dialog before following.
     */
    private void onAttentionAction(View v) {
        attentionManager.dismissDialog();
        onFollowButtonPressed();
    }

    /**
     * Hides the tab content, stamps the anchor id on the request, and adds the page under the tag
     * "Gs_Bt". The KEY_GS_BT_CLOSE observer later removes it by that tag.
     */
    private void showBtFragment(BtingRequest request) {
        hideTabContent();
        request.setAnchorId(liveParams.getAnchorId());
        GsBtFragment f = GsBtFragment.newInstance(request);
        fragmentManager.beginTransaction().add(R.id.layout_live_bt, f, "Gs_Bt").commit();
    }

    private void showLiveTab() {
    }

    private void hideTabContent() {
    }

    /**
     * The fans-state check only posts a change when the viewer already follows. A false result
     * leaves the UI as it is.
     */
    private void onFollowResult(LiveDataResult<Boolean> result) {
        if (result.isSuccessed()) {
            if (result.getData()) {
                FollowState.postFollowChangeEvent(true, liveRoomParams.getAnchorUserId());
            }
        }
    }

    /**
     * After a follow or unfollow action succeeds, a toast reports the outcome and the follow
     * prompt timer stops if now following. The change is posted globally, and it comes back
     * through onFollowStateChanged to update this screen's views. On failure only the error
     * message is shown.
     */
    private void onFollowActionResult(LiveDataResult<Boolean> result) {
        if (result.isSuccessed()) {
            if (result.getData()) {
                showToastMsgLong("关注成功");
            } else {
                showToastMsgLong("已取消");
            }
            boolean followState = result.getData();
            if (followState) {
                attentionManager.stop();
            }
            FollowState.postFollowChangeEvent(followState, liveRoomParams.getAnchorUserId());
        } else {
            showToastMsgLong(result.getErrorMsg());
        }
    }

    /**
     * Follow events for other users are ignored. Only changes for this room's anchor update the
     * views.
     */
    private void onFollowStateChanged(FollowState data) {
        if (data != null) {
            String mUserId = data.getUserId();
            if (liveRoomParams.getAnchorUserId().equals(mUserId)) {
                updateFollowState(data.isFollow(), data.getUserId());
            }
        }
    }

    /**
     * Fans-count visibility comes from a stored flag that defaults to false. The title follow view
     * and the header button both mirror the state. The button is disabled once following, and
     * nothing here enables it again.
     */
    private void updateFollowState(boolean followState, final String anchorUserId) {
        boolean show = SpUtil.getBoolean("anchor_fans_count_show", false);
        followLayout.setFansCountVisibility(show);
        followLayout.setFollowState(followState, PCLiveVM.isCurrentUser(anchorUserId));
        if (titleView != null && titleView.getFollowView() != null) {
            titleView.getFollowView().setSelected(followState);
        }
        followButton.setText(followState ? "已关注" : "关注");
        followButton.setSelected(followState);
        if (followState) {
            followButton.setEnabled(false);
        }
    }

    /**
     * Reads the hidden flag and the mask page, falling back to a bundled empty page. It then picks
     * a manager by the robot flag. A robot room whose hasHighVideo is "2" and that has a vid waits
     * for the resolved URL through liveUrl. Other robot rooms play the best definition with a
     * Referer header. Live rooms play without headers: guests try "高清" and then "原画质", and
     * logged-in viewers ask for "原画质" only. A missing URL reaches playUrl as an empty string.
     */
    private void loadVideoSource(LiveDetailEntityV4 data) {
        isHidden = "1".equals(data.getIsHide());
        animUrl = data.getAnimUrl();
        if (TextUtils.isEmpty(animUrl)) {
            animUrl = "file:///android_asset/empty_page.html";
        }
        String url = data.getPlayAddr();
        if ("1".equals(data.getAnchorDetail().getIsRobot())) {
            videoManager = new VirtualLiveVideoManager();
            videoManager.play(url);
            String mVid = data.getVid();
            boolean isMatchVideo = "2".equals(data.getHasHighVideo()) && !TextUtils.isEmpty(mVid);
            if (isMatchVideo) {
                liveViewModel.fetchVideoInfo(mVid);
            } else {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", DomainCacheManager.getInstance().getReferer());
                String bestUrl = videoManager.getBestDefinition();
                playUrl(bestUrl, headers);
            }
        } else {
            videoManager = new LiveVideoManager();
            videoManager.play(url);
            String bestUrl;
            if (!LoginManager.isLoggedIn()) {
                //未登录用户播放直播优先选高清画质
                bestUrl = videoManager.getUrlByDefinition("高清");
                if (TextUtils.isEmpty(bestUrl)) {
                    bestUrl = videoManager.getUrlByDefinition("原画质");
                }
            } else {
                //登录用户播放直播优先选原画质
                bestUrl = videoManager.getUrlByDefinition("原画质");
            }
            playUrl(bestUrl, null);
        }
    }

    /**
     * Glide loads a circular crop resized to the given size. The same drawable serves as both
     * placeholder and error image.
     */
    protected void loadCircleAvatar(String url, int width, int height, ImageView imageView) {
        BaseRequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        int defaultRes = R.drawable.e_xg;
        RequestOptions requestOptions = ((RequestOptions) options.placeholder(defaultRes)).error(defaultRes).override(width, height);
        ImgLoadUtil.loadImageWithOptions(mContext, url, imageView, defaultRes, requestOptions);
    }

    /**
     * Registers every listener and observer. Observers bound to this activity stop when it is
     * destroyed. Per-room event keys carry activityId, while global keys such as login success,
     * cast state, GS_BT and notification status reach every open room. The liveDetail observer
     * starts the whole binding chain.
     */
    @Override
    protected void bindEvent() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                onTabSelected(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        liveViewModel.liveDetail.observe(this, result -> onLiveDetailResult(result));
        setPageErrorRetryListener(v -> onRetryClick(v));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A position past the tab list posts an empty name instead of throwing.
                String tabName = tabNames != null && tabNames.size() > position ? tabNames.get(position) : "";
                LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + activityId, String.class).post(DefaultV.orEmpty(tabName));
            }
        });
        LiveEventBus.get("event_danma" + activityId, ChatMsgBody.class).observe(this, danma -> showDanmu(danma));
        backImage.setOnClickListener(v -> onBackClick(v));
        titleView.getMoreView().setOnClickListener(v -> onMoreClick(v));
        backView.setOnBackClickListener(v -> onCloseClick(v));
        titleView.getFollowView().setOnClickListener(v -> onFollowToggle(v));
        // Taps within 800 ms of the last accepted tap are ignored. Full screen is left first so
        // the dialog or cast picker is visible. A selected button asks before disconnecting.
        // Otherwise casting starts with the URL currently playing.
        titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View view) {
                // 过滤快速点击
                if (System.currentTimeMillis() - lastClickTime < 800L) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                exitFullScreen();
                if (titleView.getShareSreenView().isSelected()) {
                    ChoiceDialog dialog = new ChoiceDialog(FdtyStreamActivity.this, "关闭投屏?");
                    dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void sure() {
                            dialog.dismiss();
                            ProjectionManger.getInstance().disconnect();
                        }
                    });
                    dialog.show();
                } else if (videoView != null) {
                    String url = videoView.getmUrl();
                    startProjection(url);
                }
            }
        });
        if (inputDialog != null) {
            inputDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String text) {
                    LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).post(text);
                }
            });
        }
        liveControlView.setOnEmojiBtListener(v -> hideEmojiPanel(v));
        liveControlView.setOnKeyboardListner(v -> showEmojiPanel(v));
        liveControlView.setOnScreenOrientationListener(new AnchorLiveControlView.ScreenOrientationChangeListener() {
            @Override
            public void onChange(boolean isLandscape) {
                dismissInputDialog(isLandscape);
            }
        });
        liveViewModel.onlineCount.observe(this, result -> onOnlineCountChanged(result));
        liveViewModel.liveUrl.observe(this, result -> onPlayUrlChanged(result));
        LiveEventBus.get("KEY__LIVE_STATUS__" + activityId, Boolean.class).observe(this, status -> onLiveStatusChanged(status));
        LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + activityId, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setTitle(title);
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + activityId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean kicked) {
                showToastMsgShort("您已被踢出房间");
                // The flag is set before finish(), so the pause that follows does not start a
                // floating window.
                kickedOut = true;
                finish();
            }
        });
        resolutionOptionsView.setOnDefinitionClickListener(new ResolutionOptionsView.OnDefinitionClickListener() {
            @Override
            public boolean onChangeDefinition(String definition) {
                if (!LoginManager.isLoggedIn()) {
                    ToastUtils.show("请登录后设置分辨率");
                } else if (definitionChange != null) {
                    return definitionChange.onChange(definition, 1);
                }
                return false;
            }
        });
        liveViewModel.timeCounter.observe(this, new Observer<LiveDataResult<Long>>() {
            @Override
            public void onChanged(LiveDataResult<Long> result) {
                // The timer value drives two cadences. At multiples of 30 the watch time is
                // reported as the value times 1000. At multiples of 60, while the video is
                // visible, the online count is fetched. For example, 60 does both, 90 only
                // reports, and 0 also does both.
                Long time = result.getData();
                Logan.log("0xLiveTimer", "time=" + time);
                if (time.longValue() % 30L == 0L) {
                    Logan.log("0xLiveTimer", "执行每30秒上报");
                    liveViewModel.reportWatch(liveParams.getAnchorId(), time * 1000L);
                }
                if (time.longValue() % 60L == 0L && videoView != null
                        && videoView.getVisibility() == View.VISIBLE) {
                    liveViewModel.fetchOnlineCount(liveRoomParams.getRoomId());
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + activityId, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                exitFullScreen();
            }
        });
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            private void notifyLoginLimit() {
                if (loginLimitManager != null) {
                    loginLimitManager.onLoginSuccess(true);
                }
            }

            @Override
            public void onChanged(UserInfo userInfo) {
                liveViewModel.refreshWealth();
                liveViewModel.checkFansState(liveParams.getAnchorId());
                uiHandler.postDelayed(() -> notifyLoginLimit(), 500L);
            }
        });
        liveViewModel.fansState.observe(this, result -> onFollowResult(result));
        liveViewModel.followState.observe(this, result -> onFollowActionResult(result));
        FollowState.registerFollowChangeEvent(this, state -> onFollowStateChanged(state));
        attentionManager.setOnDialogShowType(new AttentionLiveManager.OnDialogShowType() {
            @Override
            public void onDialogState(boolean show) {
                LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).post(show);
            }
        });
        attentionManager.addAttentionListener(v -> onAttentionAction(v));
        followLayout.setOnClickListener(v -> onFollowClick(v));
        VibratorManager.INSTANCE.attachShock(followLayout);
        LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + activityId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                liveViewModel.checkFansState(liveRoomParams.getAnchorId());
            }
        });
        liveViewModel.liveAd.observe(this, new Observer<LiveDataResult<LiveAd>>() {
            @Override
            public void onChanged(LiveDataResult<LiveAd> result) {
                if (result.isSuccessed() && anchorAdView != null) {
                    anchorAdView.setAd(result.getData());
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + activityId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean online) {
                // Relaunches the room for the same anchor with flag 131072 set on the params.
                LiveParams params = new LiveParams();
                params.setAnchorId(liveParams.getAnchorId());
                params.setFlag(131072);
                LiveLauncher.launch(FdtyStreamActivity.this, params);
            }
        });
        LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + activityId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean reconnect) {
                matchErrorView.replay();
            }
        });
        LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connected) {
                if (titleView != null && titleView.getShareSreenView() != null) {
                    titleView.getShareSreenView().setSelected(connected);
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_MATERIAL_ANCHOR_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // The badge is only drawn when the "有料" tab exists in the current tab list.
                int index = tabNames.indexOf("有料");
                if (index != -1) {
                    tabLayout.showMsgIcon(index, show, R.drawable.q_4c);
                    tabLayout.setMsgMargin(index, 14.0F, -7.0F);
                }
            }
        });
        LiveEventBus.get("KEY_GS_BT", BtingRequest.class).observe(this, request -> showBtFragment(request));
        LiveEventBus.get("KEY_GS_BT_CLOSE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean close) {
                // The current tab's state is restored before the "Gs_Bt" page is removed.
                onTabSelected(tabLayout.getCurrentTab());
                Fragment fragment = fragmentManager.findFragmentByTag("Gs_Bt");
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commit();
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_NATIFICATION_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean paused) {
                // When playback resumes, both the floating player and a shown local player are
                // released and started again. When it pauses, the floating player pauses. The
                // local player only pauses when it cannot go to the floating window or is in full
                // screen.
                if (!paused) {
                    if (PIPManager.getInstance().isFloating()) {
                        PIPManager.getInstance().getPlayer(roomKey).release();
                        PIPManager.getInstance().getPlayer(roomKey).start();
                    }
                    if (videoView != null && ViewUtils.isShown(videoView)) {
                        videoView.release();
                        videoView.start();
                    }
                } else {
                    if (PIPManager.getInstance().isFloating()) {
                        PIPManager.getInstance().getPlayer(roomKey).pause();
                    }
                    if (videoView != null
                            && (!canEnterPip() || videoView.isFullScreen())) {
                        videoView.pause();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_g;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Shows the loading state and requests the detail for the anchor. The result arrives through
     * the liveDetail observer set up in bindEvent. Wealth refreshes only for logged-in viewers.
     * The error page's retry runs this again.
     */
    @Override
    protected void initData() {
        showPageLoading();
        liveViewModel.loadLiveDetail(liveParams.getAnchorId());
        if (LoginManager.isLoggedIn()) {
            liveViewModel.refreshWealth();
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.color_181920)
                .statusBarDarkFont(getStatusBarDarkFont())
                .init();
    }

    /**
     * Fetches the view model and registers liveProvider weakly under activityId. It then starts
     * liveRoomParams from the launch params. The screen width stored here is what initView uses
     * for the video height, and the from-float-window flag records a launch with from 100.
     */
    @Override
    public void initVM() {
        liveViewModel = getViewModel(PCLiveVM.class);

        liveProviders.put(activityId, new WeakReference<ILiveProvider>(liveProvider));

        liveRoomParams = new LiveRoomParams();
        liveRoomParams.setAnchorId(liveParams.getAnchorId());
        liveRoomParams.setLiveUUID(activityId);
        liveRoomParams.setRandomUserId(liveViewModel.getSessionId());
        liveRoomParams.setScreenWidth(ScreenUtils.getScreenWidth(this));
        liveRoomParams.setFromFloatWindow(liveParams.getFrom() == 100);
    }

    @Override
    protected void initView() {
        // Managers are created before the views. definitionChange goes to the login limiter and
        // speedListener to the speed manager, and the cast listener is registered.
        // initVideoController runs before bindEvent wires its components.
        keyMonitor = new DeviceKeyMonitor(this, this);
        fragmentManager = getSupportFragmentManager();
        inputDialog = new InputTextMsgDialog(this);
        attentionManager = new AttentionLiveManager(mContext, fragmentManager, this);

        loginLimitManager = new LiveLoginLimitManager(this, fragmentManager);
        loginLimitManager.setDefinitionChangeListener(definitionChange);

        netSpeedManager = new LiveNetSpeedManager();
        netSpeedManager.setSpeedEvent(speedListener);
        ProjectionManger.getInstance().init();
        ProjectionManger.getInstance().addOnConnectListener(connectListener);

        videoContainer = (ViewGroup) findViewById(R.id.ll_live_video_container);
        backImage = (ImageView) findViewById(R.id.ivLeftImage);

        placeholderView = findViewById(R.id.placeholder);
        placeholderView.setBackground(getResources().getDrawable(R.drawable.i_d));
        placeholderView.setLoadingBg(R.drawable.y_t);
        liveImage = (ImageView) findViewById(R.id.liveImage);
        tabLayout = findViewById(R.id.slidingTabLayout);
        followLayout = (LiveFollowLayout) findViewById(R.id.layout_follow_view);
        followLayout.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.n_g));
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        statusView = findViewById(R.id.statusView);
        initVideoController();
        videoFrameContainer = (FrameLayout) findView(R.id.fl_live_video_container);
        btTitleLayout = (LinearLayout) findView(R.id.layout_bt_title);
        btLayout = (FrameLayout) findView(R.id.layout_live_bt);

        // The status spacer is sized to the status bar height. The video box is 16:9 of the stored
        // screen width: 1080 gives 607, from 607.5 truncated. The cached height adds 97 dp for the
        // area beneath.
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = getStatusHeight();
        statusView.setLayoutParams(params);
        int videoHeight = (int) (liveRoomParams.getScreenWidth() * 9 / 16f);
        liveRoomParams.setVideoHeight(videoHeight);
        ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
        layoutParams.height = videoHeight;
        videoContainer.setLayoutParams(layoutParams);
        CacheVideoHeightManager.setVideoHeight(videoHeight + CommondUtil.dpToPxInt(97));
        verticalTextView = findViewById(R.id.textViewVertical);
        //主播ID
        stbIdView = findViewById(R.id.tv_anchor_id);

        if (EcupSkinManager.getInstance().isEcupSkin()) {
            ViewGroup.MarginLayoutParams followLp = (ViewGroup.MarginLayoutParams) stbIdView.getLayoutParams();
            followLp.leftMargin = CommondUtil.dpToPxInt(20);
            stbIdView.setLayoutParams(followLp);
        }
        bindViews();
    }

    /**
     * isPausedByBack is set before anything else so casting ignores the coming pause. A playable
     * room replays the opening message. A second back press within 600 ms of lastStartTime is
     * dropped. Back first leaves full screen. If the floating-window prompt was never marked shown
     * and permission is missing, the prompt appears instead of leaving. Its dismissal marks it
     * shown, so the next back press leaves normally.
     */
    @Override
    public void onBackPressed() {
        isPausedByBack = true;
        if (canPlay) {
            isFullScreenFocus = false;
            executeFocusAnimation(findViewById(R.id.focus_view));
        }

        long current = System.currentTimeMillis();
        //过滤快速双击操作
        if (current > lastStartTime && (current - lastStartTime < 600)) {
            return;
        }

        if (videoView != null && videoView.isFullScreen()) {
            exitFullScreen();
            return;
        }
        if (!SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT") && !FloatWindowManager.getInstance().hasPermission(this)) {
            BaseDialogFragment dialog = new PromptDialog()
                    .setContent("开启悬浮窗权限可使用\n小屏播放功能")
                    .setTopImage(R.drawable.u_o)
                    .setBgRes(R.drawable.e_3)
                    .setContentColor(R.color.color_ccffffff)
                    .setSureText("去设置")
                    .setCancelText("我知道了")
                    .setOnSureListener(this::openFloatWindowSettings);
            // A static method reference is used, so the dismiss listener holds no reference to
            // this activity.
            dialog.setOnDismissListener(FdtyStreamActivity::markFloatPromptShown);
            dialog.showDialog(fragmentManager);
        } else {
            super.onBackPressed();
        }
    }


    private void openFloatWindowSettings() {
        FloatWindowManager.getInstance().openPermissionSettings(getContext());
    }

    private static void markFloatPromptShown() {
        SpUtil.putBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT", true);
    }

    private void onRetryClick(View v) {
        initData();
    }

    private void onFollowButtonClick(View v) {
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        onFollowButtonPressed();
    }

    private void onLeftBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Each orientation change is broadcast under this room's key as landscape true or false.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The orientation is broadcast under this room's activityId for the child pages.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + activityId, Boolean.class).post(isLandscape);
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs in this order: the login dialog, the controller components, then every
        // pending traffic run. The attention manager and the shared resources are released inside
        // a try, so a failure there still lets the cast release and the animation cancel run.
        super.onDestroy();
        if (loginLimitManager != null) {
            loginLimitManager.dismissDialog();
        }
        if (videoController != null) {
            videoController.removeAllControlComponent();
        }
        mainHandler.removeCallbacksAndMessages(null);
        try {
            attentionManager.release();
            releaseResources();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ProjectionManger.getInstance().release();

        // 停止渐变动画
        cancelFocusAnimation();
    }

    @Override
    protected void onPause() {
        // Activity tracking is switched off first.
        super.onPause();
        // 关闭检测
        ActiveStatusManager.INSTANCE.setActive(false);
        PointManager.getInstance().setActive(false);

        // A shown player leaves full screen. It is paused only when not quitting and it cannot go
        // to the floating window or is in full screen.
        if (ViewUtils.isShown(videoView)) {
            //暂停 视频
            if (videoController != null && videoView != null && videoView.isFullScreen()) {
                videoController.toggleFullScreen(this);
            }
            if (videoView != null && !isQuitting && (!canEnterPip() || videoView.isFullScreen())) {
                videoView.pause();
            }
        }
        // 切换到小窗播放
        if (canEnterPip() && videoView != null && !videoView.isFullScreen()) {
            BaseVideoController livePIPController = new LivePIPController(AppUtils.getContext());
            livePIPController.setEnableOrientation(false);
            LivePIPView pipView = new LivePIPView(AppUtils.getContext());
            pipView.setAnchorId(liveParams.getAnchorId());
            livePIPController.addControlComponent(pipView);
            videoView.setVideoController(livePIPController);
            videoView.clearDanmuOnScreen();
            PIPManager.getInstance().putPlayer(roomKey, videoView);
            inPip = true;
            if (liveDetail != null) {
                NatificationManager.getInstance().prepareLiveParams(liveParams.getAnchorId());
                NatificationManager.getInstance().setLiveDetail(liveDetail);
            }
        }
        if (keyMonitor != null) {
            keyMonitor.unregister();
        }
    }

    @Override
    protected void onResume() {
        // Clears the back and quitting flags, registers the key monitor and cancels the
        // notification. A shown player is released, and then the floating player under roomKey is
        // reclaimed when one is floating, or the current one is kept. The chosen player gets this
        // screen's controller again, is re-attached and started.
        super.onResume();
        isPausedByBack = false;
        isQuitting = false;
        keyMonitor.register();

        //恢复 视频
        NatificationManager.getInstance().cancelNotification();

        if (ViewUtils.isShown(videoView)) {
            videoView.release();
            if (PIPManager.getInstance().isFloating()) {
                PIPManager.getInstance().setFloating(false);
                videoView = (DanmukuVideoView) PIPManager.getInstance().getPlayer(roomKey);
                videoView.setVideoController(videoController);
                attachView(videoFrameContainer, videoView);
            } else if (videoView != null) {
                videoView.setVideoController(videoController);
                attachView(videoFrameContainer, videoView);
            }

            inPip = false;
            videoView.start();
        }

        // Guests restart login-limit polling, the cast target is sent the last URL again, and
        // activity tracking is switched back on.
        if (!LoginManager.isLoggedIn()) {
            if (loginLimitManager != null) {
                loginLimitManager.startPolling();
            }
        }
        ProjectionManger.getInstance().updateCastUrl(lastProjectionUrl);
        // 开启检测
        ActiveStatusManager.INSTANCE.setActive(true);
        PointManager.getInstance().setActive(true);

    }

    @Override
    protected void onStop() {
        super.onStop();

        // The login-limit dialog is dismissed whenever the screen stops.
        if (loginLimitManager != null) {
            loginLimitManager.dismissDialog();
        }
    }

    /**
     * From 0 and 1 behave the same: a successful switch shows the prompt, and a failed switch to
     * "自动" opens the options list. From 2, the automatic speed check, only shows the prompt on
     * success. Any other from value shows nothing.
     */
    private void handleDefinitionChange(boolean definitionChanged, String definition, int from) {
        if (from == 0) {
            if (definitionChanged) {//显示成功后的状态提示
                if (resolutionPromptView != null) {
                    resolutionPromptView.show(definition);
                }
            } else {
                if ("自动".equals(definition)) {
                    if (resolutionOptionsView != null) {
                        // 显示清晰度列表
                        resolutionOptionsView.showResolutionOptions(false);
                    }
                }
            }

        } else if (1 == from) {
            if (definitionChanged) {//显示成功后的状态提示
                if (resolutionPromptView != null) {
                    resolutionPromptView.show(definition);
                }
            } else {
                if ("自动".equals(definition)) {
                    if (resolutionOptionsView != null) {
                        // 显示清晰度列表
                        resolutionOptionsView.showResolutionOptions(false);
                    }
                }
            }
        } else if (2 == from) {
            if (definitionChanged) {//显示成功后的状态提示
                if (resolutionPromptView != null) {
                    resolutionPromptView.show(definition);
                }
            }
        }
    }

    /**
     * 直播清晰度发生切换监听
     */
    private static class DefinitionChange implements LiveVideo.OnDefinitionChangeListener {
        /**
         * The activity is held weakly, so this listener, which the login limiter also keeps, does
         * not hold the screen in memory. get() returns null once the activity has been collected.
         */
        private WeakReference<FdtyStreamActivity> activityRef = null;

        public DefinitionChange(FdtyStreamActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean onChange(String definition, int from) {
            boolean changed = false;
            String finalDefinition = DefaultV.orEmpty(definition);
            FdtyStreamActivity activity = activityRef.get();
            if (activity != null && activity.videoManager != null) {
                if (!TextUtils.isEmpty(finalDefinition) && activity.videoView != null) {
                    if (!finalDefinition.equals(activity.videoView.getDefinitionName())) {
                        activity.videoView.setDefinitionName(finalDefinition);
                        if (activity.resolutionOptionsView != null) {
                            activity.resolutionOptionsView.setCurrentDefinition(finalDefinition);
                        }
                    }
                    String finalUrl = activity.videoManager.getUrlByDefinition(finalDefinition);
                    if (!TextUtils.isEmpty(finalUrl) && !finalUrl.equals(activity.videoView.getmUrl())) {
                        Map<String, String> headers = activity.videoView.getHeaders();
                        activity.videoView.release();
                        activity.videoView.setUrl(finalUrl, headers);
                        activity.videoView.start();
                        changed = true;
                        activity.lastProjectionUrl = finalUrl;
                        ProjectionManger.getInstance().updateCastUrl(finalUrl);
                        Logan.log("0xAuto/change", "defintion=" + DefaultV.orEmpty(finalDefinition) + "url=" + DefaultV.orEmpty(finalUrl) + "/from=" + from);
                    }
                }
            }
            activity.handleDefinitionChange(changed, finalDefinition, from);
            return changed;
        }
    }
}
