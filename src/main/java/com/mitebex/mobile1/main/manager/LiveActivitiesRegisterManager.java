/*
 * Runs the registration-gift dialog for one anchor page. The constructor starts an automatic load;
 * the gifts observer uses the result's tag to decide whether to show the dialog by itself or in
 * answer to a request. A claim goes through submitRegister, and its observer marks the gift, posts
 * prize events and updates the dialog. Bus events coordinate pages: a data change tagged with
 * another instance's hashCode makes this one reload, a has-shown event blocks further automatic
 * showing, and orientation events for this activity hold the dialog back until it may show.
 */
package com.mitebex.mobile1.main.manager;

import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.LoginGift;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.data.LoginParams;
import com.mitebex.mobile1.main.vm.LiveActivitesRegisterVM;
import com.mitebex.mobile1.main.widget.AnchorRegisterGiftDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveActivitiesRegisterManager implements ILiveActivitiesManager {
    private FragmentActivity activity;
    private AnchorRegisterGiftDialog dialog;
    private LiveActivitesRegisterVM viewModel;
    /**
     * Last loaded gifts; each result replaces it, and a null or failed result turns it into an
     * empty list.
     */
    private List<LoginGift> gifts = new ArrayList<>();
    private boolean destroyed = false;
    /**
     * True when a show was deferred because the screen was not portrait, or when a showing dialog
     * was hidden by an orientation lock.
     */
    private boolean pendingOrientation = false;
    private String anchorId;
    private boolean autoShow;
    /**
     * Set by this instance's automatic show and by the has-shown event from any page, so the
     * dialog shows by itself at most once.
     */
    public boolean hasShown;

    private LiveActivitiesRegisterManager() {}

    public LiveActivitiesRegisterManager(FragmentActivity activity, String anchorId, CommonBannerInfo bannerInfo, boolean autoShow) {
        this.activity = activity;
        this.viewModel = AppUtils.getViewModel(activity, LiveActivitesRegisterVM.class);
        this.anchorId = anchorId;
        this.autoShow = autoShow;
        dialog = new AnchorRegisterGiftDialog(activity);
        // A null bannerInfo leaves the view model's current banner untouched.
        if (bannerInfo != null) {
            this.viewModel.setBannerInfo(bannerInfo);
        }
        bindObservers();
    }

    private void bindObservers() {
        // 自动执行一次
        LiveActivitesRegisterVM.RegisterTag registerTag = new LiveActivitesRegisterVM.RegisterTag(true);
        // 自动加载
        registerTag.pending = true;
        // The pending flag marks this as the automatic first load; the gifts observer branches on
        // the tag's registered and pending fields.
        viewModel.loadGifts(registerTag);

        dialog.setOnGetBtClickListener(new AnchorRegisterGiftDialog.OnGetBtClickListener() {
            @Override
            public void onGetBtClick(LoginGift loginGift) {
                // 是否登录
                if (viewModel.isLogin()) {
                    // Status 0 submits a claim and status 2 shows the claimed state; other
                    // statuses do nothing. Guests are sent to login instead.
                    if (loginGift == null) return;
                    if (loginGift.getStatus() == 0) {
                        viewModel.submitRegister(loginGift.getActivityId(), loginGift.getPrizeType());
                    } else if (loginGift.getStatus() == 2) {
                        // 已经领取完成
                        dialog.showRegisterState();
                    }
                } else {
                    openLogin();
                }
            }
        });

        viewModel.registerGiftsLiveData.observe(activity, new Observer<LiveDataResult<List<LoginGift>>>() {
            @Override
            public void onChanged(LiveDataResult<List<LoginGift>> listLiveDataResult) {
                if (destroyed) return;
                if (listLiveDataResult == null) return;

                if (activity == null || activity.isFinishing()) {
                    return;
                }


                // The cached list is updated before the tag check, so results without a
                // RegisterTag still refresh gifts.
                if (listLiveDataResult.isSuccessed()) {
                    gifts = listLiveDataResult.getData();
                    if (gifts == null) gifts = new ArrayList<>();
                } else {
                    gifts = new ArrayList<>();
                }
                if (listLiveDataResult.getTag() == null || !(listLiveDataResult.getTag() instanceof LiveActivitesRegisterVM.RegisterTag))
                    return;

                LiveActivitesRegisterVM.RegisterTag registeredTag = (LiveActivitesRegisterVM.RegisterTag) listLiveDataResult.getTag();
                // 已注册用户
                if (registeredTag.registered) {
                    // A pending load shows the dialog only if autoShow is on and nothing has shown
                    // yet. A guest is marked as shown without a dialog. A logged-in user with
                    // nothing unclaimed leaves hasShown false, so a later pending load may still
                    // show.
                    if (registeredTag.pending) {
                        if (autoShow && !hasShown) {
                            if (!LoginManager.isLoggedIn()) {
                                // 未登录时直接标记为已展示
                                hasShown = true;
                                // Tells every page that the automatic show was used, including
                                // this one through its own has-shown observer.
                                LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_", Boolean.class).post(true);
                            } else if (viewModel.hasUnclaimedGift(gifts)) {
                                // 自动加载，如果本页没有展示过，也登录且有可领取的礼品，则展示
                                // 预加载图片
                                viewModel.preloadGiftImages(gifts);
                                showGiftDialog();
                                hasShown = true;
                                LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_", Boolean.class).post(true);
                            }
                        }
                    } else if (listLiveDataResult.isSuccessed()) {
                        // 手动点击，弹框. A failed load shows nothing, as showing would load the
                        // empty list again without end.
                        showGiftDialog();
                    }
                }
            }
        });

        viewModel.registerResultLiveData.observe(activity, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                if (destroyed) return;
                if (stringLiveDataResult == null) return;
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (stringLiveDataResult.isSuccessed()) {
                    // Carries this instance's hashCode, so its own data-change observer ignores it
                    // while other pages reload.
                    LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_DATA_CHANGE_", Integer.class).post(LiveActivitiesRegisterManager.this.hashCode());
                    String prizeType = "";
                    // The result tag carries the claimed prize type; only the first gift with that
                    // type is marked with status 1.
                    if (stringLiveDataResult.getTag() != null && stringLiveDataResult.getTag() instanceof String) {
                        prizeType = (String) stringLiveDataResult.getTag();
                    }
                    if (!TextUtils.isEmpty(prizeType) && gifts != null && !gifts.isEmpty()) {
                        LoginGift resultLoginGift = null;
                        for (LoginGift loginGift : gifts) {
                            if (loginGift != null) {
                                if (prizeType.equals(loginGift.getPrizeType())) {
                                    loginGift.setStatus(1);
                                    resultLoginGift = loginGift;
                                    break;
                                }
                            }
                        }
                        if (resultLoginGift != null) {
                            // The response data picks the event. Data "1" with prize type "1"
                            // posts the QZ key; "1" with "2", or "2" with "3", post the broadcast
                            // key. Any other pair posts nothing, but the dialog is still updated.
                            String status = DefaultV.orEmpty(stringLiveDataResult.getData()); // "1 包月 2盲盒"
                            // type(1:券；2:包月;3:盲盒)
                            if (status.equals("1") && resultLoginGift.getPrizeType().equals("1")) {
                                //领取的是互动券
                                LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).post(true);
                            } else if (status.equals("1") && resultLoginGift.getPrizeType().equals("2")) {
                                //领取的是包月
                                LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).post(true);
                            } else if (status.equals("2") && resultLoginGift.getPrizeType().equals("3")) {
                                //领取的是包月与盲盒
                                LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).post(true);
                            }

                            dialog.setGiftData(resultLoginGift, gifts, status);
                        }
                    }

                } else {
                    // Shows the error message, or an empty toast when there is none.
                    ToastUtils.show(DefaultV.orEmpty(stringLiveDataResult.getErrorMsg()));
                }

            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_DATA_CHANGE_", Integer.class).observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (destroyed) return;
                // 判断是否是当前页面的注册
                if (integer == null) return;
                // Skips changes this instance posted itself.
                if (LiveActivitiesRegisterManager.this.hashCode() == integer) return;
                // 是其它页面导致的数据变更，执行本页面的数据刷新
                dismissDialog();
                // Closes the now-stale dialog before reloading; what the observer shows next
                // depends on this tag's fields.
                viewModel.loadGifts(new LiveActivitesRegisterVM.RegisterTag(false));
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_", Boolean.class).observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasShow) {
                if (destroyed) return;
                // The payload is not read; any has-shown event marks this page as shown.
                hasShown = true;
            }
        });

        // The key includes the activity's hashCode, so only orientation events for this activity
        // arrive.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + this.activity.hashCode(), Boolean.class).observe(this.activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLock) {
                // A lock hides a showing dialog and remembers it; an unlock shows it again only if
                // a show was held back, then clears the flag.
                if (isLock) {
                    if (dialog != null && dialog.isShowing()) {
                        dismissDialog();
                        pendingOrientation = true;
                    }
                    return;
                }
                if (pendingOrientation) {
                    showGiftDialog();
                }
                pendingOrientation = false;
            }
        });
    }

    private void openLogin() {
        LoginParams loginParams = new LoginParams();
        loginParams.setChannelType("1");
        loginParams.setAnchorId(anchorId);
        // Passes the anchor id and channel "1" to login, with request code 3002 for the activity
        // result.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").withSerializable("params", loginParams).navigation(this.activity, 3002);

    }

    @Override
    public void show() {
        showGiftDialog();
    }

    @Override
    public void onPageHidden(boolean isColdForward) {
        if (isColdForward) {
            dismissDialog();
        }
    }

    @Override
    public void onPageShown(boolean is_rew) {
        // Refreshes only when the dialog is already open; the reload's result goes back through
        // the gifts observer, which shows it again.
        if (is_rew) {
            if (dialog != null && dialog.isShowing()) {
                refreshOrShowGifts(true);
            }
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        dismissDialog();
    }

    public void showGiftDialog() {
        // Outside portrait the show is deferred and resumed by the orientation observer on an
        // unlock event.
        int orn = activity.getResources().getConfiguration().orientation;
        if (orn != Configuration.ORIENTATION_PORTRAIT) {
            pendingOrientation = true;
            return;
        }
        refreshOrShowGifts(false);
    }

    public void refreshOrShowGifts(boolean loadData) {
        // Closes any open dialog first, so the next show starts from fresh data.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (loadData) {
            viewModel.loadGifts(new LiveActivitesRegisterVM.RegisterTag(true));
        } else {

            // With no cached gifts the list is loaded with RegisterTag(true) and shown when it
            // arrives; otherwise the cached list is shown directly.
            if (gifts == null || gifts.isEmpty()) {
                viewModel.loadGifts(new LiveActivitesRegisterVM.RegisterTag(true));
            } else {
                dialog.showWithGifts(gifts);
            }
        }
    }
}
