package com.mitebex.mobile1.baselib.web.interact;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * web本地API基类
 */
public interface BaseJsInterfaceProvider extends IProvider {
}
