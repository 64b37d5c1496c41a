package com.mitebex.mobile1.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.dialog.LoadingNewDialog;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.rxjava.rxlife.Scope;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import rxhttp.RxHttp;

/**
 * 所有 ViewModel 的基类。请求返回的 Disposable 交给 onScopeStart，ViewModel 销毁（onCleared）时统一取消，
 * 回调不会在页面关闭后再执行。
 */
public class BaseViewModel extends AndroidViewModel implements Scope {

    private static final BaseHttpApi HTTP_API = new BaseHttpApi();

    private final CompositeDisposable disposables = new CompositeDisposable();

    private LifecycleOwner owner;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onScopeStart(Disposable disposable) {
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
     * 请求失败的统一收尾：关掉加载框，交给调用方的回调，再把错误写进 LiveData。三者都可为 null。
     */
    @SuppressWarnings("unchecked")
    public static void handleLoadingError(LoadingNewDialog loadingDialog, Function1 errorCallback,
                                          LiveDataWrap liveData, ErrorInfo info) {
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
