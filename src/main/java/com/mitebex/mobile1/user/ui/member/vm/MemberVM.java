/*
 * Fetches member data over HTTP and publishes each result into its own LiveDataWrap for observers.
 * Every load method builds an RxHttp request from a MemberConstant path passed through buildUrl
 * and wraps it with getRxHttp. The request runs on the io scheduler, the result is delivered on
 * the Android main thread, and the subscription is handed to onScopeStart. Success goes to a
 * private onXLoaded that calls setData. Failure goes to a per-endpoint OnError listener, which
 * calls a static handleXError here, which calls the private onXError to set the code and message.
 * buildApplicationItems only assembles a menu list from config flags and sends no request.
 */
package com.mitebex.mobile1.user.ui.member.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.member.bean.MemberApplicationBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberDoneTaskBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberLevelBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanQuanyiBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanResultiBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberQuanYiBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberUnDoneTaskBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * Each LiveDataWrap field below is written only by its own onXLoaded and onXError pair, so every
 * field carries the latest result or error of exactly one request.
 */
public class MemberVM extends BaseViewModel {
    // region done tasks
    public LiveDataWrap<List<MemberDoneTaskBean>> doneTasks = new LiveDataWrap<>();
    /**
     * Runs on the main thread because every chain observes on AndroidSchedulers.mainThread().
     * Receives the list parsed by loadDoneTasks.
     */
    private void onDoneTasksLoaded(List<MemberDoneTaskBean> node) {
        doneTasks.setData(node);
    }
    /**
     * Reached only through DoneTaskErrorListener and handleDoneTasksError. It copies the code and
     * message out of ErrorInfo rather than storing the object.
     */
    private void onDoneTasksError(ErrorInfo errorInfo) {
        doneTasks.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    //endregion
    // region unfinished
    public LiveDataWrap<MemberUnDoneTaskBean> unDoneTasks = new LiveDataWrap<>();
    /**
     * Receives a single bean from loadUnDoneTasks, not a list, because that request uses
     * ResponseParser rather than ResponseListParser.
     */
    private void onUnDoneTasksLoaded(MemberUnDoneTaskBean node) {
        unDoneTasks.setData(node);
    }
    private void onUnDoneTasksError(ErrorInfo errorInfo) {
        unDoneTasks.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    //endregion
    // region level
    public LiveDataWrap<MemberLevelBean> level = new LiveDataWrap<>();
    /**
     * Fed by loadLevel, which sends nothing while the user is logged out, so in that case this
     * field keeps its previous value.
     */
    private void onLevelLoaded(MemberLevelBean node) {
        level.setData(node);
    }
    private void onLevelError(ErrorInfo errorInfo) {
        level.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    //endregion
    // region quanyi
    public LiveDataWrap<MemberQuanYiBean> quanYi = new LiveDataWrap<>();
    /**
     * Fed by loadQuanYi from privilegeUrl.
     */
    private void onQuanYiLoaded(MemberQuanYiBean node) {
        quanYi.setData(node);
    }
    private void onQuanYiError(ErrorInfo errorInfo) {
        quanYi.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    //endregion
    // region changeQuanyi
    public LiveDataWrap<MemberQiupiaoChangeQiuzuanQuanyiBean> changeQuanYi = new LiveDataWrap<>();
    /**
     * Fed by loadExchangePrivilegeDetail, not by loadQuanYi; the two privilege beans come from
     * different endpoints.
     */
    private void onChangeQuanYiLoaded(MemberQiupiaoChangeQiuzuanQuanyiBean node) {
        changeQuanYi.setData(node);
    }
    private void onChangeQuanYiError(ErrorInfo errorInfo) {
        changeQuanYi.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    //endregion
    // region rules
    public LiveDataWrap<List<MemberQuanRuleAndShuomingBean>> rules = new LiveDataWrap<>();
    /**
     * Fed by loadRules with the list parsed from privilegeDescriptionUrl.
     */
    private void onRulesLoaded(List<MemberQuanRuleAndShuomingBean> node) {
        rules.setData(node);
    }
    private void onRulesError(ErrorInfo errorInfo) {
        rules.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    //endregion
    // region change result
    public LiveDataWrap<MemberQiupiaoChangeQiuzuanResultiBean> changeResult = new LiveDataWrap<>();
    /**
     * Fed by exchangeQiuzuan, the only POST request in this class.
     */
    private void onChangeResultLoaded(MemberQiupiaoChangeQiuzuanResultiBean node) {
        changeResult.setData(node);
    }
    private void onChangeResultError(ErrorInfo errorInfo) {
        changeResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
    //endregion
    // region change history
    public LiveDataWrap<MemberQiupiaoChangeQiuzuanHistoryiBean> changeHistory = new LiveDataWrap<>();
    /**
     * Receives one page per call from loadExchangeHistory and passes it to setData as is; nothing
     * here merges it with earlier pages.
     */
    private void onChangeHistoryLoaded(MemberQiupiaoChangeQiuzuanHistoryiBean node) {
        changeHistory.setData(node);
    }
    private void onChangeHistoryError(ErrorInfo errorInfo) {
        changeHistory.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
    //endregion

    public MemberVM(@NonNull Application application) {
        // The Application goes straight to BaseViewModel; no request starts until a load method is
        // called.
        super(application);
    }

    public void loadExchangePrivilegeDetail() {
        // The empty braces create an anonymous ResponseParser subclass, so the generic bean type
        // survives erasure and the parser can read it. The result lands in changeQuanYi.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.exchangePrivilegeDetailUrl)))
                .asParser(new ResponseParser<MemberQiupiaoChangeQiuzuanQuanyiBean>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangeQuanYiLoaded, new ChangeQuanYiErrorListener(this))
        );
    }

    public void loadUnDoneTasks() {
        // A GET with no parameters. Success goes to unDoneTasks and failure goes to
        // UnDoneTaskErrorListener.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.unfinishedTaskUrl)))
                .asParser(new ResponseParser<MemberUnDoneTaskBean>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnDoneTasksLoaded, new UnDoneTaskErrorListener(this))
        );
    }

    /**
     * Sends both ints as fields of a JSON body, for example exchangeQiuzuan(100, 10) posts
     * exchangeAmount 100 and exchangeRate 10. No range check is done on either value here.
     */
    public void exchangeQiuzuan(int exchangeAmount, int exchangeRate) {
        // Unlike the GET loaders, this one calls asResponse with the bean class directly, so it
        // needs no anonymous parser subclass.
        onScopeStart(getRxHttp(RxHttp.postJson(MemberConstant.buildUrl(MemberConstant.exchangeUrl)))
                .add("exchangeAmount", exchangeAmount)
                .add("exchangeRate", exchangeRate)
                .asResponse(MemberQiupiaoChangeQiuzuanResultiBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangeResultLoaded, new ChangeResultErrorListener(this))
        );
    }

    /**
     * Only pageNum varies and the page size is fixed at 20, so loadExchangeHistory(3) sends
     * pageNum=3 and pageSize=20 as query parameters.
     */
    public void loadExchangeHistory(int pageNum) {
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.exchangeHistoryUrl)))
                .add("pageNum", pageNum)
                .add("pageSize", 20)
                .asParser(new ResponseParser<MemberQiupiaoChangeQiuzuanHistoryiBean>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangeHistoryLoaded, new ChangeHistoryErrorListener(this))
        );
    }

    public void loadRules() {
        // ResponseListParser yields a List, which matches the List type of rules.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.privilegeDescriptionUrl)))
                .asParser(new ResponseListParser<MemberQuanRuleAndShuomingBean>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRulesLoaded, new RulesErrorListener(this))
        );
    }

    /**
     * 获取已完成任务
     */
    public void loadDoneTasks() {
        // Also parsed as a list, unlike loadUnDoneTasks, which yields a single bean.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.finishedTaskUrl)))
                .asParser(new ResponseListParser<MemberDoneTaskBean>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDoneTasksLoaded, new DoneTaskErrorListener(this))
        );
    }

    /**
     * 加载当前的会员信息
     */
    public void loadLevel() {
        // Returns silently when logged out: no request is sent, no error is posted, and level is
        // left unchanged.
        if (!LoginManager.isLoggedIn()) return;
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.levelUrl)))
                .asParser(new ResponseParser<MemberLevelBean>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLevelLoaded, new LevelErrorListener(this))
        );
    }

    /**
     * Returns a new list on each call, with one entry for each enabled config flag in the fixed
     * order below. If every flag is off, the list is empty.
     */
    public List<MemberApplicationBean> buildApplicationItems() {
        // The ids given are 0, 4 and 6 to 11, which are not consecutive. Because entries can be
        // skipped, an item's list index need not match its id.
        List<MemberApplicationBean> items = new ArrayList<>();
        if (BaseConfig.isEnabled(ConfigId.myMember()))
            items.add(new MemberApplicationBean(0, R.drawable.h_c4, "我的会员"));
        if(BaseConfig.isEnabled(ConfigId.activityCenter()))
            items.add(new MemberApplicationBean(4, R.drawable.h_ds, "活动中心"));
        if(BaseConfig.isEnabled(ConfigId.hornHistory()))
            items.add(new MemberApplicationBean( 6, R.drawable.h_dl, "喇叭历史"));
        if(BaseConfig.isEnabled(ConfigId.wealthLevel()))
            items.add(new MemberApplicationBean( 7,R.drawable.h_d0, "财富等级"));
        if(BaseConfig.isEnabled(ConfigId.commonProblems()))
            items.add(new MemberApplicationBean( 8,R.drawable.h_dy, "常见问题"));
        if(BaseConfig.isEnabled(ConfigId.myAnchor()))
            items.add(new MemberApplicationBean( 9,R.drawable.e_37, "我的主播"));
        if(BaseConfig.isEnabled(ConfigId.myReservation()))
            items.add(new MemberApplicationBean( 10,R.drawable.e_3m, "我的预约"));
        if(BaseConfig.isEnabled(ConfigId.myTips()))
            items.add(new MemberApplicationBean( 11,R.drawable.e_34, "我的有料"));
        return items;
    }

    public void loadQuanYi() {
        // Results go to quanYi, and failures go through QuanYiErrorListener.
        onScopeStart(getRxHttp(RxHttp.get(MemberConstant.buildUrl(MemberConstant.privilegeUrl)))
                .asParser(new ResponseParser<MemberQuanYiBean>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQuanYiLoaded, new QuanYiErrorListener(this))
        );
    }

    // Entry points used by the error listeners
    public static void handleChangeQuanYiError(MemberVM vm, ErrorInfo info) {
        // The listener classes cannot call the private onXError methods, so each one reaches them
        // through one of these public static methods, which take the target MemberVM.
        vm.onChangeQuanYiError(info);
    }

    public static void handleLevelError(MemberVM vm, ErrorInfo info) {
        // Called by LevelErrorListener; puts the error into level.
        vm.onLevelError(info);
    }

    public static void handleQuanYiError(MemberVM vm, ErrorInfo info) {
        // Called by QuanYiErrorListener; puts the error into quanYi.
        vm.onQuanYiError(info);
    }

    public static void handleDoneTasksError(MemberVM vm, ErrorInfo info) {
        // Called by DoneTaskErrorListener; puts the error into doneTasks.
        vm.onDoneTasksError(info);
    }

    public static void handleUnDoneTasksError(MemberVM vm, ErrorInfo info) {
        // Called by UnDoneTaskErrorListener; puts the error into unDoneTasks.
        vm.onUnDoneTasksError(info);
    }

    public static void handleRulesError(MemberVM vm, ErrorInfo info) {
        // Called by RulesErrorListener; puts the error into rules.
        vm.onRulesError(info);
    }

    public static void handleChangeHistoryError(MemberVM vm, ErrorInfo info) {
        // Called by ChangeHistoryErrorListener; puts the error into changeHistory.
        vm.onChangeHistoryError(info);
    }

    public static void handleChangeResultError(MemberVM vm, ErrorInfo info) {
        // Called by ChangeResultErrorListener; puts the error into changeResult.
        vm.onChangeResultError(info);
    }
}
