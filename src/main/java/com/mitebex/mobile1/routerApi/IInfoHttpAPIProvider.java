/*
 * Contract for loading a page of info items and a single item by numeric ID.
 */
package com.mitebex.mobile1.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mitebex.mobile1.common.callback.ScopeCallback;

public interface IInfoHttpAPIProvider extends IProvider {
    void loadInfo(int page, ScopeCallback callback);
    void loadInfoDetail(int id, ScopeCallback callback);
}
