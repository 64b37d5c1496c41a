/*
 * Screen that turns a ticket balance ("张" units) into an exchanged amount at a rate supplied by
 * the server. initView reads the balance passed through the route, and initData shows it and asks
 * MemberVM for the exchange privilege detail. The changeQuanYi observer fills in the rate, limits
 * and remaining quotas when that detail arrives. Typing in the amount field previews the result,
 * the exchange button validates and submits it, and the changeResult observer subtracts the spent
 * tickets and reloads the detail. These paths share ticketCount, exchangeRate and quanyiBean, and
 * initView must create disposables before bindEvent adds subscriptions to it.
 */
package com.mitebex.mobile1.user.ui.member.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.helper.span.TextSpanHelper;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.manager.RouteManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.databinding.QZmBinding;
import com.mitebex.mobile1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanQuanyiBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanResultiBean;
import com.mitebex.mobile1.user.ui.member.vm.MemberVM;
import com.mitebex.mobile1.user.utils.SpanUtils;
import com.mitebex.mobile1.widget.pushView.NoticeManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.player.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

@Route(path = "/USER/MemberChangeQiuzhuanActivity")
public class MemberChangeQiuzhuanActivity extends BaseRefreshActivity {
    /**
     * Raw balance string from the route extra, set by RouteManager.INSTANCE.inject in initView; it
     * is parsed into ticketCount and also formatted for display in initData.
     */
    @Autowired
    public String qiupiaoCount;
    /**
     * Number of tickets per single unit of the exchanged amount, shown as "rate:1"; zero forces
     * every computed amount to 0 instead of dividing.
     */
    private int exchangeRate;//兑换比例
    /**
     * Holds ticketCount / exchangeRate computed in integer arithmetic and then widened, so 25
     * tickets at rate 10 give 2.0, not 2.5.
     */
    private float convertedAmount;//兑换后的数额
    private QZmBinding binding;
    private MemberVM viewModel;
    private MemberQiupiaoChangeQiuzuanQuanyiBean quanyiBean;
    /**
     * Current ticket balance; it stays 0 when qiupiaoCount cannot be parsed and is reduced by each
     * successful exchange.
     */
    private int ticketCount = 0;
    /**
     * Created in initView and disposed in onDestroy; it holds the text-change and click
     * subscriptions made in bindEvent.
     */
    private CompositeDisposable disposables;
    private final static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * 格式化钱数
     */
    public static String formatAmount(float f) {
        // An exact zero prints as "0", while any other value gets two decimals, e.g. 2.5 → "2.50"
        // and 0.004 → "0.00".
        if (Float.compare(f, 0f) == 0) {
            return "0";
        } else {
            return new DecimalFormat("#0.00").format(f);
        }
    }

    @Override
    protected void bindEvent() {
        // Runs for each privilege-detail load, both the first one from initData and the reload
        // after a successful exchange, and repaints every quota field from the new bean.
        viewModel.changeQuanYi.observe(this, new Observer<LiveDataResult<MemberQiupiaoChangeQiuzuanQuanyiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQiupiaoChangeQiuzuanQuanyiBean> memberQiupiaoChangeQiuzuanQuanyiBeanLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();

                try {
                    // The bean is stored even on failure, so the text-change check later reads
                    // whatever this result carried, possibly null.
                    quanyiBean = memberQiupiaoChangeQiuzuanQuanyiBeanLiveDataResult.getData();

                    if (memberQiupiaoChangeQiuzuanQuanyiBeanLiveDataResult.isSuccessed() && quanyiBean != null) {
                        exchangeRate = quanyiBean.getExchangeRate();

                        binding.p.setText("有效球票流水达到" + quanyiBean.getLimitFlow() + "以上时，才允许兑换");

                        // The input field is only enabled when the rate is non-zero; with a zero
                        // rate its enabled state is left as it was.
                        if (exchangeRate == 0) {
                            convertedAmount = 0;
                        } else {
                            convertedAmount = ticketCount / exchangeRate;
                            binding.d.setEnabled(true);
                        }

                        String s1 = formatAmount(convertedAmount);
                        binding.l.getBinding().b.setText(s1);

                        binding.s.setText(exchangeRate + ":" + "1");

                        int effectFlow = quanyiBean.getEffectFlow();
                        // The colour threshold is a fixed 5000, separate from getLimitFlow, which
                        // the input check compares against.
                        if (effectFlow >= 5000) {
                            binding.n.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                        } else {
                            binding.n.setTextColor(Color.parseColor("#E82D2D"));
                        }
                        binding.n.setText(effectFlow + "");

                        // Shows allowed times and remaining times as "allowed/remaining"; the part
                        // after the slash is recoloured below.
                        binding.m.setText(quanyiBean.getAllowedTimes() + "/" + quanyiBean.getRemainTimes());

                        String allowedWalletAmountS = "0";
                        String remainWalletAmountS = "0";
                        // If a wallet getter throws, both amounts keep their "0" default, so the
                        // text still reads "0/0".
                        try {
                            float allowedWalletAmount = quanyiBean.getAllowedWalletAmount();
                            float remainWalletAmount = quanyiBean.getRemainWalletAmount();

                            allowedWalletAmountS = formatAmount(allowedWalletAmount);
                            remainWalletAmountS = formatAmount(remainWalletAmount);
                        } catch (Exception e) {
                            // 取值失败时保持默认值 0
                        }

                        binding.o.setText(allowedWalletAmountS + "/" + remainWalletAmountS);

                        // Colours only the text after the slash: for "3/0" the span runs from
                        // indexOf("/") + 1 = 2 to length 3, painting "0" red when no times remain
                        // and in the theme colour otherwise.
                        if (quanyiBean.getRemainTimes() <= 0) {
                            if (!TextUtils.isEmpty(binding.m.getText()) && binding.m.getText().toString().contains("/")) {
                                SpanUtils.Companion.with(binding.m).setForegroundColor(Color.RED, binding.m.getText().toString().indexOf("/") + 1, binding.m.getText().length()).apply();
                            }
                        } else {
                            if (!TextUtils.isEmpty(binding.m.getText()) && binding.m.getText().toString().contains("/")) {
                                SpanUtils.Companion.with(binding.m).setForegroundColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color), binding.m.getText().toString().indexOf("/") + 1, binding.m.getText().length()).apply();
                            }
                        }

                        // Same slash-based recolouring for the wallet amounts, red when the
                        // remaining wallet amount is zero or negative.
                        if (quanyiBean.getRemainWalletAmount() <= 0) {
                            if (!TextUtils.isEmpty(binding.o.getText()) && binding.o.getText().toString().contains("/")) {
                                SpanUtils.Companion.with(binding.o).setForegroundColor(Color.RED, binding.o.getText().toString().indexOf("/") + 1, binding.o.getText().length()).apply();
                            }
                        } else {
                            if (!TextUtils.isEmpty(binding.o.getText()) && binding.o.getText().toString().contains("/")) {
                                SpanUtils.Companion.with(binding.o).setForegroundColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color), binding.o.getText().toString().indexOf("/") + 1, binding.o.getText().length()).apply();
                            }
                        }
                    } else {
                        showPageError(memberQiupiaoChangeQiuzuanQuanyiBeanLiveDataResult.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Any exception while filling the views also shows the error page, using the
                    // result's own error message.
                    showPageError(memberQiupiaoChangeQiuzuanQuanyiBeanLiveDataResult.getErrorMsg());
                    e.printStackTrace();
                }

            }
        });
        // Handles the response to exchangeQiuzuan and also dismisses the loading dialog shown by
        // the exchange button.
        viewModel.changeResult.observe(this, new Observer<LiveDataResult<MemberQiupiaoChangeQiuzuanResultiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQiupiaoChangeQiuzuanResultiBean> memberQiupiaoChangeQiuzuanResultiBeanLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                try {
                    // Reloading the privilege detail makes the changeQuanYi observer refresh the
                    // remaining times and wallet amounts after the exchange.
                    if (memberQiupiaoChangeQiuzuanResultiBeanLiveDataResult != null && memberQiupiaoChangeQiuzuanResultiBeanLiveDataResult.isSuccessed()) {
                        //重新刷新权益数量
                        viewModel.loadExchangePrivilegeDetail();
                        //兑换成功时，推送变更
                        NoticeManager.getInstance().notifyChange();

                        // The field must be parsed before it is cleared below, because parsing ""
                        // would throw and leave ticketCount unchanged; e.g. a balance of 120 minus
                        // 30 leaves 90.
                        int integer = Integer.parseInt(binding.d.getText().toString());
                        ticketCount = ticketCount - integer;
                        //兑换成功 更新球票数量
                        binding.d.setText("");
                        setCountAndUnit(NumberFormat.formatCount(ticketCount));
                        // Uses the same integer division as the first load, so 90 tickets at rate
                        // 10 show "9.00".
                        convertedAmount = exchangeRate == 0 ? 0 : ticketCount / exchangeRate;
                        String s1 = formatAmount(convertedAmount);
                        binding.l.getBinding().b.setText(s1);
                    } else {
                        ToastUtils.show(memberQiupiaoChangeQiuzuanResultiBeanLiveDataResult.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens the prize history screen through the route manager with a request code.
        binding.c.getRightTextView().setOnClickListener(v -> {
            RouteManager.navigateWithRequestCode(this, "/USER/PrizeHistoryActivity");
        });

        binding.c.setListener((v, position, data) -> onTopBarAction(v, position, data));

        // RxTextView.textChanges also emits the field's current text on subscribe, so this runs
        // once right away with the initial, usually empty, value.
        Disposable disposable = RxTextView.textChanges(binding.d).subscribe(cs -> {
            // Empty text, including the text left after each clear below, is ignored so the
            // clearing does not loop.
            if (TextUtils.isEmpty(cs)) {
                return;
            }
            try {
                // Input is only allowed while remaining times and remaining wallet amount are
                // positive and effect flow is at least the limit flow; before the detail arrives
                // quanyiBean is null, so this throws, the catch logs it and the typed text stays.
                if (!(quanyiBean.getRemainTimes() <= 0 || quanyiBean.getEffectFlow() < quanyiBean.getLimitFlow() || quanyiBean.getRemainWalletAmount() <= 0)) {
                    String s = cs.toString();

                    // A lone "0" passes, but "05" or "00" clears the field and shows a toast.
                    if (s.length() > 1 && s.startsWith("0")) {
                        binding.d.setText("");
                        ToastUtils.show( "数字不能以0开头，请重新输入");
                        return;
                    }

                    float f2;
                    String s1 = cs.toString().trim();

                    // The preview uses float division, unlike convertedAmount: "25" at rate 10
                    // shows "2.50" in binding.t, and a zero rate shows "0".
                    if (exchangeRate == 0) {
                        f2 = 0;
                    } else {
                        f2 = Float.parseFloat(s1) / exchangeRate;
                    }

                    String s2 = formatAmount(f2);
                    binding.t.setText(s2);
                } else {
                    // Clearing triggers another emission with empty text, which the early return
                    // swallows.
                    binding.d.setText("");
                    ToastUtils.show( "不满足条件，暂时不能兑换");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        disposables.add(disposable);

        // throttleFirst passes the first tap and drops further taps for the next 2 seconds, which
        // limits repeat submissions while a request is in flight.
        Disposable disposable1 = RxView.clicks(binding.b).throttleFirst(2, TimeUnit.SECONDS).subscribe(it -> {
            try {
                // This local string hides the ticketCount field, which only changes in the
                // changeResult observer once the server confirms.
                String ticketCount = binding.d.getText().toString();
                // Empty or non-numeric text throws NumberFormatException here, and the catch drops
                // the tap without a request.
                int ticketCountF = Integer.parseInt(ticketCount);

                // Single-digit input is rejected, which also rules out "0", and the amount must
                // divide by 10: "20" passes, while "25" and "5" show the toast.
                if (ticketCount.length() == 1 || ticketCountF % 10 != 0) {
                    ToastUtils.show( "兑换数量必须是10的倍数");
                    return;
                }



                // The loading dialog stays up until one of the observers calls hideDialogLoading.
                showDialogLoading(getString(R.string.n));
                viewModel.exchangeQiuzuan(ticketCountF, exchangeRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        disposables.add(disposable1);
    }

    /**
     * Title bar action at position 2 closes the screen; every other position is ignored.
     */
    private void onTopBarAction(View v, int position, final String data) {
        switch (position) {
            case 2:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Shows the injected balance split into number and unit; the balance text gets the
        // converted amount's placeholder "0.00" until the detail loads.
        setCountAndUnit(NumberFormat.formatCount(StringParser.toInt(qiupiaoCount)));
        binding.l.getBinding().c.setImageResource(R.drawable.e_yh);
        binding.l.getBinding().b.setText("0.00");
        binding.l.getBinding().d.setText("个");
        // Starts the privilege-detail request, whose answer is handled by the changeQuanYi
        // observer in bindEvent.
        viewModel.loadExchangePrivilegeDetail();
    }

    @Override
    protected void initImmersionBar() {
        // Night mode asks for light status-bar text; both branches end with a transparent status
        // bar and navigation bar.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                    .init();
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        // Injection must come first so that qiupiaoCount holds the route extra before it is parsed
        // below.
        RouteManager.INSTANCE.inject(this);
        binding.l.getBinding().b.setTypeface(TextSpanHelper.getTypeface());
        binding.l.getBinding().b.setText("0.00");
        binding.k.getBinding().b.setTypeface(TextSpanHelper.getTypeface());
        binding.k.getBinding().b.setText("0.00");

        disposables = new CompositeDisposable();
        // A missing or non-numeric extra makes parseInt throw, and ticketCount then stays 0.
        try {
            ticketCount = Integer.parseInt(qiupiaoCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When a non-default skin is active, the drawables of these three text views are tinted
        // with the translucent white colour.
        if (!SkinCompatResources.getInstance().isDefaultSkin()) {
            binding.p.setCompoundDrawableTintList(getColorStateList(R.color.color_66ffffff));
            binding.q.setCompoundDrawableTintList(getColorStateList(R.color.color_66ffffff));
            binding.r.setCompoundDrawableTintList(getColorStateList(R.color.color_66ffffff));
        }
    }

    /**
     * Splits a formatted count into number and unit: "1.5万" becomes "1.5" with "万张", and "800"
     * keeps "张"; any "万" in the string makes it drop the final character.
     */
    private void setCountAndUnit(String s) {
        String s0 = s;
        String s1 = "张";
        if (s.contains("万")) {
            s0 = s.substring(0, s.length() - 1);
            s1 = "万张";
        }
        binding.k.getBinding().b.setText(s0);
        binding.k.getBinding().d.setText(s1);
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the text-change and click subscriptions so they no longer touch the
        // released views.
        this.disposables.dispose();
    }

    @Override
    public View viewBindRootView() {
        // Every binding field used by the other methods depends on this inflation having run
        // first.
        binding = QZmBinding.inflate(this.getLayouInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
