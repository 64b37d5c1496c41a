/*
 * ViewModel base that ties each request started by its helpers to its own lifetime. Every chain
 * gets the common headers, is bound to this scope through RxLife so results arrive on the main
 * thread, and has its Disposable collected by onScopeStart. onCleared disposes them all and drops
 * the owner. The helpers differ in how results leave: getEntity and the first getEntityList write
 * into a LiveDataWrap, the second getEntityList calls the given functions, and post ignores the
 * outcome. handleLoadingError is a static helper that closes a loading dialog and reports one
 * error to a callback and a LiveData.
 */
package com.mitebex.mobile1.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.dialog.LoadingNewDialog;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.Scope;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import rxhttp.RxHttp;

/**
 * 所有 ViewModel 的基类。请求返回的 Disposable 交给 onScopeStart，ViewModel 销毁（onCleared）时统一取消，
 * 回调不会在页面关闭后再执行。
 */
public class BaseViewModel extends AndroidViewModel implements Scope {

    /**
     * Shared by all instances and used only by getRxHttp to add the common headers.
     */
    private static final BaseHttpApi HTTP_API = new BaseHttpApi();

    /**
     * clear() disposes everything added so far and leaves the container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set and read by callers; onCleared nulls it so a cleared ViewModel no longer refers to the
     * page.
     */
    private LifecycleOwner owner;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        // Null disposables are ignored.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * 给请求加上公共请求头（与各 HttpApi 的 getApi 相同）。
     */
    public <R extends RxHttp> R getRxHttp(R http) {
        return HTTP_API.getApi(http);
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        owner = null;
        super.onCleared();
    }

    /**
     * GET 基础地址 + path，参数为 params，信封里的 data 按 clazz 解析后写进 liveData；失败时写入错误。
     */
    public <T> void getEntity(Map<String, Object> params, String path, LiveDataWrap<T> liveData, Class<T> clazz) {
        // asResponse unwraps the server envelope into a T; success goes to setData, and any
        // failure is turned into an ErrorInfo whose code and message go to setError.
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + path)).addAll(params)
                .asResponse(clazz)
                .as(RxLife.<T>asOnMain(this))
                .subscribe(liveData::setData,
                        throwable -> {
                            ErrorInfo info = new ErrorInfo(throwable);
                            liveData.setError(info.getErrorCode(), info.getErrorMsg());
                        }));
    }

    /**
     * 同 getEntity，data 为数组。
     */
    public <T> void getEntityList(Map<String, Object> params, String path, LiveDataWrap<List<T>> liveData, Class<T> clazz) {
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + path)).addAll(params)
                .asResponseList(clazz)
                .as(RxLife.<List<T>>asOnMain(this))
                .subscribe(liveData::setData,
                        throwable -> {
                            ErrorInfo info = new ErrorInfo(throwable);
                            liveData.setError(info.getErrorCode(), info.getErrorMsg());
                        }));
    }

    /**
     * data 为数组：成功时交给 onSuccess（参数为 List），失败时交给 onError（参数为 rxhttp 的 ErrorInfo）。
     */
    @SuppressWarnings("unchecked")
    public <T> void getEntityList(Map<String, Object> params, String path, Function1 onSuccess, Function1 onError, Class<T> clazz) {
        // With raw Function1 types, the success argument is the List and the error argument is
        // rxhttp's own ErrorInfo, not the app ErrorInfo used elsewhere, so callers must cast to
        // those types.
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + path)).addAll(params)
                .asResponseList(clazz)
                .as(RxLife.<List<T>>asOnMain(this))
                .subscribe(list -> onSuccess.invoke(list),
                        throwable -> onError.invoke(new rxhttp.wrapper.entity.ErrorInfo(throwable))));
    }

    /**
     * POST（JSON）基础地址 + path，只发不收：结果与失败都不回调。
     */
    public void post(Map<String, Object> params, String path) {
        // params are sent as a JSON body; the empty callbacks also absorb errors, so a failed post
        // has no visible effect.
        onScopeStart(getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + path)).addAll(params)
                .asString()
                .as(RxLife.<String>asOnMain(this))
                .subscribe(body -> {
                }, throwable -> {
                }));
    }

    /**
     * 请求失败的统一收尾：关掉加载框，交给调用方的回调，再把错误写进 LiveData。三者都可为 null。
     */
    @SuppressWarnings("unchecked")
    public static void handleLoadingError(LoadingNewDialog loadingDialog, Function1 errorCallback,
                                          LiveDataWrap liveData, ErrorInfo info) {
        // The dialog is dismissed before either callback runs; info must not be null, since its
        // code and message are read.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (errorCallback != null) {
            errorCallback.invoke(info);
        }
        if (liveData != null) {
            liveData.setError(info.getErrorCode(), info.getErrorMsg());
        }
    }
}
