/*
 * Shows the invite-earnings screen: InviteVM loads the invite statistics and the already-withdrawn
 * amount, and the template base class passes results to onDataSuccess or onDataError. A successful
 * load fills the visit count, award and withdrawn labels, keeps the raw numbers in fields and
 * stores the invite URL in LoginManager. The withdraw button, the share button and the title bar's
 * record action read those stored values. Data is fetched again on every onResume, on a
 * KEY_INVITE_SHARE_SUCCESS event from LiveEventBus, and on an OK activity result, because
 * pull-to-refresh is turned off.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.template.ItemTemplateActivity;
import com.mitebex.mobile1.common.base.template.ItemTemplateVM;
import com.mitebex.mobile1.common.livedata.DataResultExt;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.InviteBean;
import com.mitebex.mobile1.user.ui.account.activity.vm.InviteVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

//邀请赚钱
@Route(path = "/USER/AccountInviteActivity")
public class AccountInviteActivity extends ItemTemplateActivity<InviteBean> {
    /**
     * Views are looked up in initView, so they are null until it runs, and the listeners in
     * initData depend on it having run first.
     */
    private TextView visitCountView;//访问次数
    private TextView awardView;//个数
    /**
     * Both text totals stay null until the first successful load, and they are passed unchanged to
     * the record screen.
     */
    private String totalCountText;//访问总次数
    private String totalCommissText;// 访问总个数（分单位，需要显示请除以100）
    private TextView withdrawTipView;//已提现的提示
    private String ruleExplain;//提现的规则
    /**
     * These ints start at 0 and are replaced on each successful load; the withdraw screen gets
     * whatever values they hold when the button is tapped.
     */
    private int alreadyMoney;//已提现的个数
    private int totalMoney;
    private int totalCommiss;//总共获取的个数
    /**
     * Taken from the launching intent as a string and passed through unparsed.
     */
    private String leastMoney;//提现的最小的个数
    private Button withdrawButton;//提现的按钮
    private Button acceptButton;//邀请好友的按钮
    private InviteVM inviteVM;

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_account_invite;
    }

    @Override
    public ItemTemplateVM getItemViewModel() {
        // Returns the field set by initVM, so it is null until initVM has run.
        return inviteVM;
    }

    @Override
    public void onDataError(int status, String msg) {
        // Any failure shows the same placeholder message, whatever the status or msg.
        getPlaceholder().showError(AppUtils.getString(R.string.invite_load_failed));
    }

    @Override
    public void onDataSuccess(DataResultExt result) {
        placeholder.hide();
        if (result.getData() != null) {
            InviteBean inviteBean = (InviteBean) result.getData();
            totalCountText = String.valueOf(inviteBean.getTotalCount());
            totalCommissText = String.valueOf(inviteBean.getTotalCommiss());
            alreadyMoney = inviteBean.getAlreadyMoney();
            totalMoney = inviteBean.getTotalMoney();
            totalCommiss = inviteBean.getTotalCommiss();
            visitCountView.setText(totalCountText);
            // Integer division by 100 drops the remainder, e.g. a total of 1250 displays as "12".
            awardView.setText("" + Integer.parseInt(totalCommissText) / 100);
            // Same integer division by 100 as the award label, e.g. 399 displays as 3.
            withdrawTipView.setText("已" + StringChartEncrypt.tx + " " + alreadyMoney / 100 + "元");
            //保存邀请链接，使邀请链接全局可以取到
            LoginManager.setInviteUrl(inviteBean.getInviteUrl());
        }
    }

    /**
     * Returns null when the launching intent has no "uid" extra; the value goes to the withdraw
     * screen, the share parameters and the record screen.
     */
    public String getUid () {
        return getIntent().getStringExtra("uid");
    }

    @Override
    protected void initData() {
        super.initData();
        // Reloads come from onResume, the share event and onActivityResult instead of
        // pull-to-refresh.
        getRefreshLayout().setEnableRefresh(false);
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes the amounts from the last successful load, or 0 before any load has
                    // succeeded.
                    WdActivity.start(AccountInviteActivity.this,
                            getUid(),
                            alreadyMoney,
                            totalMoney,
                            totalCommiss,
                            leastMoney);
                } catch (Exception ignored) {
                }
            }
        });
        //受邀
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inviteUrl = LoginManager.getInviteUrl();
                // A null or empty URL, for example before the first successful load, makes the tap
                // do nothing.
                if (!TextUtils.isEmpty(inviteUrl)) {
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            //不发送任何数据
                        }
                    }).subscribeOn(SchedulersUtils.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                // Builds the share parameters from the invite URL (used twice),
                                // ruleExplain or an empty string when it is absent, the emitted
                                // string and the uid, then opens the share dialog.
                                @Override
                                public void onNext(String s) {
                                    // 启动分享GUI
                                    ShareSdkParamBean bean = new ShareSdkParamBean(StringChartEncrypt.user_d_q_chang_xiang, inviteUrl,
                                            TextUtils.isEmpty(ruleExplain) ? "" : ruleExplain, s, inviteUrl, getUid(), "0");
                                    ShareSdkUtils.shareWithInfoDialog(AccountInviteActivity.this,bean);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.show(AppUtils.getString(R.string.invite_share_failed));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });


                }
            }
        });

        // Only successful results update the label, so a failure leaves the previous text in
        // place.
        inviteVM.alreadyMoneyResult.observe(this, new androidx.lifecycle.Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result.isSuccessed()) {
                    // This text is shown as received, with no division by 100 and no space after
                    // the prefix, unlike the label set in onDataSuccess.
                    withdrawTipView.setText("已" + StringChartEncrypt.tx + result.getData() + "元");
                }
            }
        });
        // A share-success event reloads both the withdrawn amount and the main statistics.
        LiveEventBus.get("KEY_INVITE_SHARE_SUCCESS",String.class)
                .observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                inviteVM.loadAlreadyMoney();
                inviteVM.loadData();
            }
        });
    }

    @Override
    protected void initVM() {
        inviteVM = getViewModel(InviteVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both extras are null when the launching intent does not supply them.
        ruleExplain = getIntent().getStringExtra("ruleExplain");
        leastMoney = getIntent().getStringExtra("leastMoney");
        // With no rule text, the layout's default text stays in place, but scrolling is still
        // enabled on the next line.
        if (!TextUtils.isEmpty(ruleExplain)) {
            ((TextView) findViewById(R.id.ruleExplain)).setText(ruleExplain);
        }
        ((TextView) findViewById(R.id.ruleExplain)).setMovementMethod(ScrollingMovementMethod.getInstance());
        // titleBar comes from the base class and must already be bound at this point.
        TextView textView =titleBar.getCenterTextView();
        textView.setText(AppUtils.getString(R.string.invite_title));
        textView.setTextColor(Color.parseColor("#1e1e1e"));
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        titleBar.getRightImageButton().setImageResource(R.drawable.ic_invite_record);
        withdrawButton = (Button) findViewById(R.id.btn_tx);
        acceptButton = (Button) findViewById(R.id.btn_visit);
        visitCountView = (TextView) findViewById(R.id.tv_visit);
        awardView = (TextView) findViewById(R.id.award);
        withdrawTipView = (TextView) findViewById(R.id.wd_tip);
        withdrawButton.setText("立即"+ StringChartEncrypt.tx);

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener()
        {
            @Override
            public void onClicked(View v,int action,String extra)
            {
                // Actions 1 and 2 close the screen; 3 and 4 open the record list with the uid and
                // the text totals, which are null if no load has succeeded yet.
                switch (action)
                {
                    case 2:
                    case 1://返回
                        closeActivity();
                        break;
                    case 4:
                    case 3://邀请记录
                        AccountInviteRecordActivity
                                .start(AccountInviteActivity.this
                                        , getUid(), totalCountText, totalCommissText);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns null; the title text and title bar are instead set directly in initView.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code reloads here, but only the main statistics; the withdrawn amount is
        // refreshed again by onResume.
        if (resultCode == Activity.RESULT_OK) {
            inviteVM.loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after creation as well, so it also performs the initial load.
        inviteVM.loadAlreadyMoney();
        inviteVM.loadData();
    }
}
