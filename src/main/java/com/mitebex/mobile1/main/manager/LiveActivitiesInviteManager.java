/*
 * Runs the invite-activity dialog for one page. The constructor takes a view model from the
 * activity, stores the banner info and creates the dialog, then bindListeners starts a load and
 * observes its result. Each result replaces inviteList and is pushed into the dialog. A claim
 * click submits through the view model; on success it marks the row claimed and posts an app-wide
 * change event. Sharing needs a logged-in user. After onDestroy, the destroyed flag makes later
 * list results a no-op.
 */
package com.mitebex.mobile1.main.manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.api.H5UrlConstant;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.vm.LiveActivitiesInviteVM;
import com.mitebex.mobile1.main.widget.LiveActivitiesInviteDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveActivitiesInviteManager implements ILiveActivitiesManager {
    private FragmentActivity activity;
    private LiveActivitiesInviteDialog dialog;
    private LiveActivitiesInviteVM viewModel;
    /**
     * Never null after a result arrives, because failed and null results are replaced with an
     * empty list.
     */
    private List<LiveActivitiesInvite> inviteList = new ArrayList<>();
    /**
     * The observers stay tied to the activity lifecycle, so this flag is what stops them after
     * onDestroy.
     */
    private boolean destroyed = false;

    private LiveActivitiesInviteManager() {}

    public LiveActivitiesInviteManager(FragmentActivity activity, CommonBannerInfo bannerInfo) {
        this.activity = activity;
        this.viewModel = AppUtils.getViewModel(activity, LiveActivitiesInviteVM.class);
        // Set before any load or share, because share reads the banner link from the view model.
        this.viewModel.setBannerInfo(bannerInfo);
        // Must exist before bindListeners, which attaches its click listeners.
        dialog = new LiveActivitiesInviteDialog(activity);
        bindListeners();
    }

    /**
     * 跳转详情页的方法
     */
    private void openDetailPage() {
        if (activity != null && !activity.isFinishing()) {
            WebActivity.start(activity, H5UrlConstant.getShareActivityDetailUrl(), "活动详情", true, -1);
        }
    }

    private void bindListeners() {
        viewModel.loadInvites();
        viewModel.inviteLiveData.observe(activity, new Observer<LiveDataResult<List<LiveActivitiesInvite>>>() {
            @Override
            public void onChanged(LiveDataResult<List<LiveActivitiesInvite>> listLiveDataResult) {
                // Ignores results once destroyed, after a null delivery, or when the activity is
                // gone or finishing.
                if (destroyed) {
                    return;
                }
                if (listLiveDataResult == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // A failure or null data shows an empty list rather than keeping the previous one.
                if (listLiveDataResult.isSuccessed()) {
                    inviteList = listLiveDataResult.getData();
                    if (inviteList == null) {
                        inviteList = new ArrayList<>();
                    }
                } else {
                    inviteList = new ArrayList<>();
                }
                refreshDialog();
            }
        });
        dialog.setOnDetailClickListener(new LiveActivitiesInviteDialog.OnDetailClickListener() {
            @Override
            public void onDetailClick() {
                openDetailPage();
            }
        });
        dialog.setOnShareClickListener(new LiveActivitiesInviteDialog.OnShareClickListener() {
            @Override
            public void onShareClick() {
                share();
            }
        });

        dialog.setOnItemChildClickListener(new LiveActivitiesInviteDialog.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                try {
                    // Only the receive button acts, and only for status "1". The button is
                    // disabled while the request runs so it cannot be submitted twice, and both
                    // callbacks enable it again.
                    if (R.id.tvReceive == view.getId()) {
                        LiveActivitiesInvite item = (LiveActivitiesInvite) baseQuickAdapter.getData().get(position);
                        // 领取
                        if (item != null && "1".equals(item.getStatus())) {
                            view.setEnabled(false);
                            viewModel.submitInvite(item.getActivityId(), item.getId(), new LifecycleCallback<String>(activity) {
                                @Override
                                public void onFailed(int code, String message) {
                                    view.setEnabled(true);
                                    ToastUtils.show(TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                                }

                                @Override
                                public void onSuccess(String s) {
                                    view.setEnabled(true);
                                    ToastUtils.show("领取成功");
                                    // Marks the row as status "2" and redraws just that position,
                                    // so the claimed state shows without reloading. The posted
                                    // event tells other observers of that key that invite data
                                    // changed.
                                    LiveActivitiesInvite selItem = (LiveActivitiesInvite) baseQuickAdapter.getData().get(position);
                                    selItem.setStatus("2");
                                    baseQuickAdapter.notifyItemChanged(position);

                                    LiveEventBus.get("KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE_",Intent.class).post(new Intent());
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // An out-of-range position or a failed cast is printed and ignored, so a bad
                    // click does not crash the page.
                    e.printStackTrace();
                }

            }
        });
    }

    private void refreshDialog() {
        if (dialog != null) {
            dialog.setInvites(inviteList);
        }
    }

    /**
     * 分享
     */
    private void share() {
        if (activity != null && !activity.isFinishing()) {
            // Guests are sent to the login route instead of the share dialog.
            if (!LoginManager.isLoggedIn()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity);
            } else {
                String appName = AppUtils.getAppName();
                // The title is built from a string resource that receives the app name twice, plus
                // a fixed suffix. The banner link is used as both link arguments of the share
                // bean.
                String title= AppUtils.getString(R.string.p_c, appName, appName)+"分"+StringChartEncrypt.hb+"，撩主播";
                ShareSdkUtils.shareWithInfoDialog(activity, new ShareSdkParamBean(title, viewModel.getBannerInfo().getLink(), title, "", viewModel.getBannerInfo().getLink(),"0","5"));
            }

        }
    }

    @Override
    public void show() {
        if (dialog != null) {
            // Shows the dialog at once with the cached list, then reloads; the observer later
            // replaces the rows with fresh data.
            dialog.show();
            refreshDialog();
            viewModel.loadInvites();
        }
    }

    @Override
    public void onPageHidden(boolean isColdForward) {
        // 如果页面隐藏，关闭弹框
        if (isColdForward) {
            dismissDialog();
        }
    }

    @Override
    public void onPageShown(boolean is_rew) {
        // Reloads only when the caller asks for a refresh; the dialog's visibility is left
        // unchanged.
        if(is_rew){
            viewModel.loadInvites();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Set before dismissing, so any result delivered afterwards is dropped.
        destroyed = true;
        dismissDialog();
    }
}
