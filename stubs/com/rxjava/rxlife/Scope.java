// Stand-in for com.rxjava.rxlife.Scope (RxLife, not served): something that owns subscriptions and
// disposes them when it ends (the app's view models).
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {

    /**
     * 订阅开始时把 Disposable 交给作用域，作用域结束时由它取消
     */
    void onScopeStart(Disposable disposable);
}
