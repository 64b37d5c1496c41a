/*
 * Shows one VIP tier's perks and prices from a VipData passed in the fragment arguments, and runs
 * the purchase flow for that tier against the user's VIP state supplied through updateUserInfo. A
 * tap on the submit button goes to handleSubmit, which compares the tier's sort value with the
 * user's and either refuses, asks to confirm a switch, or goes on to purchaseVip. purchaseVip
 * checks the balances, held in hundredths, against the price and either prompts a recharge or asks
 * to confirm payment, whose confirmation calls VipDataVM.loadVipData. The result comes back
 * through the view model's resultLiveData, which shows a success dialog and asks a VipHomeActivity
 * host to refresh.
 */
package com.mitebex.mobile1.common.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.live.UserVipInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.VipData;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.activity.VipHomeActivity;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.dialog.CommonPaySuccessDialog;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.vm.VipDataVM;
import com.mitebex.mobile1.common.widget.RoundShapeView;
import com.mitebex.mobile1.manager.ChannelInfoManager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.player.util.ToastUtils;

import java.util.List;

public class VipDataFragment extends BaseFragment {

    private VipData vipData;
    private VipDataVM viewModel;
    /**
     * Starts as an empty UserVipInfo so the level, expiry and balance checks have an object to
     * read before updateUserInfo first runs; a null passed to updateUserInfo keeps the previous
     * value.
     */
    private UserVipInfo userVipInfo=new UserVipInfo();

    private ImageView picImage;

    private ImageView mountIcon;
    private TextView mountText;
    private TextView discountText;

    private ImageView nobleIcon;
    private TextView nobleText;

    private TextView talkText;
    private TextView seatText;
    private LinearLayout talkColorLayout;
    /**
     * One LayoutParams instance is shared by every colour dot added in bindViewData: a square of
     * the dp_4 dimension with a left margin of the same size.
     */
    private LinearLayout.LayoutParams colorParams;

    private TextView broadcastText;
    private LinearLayout hornLayout;
    private TextView hornText;

    private TextView openPriceText;
    private TextView renewPriceText;
    private TextView masonryLeftText;
    private TextView openAnchorText;

    private TextView submitText;



    /**
     * Stores the tier as a Serializable under the "config" key; initData reads it back from that
     * same key, so the two must match.
     */
    public static VipDataFragment newInstance(VipData data) {

        Bundle args = new Bundle();
        args.putSerializable("config", data);
        VipDataFragment fragment = new VipDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_data;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // Missing arguments, or a value that is not a VipData, leave vipData null, which shows the
        // empty page instead of binding.
        if (args != null) {
            Object obj = args.get("config");
            if (obj instanceof VipData) {
                vipData = (VipData) obj;
            }
        }
        if (vipData != null) {
            hidePageLoading();
            // bindViewData writes into the views looked up in initView, so those must already be
            // found when this runs.
            bindViewData();
        } else {
            showPageEmpty("");
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(VipDataVM.class);
    }

    @Override
    protected void initView() {
        picImage = findView(R.id.ivPic);

        //坐骑
        mountIcon = findView(R.id.ivMount);
        mountText = findView(R.id.tvMount);
        discountText = findView(R.id.tvDiscount);

        //贵族身份
        nobleIcon = findView(R.id.ivNoble);
        nobleText = findView(R.id.tvNoble);

        talkText = findView(R.id.tvTalk);
        seatText = findView(R.id.tvSeat);
        //会话颜色
        talkColorLayout = findView(R.id.llTalkColor);
        int size = (int) (getResources().getDimension(R.dimen.dp_4));
        colorParams = new LinearLayout.LayoutParams(size, size);
        colorParams.leftMargin = size;

        //专属广播
        broadcastText = findView(R.id.tvBroadcast);
        //专属小喇叭
        hornLayout = findView(R.id.llHorn);
        hornText = findView(R.id.tvHorn);

        //开通价格
        openPriceText = findView(R.id.tvOpenPrice);
        //续费价格
        renewPriceText = findView(R.id.tvRenewPrice);

        //球钻剩余
        masonryLeftText = findView(R.id.tvMasonryLeft);
        //由xx主播为你开通
        openAnchorText = findView(R.id.tvOpenAnchor);
        //立即开通、续费
        submitText = findView(R.id.tvSubmit);
    }

    @Override
    protected void bindEvent() {
        viewModel.resultLiveData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                // A null result counts as a network failure. On success the dialog is built before
                // notifyHomeActivity, so its renew-or-open wording reflects the user state from
                // before the refresh.
                if (stringLiveDataResult != null) {
                    //更新成功
                    if (stringLiveDataResult.isSuccessed()) {
                        //显示支付成功弹框
                        showPaySuccessDialog();
                        //重新拉取当前页面数据
                        notifyHomeActivity();
                    } else {
                        // A failed result shows its own message, or the generic network text when
                        // that message is empty.
                        String errorMsg = stringLiveDataResult.getErrorMsg();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = "网络出了小差，连接失败~";
                        }
                        ToastUtils.show(errorMsg);
                    }
                } else {
                    //处理网络异常
                    ToastUtils.show("网络出了小差，连接失败~");
                }
            }
        });

        // Every submit tap goes through handleSubmit, which picks between the refusal, switch and
        // purchase paths.
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmit();
            }
        });
        VibratorManager.INSTANCE.attachShock(submitText);
    }

    @Override
    protected void processClick(View v) {

    }


    /**
     * The balance string is in hundredths, so "12345" becomes "123.45" before
     * StringUtils.formatMoney. Any exception returns the input unchanged.
     */
    private String formatMoney(String money) {
        try {
            // Dividing by 100d keeps the fraction; integer division would turn 12345 into 123 and
            // drop the cents.
            String info = String.valueOf(StringParser.toInt(money) / 100d);
            return StringUtils.formatMoney(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money;
    }

    private void bindViewData() {
        ImgLoadUtil.loadResourceImageWithPlaceholder(picImage.getContext(), vipData.getPicResId(), picImage, R.drawable.vip_placeholder);
        ImgLoadUtil.loadImageWithPlaceholder(mountIcon.getContext(), vipData.getAnimationUrl(), mountIcon, R.drawable.vip_placeholder);
        mountText.setText(vipData.getMount());
        discountText.setText(vipData.getDiscount());

        nobleText.setText(vipData.getNoble());
        talkText.setText(vipData.getTalk());
        List<String> colorList = vipData.getColorList();
        if (colorList != null && !colorList.isEmpty()) {
            // Each colour string becomes one RoundShapeView dot. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse, and since the try wraps the
            // whole loop, dots already added stay while the remaining colours are skipped.
            try {
                for (String color : colorList) {
                    RoundShapeView roundShapeView = new RoundShapeView(getActivity());
                    roundShapeView.setColor(Color.parseColor(color));
                    roundShapeView.setLayoutParams(colorParams);
                    talkColorLayout.addView(roundShapeView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        seatText.setText(vipData.getSeat());
        broadcastText.setText(vipData.getBroadCast());
        // The horn row and its text both follow isHorn: when false the row is hidden and its text
        // cleared; when true a trumpet count of 3 gives text starting with "3".
        hornLayout.setVisibility(vipData.isHorn() ? View.VISIBLE : View.GONE);
        hornText.setText(vipData.isHorn() ? vipData.getTrumpetNum() + "个免费发送广告弹幕\n范围：所有直播间" : "");

        // Prices are shown as VipData gives them, in whole units per month; purchaseVip multiplies
        // the same values by 100 to compare them with the balance.
        String openPrice = "开通" + vipData.getName() + "：" + vipData.getFirstPrice() + "球钻/月";
        openPriceText.setText(openPrice);
        String renewPrice = "续费" + vipData.getName() + "：" + vipData.getRenewalPrice() + "球钻/月";
        renewPriceText.setText(renewPrice);
    }

    /**
     * Called from outside to supply the user's VIP state; the labels are refreshed even when info
     * is null, from the state already held.
     */
    public void updateUserInfo(UserVipInfo info) {
        if (info != null) {
            userVipInfo = info;
        }
        // The balance is in hundredths, so "250000" passes formatMoney as "2500.0" before
        // StringUtils formatting.
        String masonryLeft = "球钻余额：" + formatMoney(userVipInfo.getBalance());
        masonryLeftText.setText(masonryLeft);

        String openAnchor = "由主播“" + userVipInfo.getAnchorName() + "”为你开通";
        openAnchorText.setText(openAnchor);

        // Same sort value plus an unexpired expiry date means a renewal: the button reads renew
        // and the opening price line is hidden, leaving only the renewal price.
        submitText.setText(isSameVipLevel() && isVipActive() ? "续费" : "立即开通");
        openPriceText.setVisibility(isSameVipLevel() && isVipActive() ? View.GONE : View.VISIBLE);
    }


    /**
     * 提交
     */
    private void handleSubmit() {
        // The level comparison runs only for a user who is VIP with an unexpired expiry date;
        // anyone else goes straight to purchaseVip. Sort values compare as integers: with the user
        // at 3, tapping tier 2 shows the wait-for-expiry dialog, tier 4 the switch confirmation,
        // and tier 3 a renewal purchase.
        if (userVipInfo.isVip() && isVipActive()) {
            int vipLevel = StringParser.toInt(userVipInfo.getSorted());
            int clickSorted = StringParser.toInt(vipData.getSorted());
            if (clickSorted < vipLevel) {
                //已经拥有xxx等级VIP

                showExistingVipDialog();
            } else if (clickSorted > vipLevel) {
                showSwitchVipDialog();
            } else {
                purchaseVip();
            }
        } else {
            purchaseVip();
        }
    }

    private boolean isVipActive() {
        // Active means the expiry date, parsed in yyyy-MM-dd HH:mm:ss form, is later than the
        // current time in milliseconds.
        return TimeUtil.parseToMillis("yyyy-MM-dd HH:mm:ss", userVipInfo.getExpireDate()) > System.currentTimeMillis();
    }

    /**
     * Compares sort values only, not expiry; callers pair it with isVipActive to choose between
     * renewal and opening.
     */
    private boolean isSameVipLevel() {
        int vipLevel = StringParser.toInt(userVipInfo.getSorted());
        int clickSorted = StringParser.toInt(vipData.getSorted());
        return vipLevel == clickSorted;
    }

    // 通知Activity重新拉取数据
    private void notifyHomeActivity() {
        // Only a VipHomeActivity host is told to refresh; under any other host nothing is
        // reloaded, and any exception is printed rather than thrown.
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof VipHomeActivity) {
                ((VipHomeActivity) activity).refreshUserVipInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showConfirmPayDialog and the other dialog builders call this first and return without
     * showing anything when the host is gone or finishing.
     */
    private boolean isActivityUnavailable() {
        return (getActivity() == null || getActivity().isFinishing());
    }


    /**
     * 球钻不足,或提示理由
     *
     * @param content 提示内容
     */
    private void showRechargeDialog(String content) {
        if (!ChannelInfoManager.INSTANCE.isShowRecharge()) {
            // When the channel hides recharge, this notice offers no wallet link and its confirm
            // only closes it; an empty content falls back to the insufficient-balance text here
            // only. The one-element array gives the anonymous listener a reference to the dialog
            // it dismisses.
            final CommonDialog[] commonDialog = {new CommonDialog(getContext(), "", TextUtils.isEmpty(content) ? "球钻余额不足" : content, true)};
            commonDialog[0].setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void sure() {
                    commonDialog[0].dismiss();
                }

                @Override
                public void cancel() {

                }
            });
            commonDialog[0].show();
        } else {
            // Otherwise the content goes unchanged to showActionDialog, whose confirm leads to the
            // wallet.
            showActionDialog("立即充值", content);
        }
    }

    //弹框提示--支付确认(支付xx球钻开通xx贵族?)
    private void showConfirmPayDialog() {
        if (isActivityUnavailable()) {
            return;
        }
        // Amount and verb follow the renew-or-open rule: renewal price with renew wording when the
        // user holds this tier unexpired, first price with open wording otherwise.
        StringBuilder msg = new StringBuilder();
        msg.append("确定支付")
                .append(isSameVipLevel() && isVipActive() ? vipData.getRenewalPrice() : vipData.getFirstPrice())
                .append("球钻")
                .append(isSameVipLevel() && isVipActive() ? "续费" : "开通")
                .append("\n")
                .append(vipData.getName())
                .append("贵族");
        CommonDialog commonDialog = new CommonDialog(getActivity(), "", msg.toString());
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                // 购买VIP 请求接口
                if (userVipInfo != null && vipData != null) {
                    // The request carries the anchor id, chat id and tier id; its outcome arrives
                    // through resultLiveData, observed in bindEvent.
                    viewModel.loadVipData(userVipInfo.getAnchorId(), userVipInfo.getChatId(), vipData.getId());
                } else {
                    ToastUtils.show("网络出了小差，连接失败~");
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    /**
     * 提示用户开通新的VIP等级,原有的VIP等级将会消失。
     */
    private void showSwitchVipDialog() {
        if (isActivityUnavailable()) {
            return;
        }
        // Shown when the tapped tier sorts above the user's active one; confirming leads to
        // showConfirmOpenDialog and only then to purchaseVip, so a switch takes two confirmations
        // before the payment confirmation.
        String oldName = userVipInfo.getName();
        String newName = vipData.getName();
        String msg = "您已拥有" + oldName + "贵族身份," + "开通" + newName + "贵族将失去" + oldName + "身份,确定要继续开通吗？";
        CommonDialog commonDialog = new CommonDialog(getActivity(), "", msg);
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                // 确认开通
                showConfirmOpenDialog();
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    /**
     * 确定开通
     */
    private void showConfirmOpenDialog() {
        if (isActivityUnavailable()) {
            return;
        }
        String vipName = vipData.getName();
        String msg = "确定需要开通" + vipName + "贵族吗？将会给您带来损失哦！";
        CommonDialog commonDialog = new CommonDialog(getActivity(), "", msg);
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                // Runs the same balance checks as a direct purchase; since the tapped tier differs
                // from the user's, it is priced at the first price.
                purchaseVip();
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    //提示拥有更高等级身份
    private void showExistingVipDialog() {
        if (isActivityUnavailable()) {
            return;
        }
        String oldName = userVipInfo.getName();
        String newName = vipData.getName();
        String msg = "您已拥有" + oldName + "贵族身份，" + "等" + oldName + "贵族身份到期才能开通贵族" + newName;
        // Informational only: both buttons just close it and no purchase follows.
        CommonDialog commonDialog = new CommonDialog(getActivity(), "", msg, true);
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    //弹框--开通/续费成功
    private void showPaySuccessDialog() {
        if (isActivityUnavailable()) {
            return;
        }
        StringBuilder msg = new StringBuilder();
        msg.append("恭喜您")
                .append("\n")
                .append(vipData.getName())
                .append("贵族")
                .append(isSameVipLevel() && isVipActive() ? "续费成功" : "开通成功！");
        // Both buttons only dismiss; the data refresh is triggered separately by
        // notifyHomeActivity in the result observer.
        CommonPaySuccessDialog commonDialog = new CommonPaySuccessDialog(getActivity(), msg.toString());
        commonDialog.setSureOrCancelListener(new CommonPaySuccessDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.show();
    }

    private void showActionDialog(String title, String content) {
        if (isActivityUnavailable()) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(getActivity(), title, content);
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                // Confirming opens the wallet screen through RouterIntent; cancelling only closes
                // the dialog.
                RouterIntent.openWallet(getActivity());
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    //支付
    private void purchaseVip() {
        // 余额判断
        long balance = StringParser.toLong(userVipInfo.getBalance());
        // Both balances are in hundredths while prices are whole units, hence the ×100 on prices.
        // The total balance must cover the price, and so must the recharged part, before payment
        // is offered.
        long giveMasonry = StringParser.toLong(userVipInfo.getTopUpBalance());
        long firstPrice = StringParser.toLong(vipData.getFirstPrice()) * 100;
        long renewalPrice = StringParser.toLong(vipData.getRenewalPrice()) * 100;
        // Renewal pricing applies only when the user holds this tier unexpired. Example: a first
        // price of "50" becomes 5000; a balance of 6000 with a recharged 4000 passes the first
        // check but fails the second and shows the recharged-shortfall message, while a balance of
        // 4000 shows the insufficient-balance message.
        if (isSameVipLevel() && isVipActive()) {
            //当前球钻>=续费价格
            if (balance >= renewalPrice) {
                //当前可用球钻(即充值球钻)>=续费价格
                if (giveMasonry >= renewalPrice) {
                    showConfirmPayDialog();
                } else {
                    showRechargeDialog("充值球钻不足,非充值球钻仅能赠送礼物");
                }
            } else {
                showRechargeDialog("球钻余额不足,请前往充值");
            }
        } else {
            //当前球钻>=开通价格
            if (balance >= firstPrice) {
                //当前可用球钻(即充值球钻)>=开通价格
                if (giveMasonry >= firstPrice) {
                    showConfirmPayDialog();
                } else {
                    showRechargeDialog("充值球钻不足,非充值球钻仅能赠送礼物");
                }
            } else {
                showRechargeDialog("球钻余额不足,请前往充值");
            }
        }
    }

}
