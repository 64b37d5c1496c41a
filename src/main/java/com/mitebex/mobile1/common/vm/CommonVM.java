/*
 * A ViewModel exposing LiveDataWrap fields for app-wide data such as ads, wallet, balance, version
 * and tab config. Its one request method, commitAppStart, reports app start and only logs the
 * result. The nested parser classes are empty subclasses that fix the generic type argument of
 * RxHttp's ResponseParser or ResponseListParser so it can be read at runtime.
 */
package com.mitebex.mobile1.common.vm;

import android.app.Application;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.data.bean.CheckAuthRes;
import com.mitebex.mobile1.common.data.bean.CheckRoomInfo;
import com.mitebex.mobile1.common.data.bean.CommonAdv;
import com.mitebex.mobile1.common.data.bean.IntegralBalance;
import com.mitebex.mobile1.common.data.bean.Marquee;
import com.mitebex.mobile1.common.data.bean.TabConfigRes;
import com.mitebex.mobile1.common.data.bean.ULResult;
import com.mitebex.mobile1.common.data.bean.VersionInfo;
import com.mitebex.mobile1.common.data.bean.WalletInfo;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonVM extends BaseViewModel {
    public LiveDataWrap<List<CommonAdv>> advList = new LiveDataWrap<>();
    public LiveDataWrap<String> startResult = new LiveDataWrap<>();
    public LiveDataWrap<WalletInfo> walletInfo = new LiveDataWrap<>();
    public LiveDataWrap<IntegralBalance> integralBalance = new LiveDataWrap<>();
    public LiveDataWrap<CheckAuthRes> checkAuth = new LiveDataWrap<>();
    public LiveDataWrap<String> extraResult = new LiveDataWrap<>();
    public LiveDataWrap<ULResult> ulResult = new LiveDataWrap<>();
    public LiveDataWrap<VersionInfo> versionInfo = new LiveDataWrap<>();
    public LiveDataWrap<TabConfigRes> tabConfig = new LiveDataWrap<>();
    public LiveDataWrap<List<Marquee>> marqueeList = new LiveDataWrap<>();
    public LiveDataWrap<CheckRoomInfo> checkRoomInfo = new LiveDataWrap<>();

    public CommonVM(Application application) {
        super(application);
    }

    /**
     * 上报APP启动
     */
    public void commitAppStart() {
        // The response only goes to the log. startResult and the other fields are not touched
        // here.
        Disposable disposable = getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + "/uc/api/finish/open/app"))
                .asParser(new AppStartResponseParser())
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Logan.log("commitAppStart", response);
                }, new CommonErrorDelegate());
        onScopeStart(disposable);
    }

    private static void logAppStartFailure(ErrorInfo errorInfo) {
        Logan.log("commitAppStart", errorInfo);
    }

    /**
     * Public static so that an error handler outside this class can log an app-start failure
     * without a VM instance.
     */
    public static void dispatchAppStartError(ErrorInfo errorInfo) {
        logAppStartFailure(errorInfo);
    }

    /**
     * Each empty subclass exists only so that the parser can read its concrete type argument at
     * runtime, in the same way as the anonymous new ResponseParser<T>() {} used elsewhere.
     */
    static class AppStartResponseParser extends ResponseParser<String> {
    }

    static class CheckRoomInfoParser extends ResponseParser<CheckRoomInfo> {
    }

    /**
     * The list parsers produce a List of the element type instead of a single object.
     */
    static class CommonAdvListParser extends ResponseListParser<CommonAdv> {
    }

    static class StringResponseParser extends ResponseParser<String> {
    }

    static class WalletInfoParser extends ResponseParser<WalletInfo> {
    }

    static class IntegralBalanceParser extends ResponseParser<IntegralBalance> {
    }

    static class SecondStringResponseParser extends ResponseParser<String> {
    }

    static class CheckAuthResParser extends ResponseParser<CheckAuthRes> {
    }

    static class MarqueeListParser extends ResponseListParser<Marquee> {
    }
}
