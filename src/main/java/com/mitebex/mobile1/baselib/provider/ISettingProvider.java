/*
 * Declares an ARouter provider service that applies a single integer setting value.
 */
package com.mitebex.mobile1.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <p>
 * 作用：设置请求路由
 * <p>
 */
public interface ISettingProvider extends IProvider {
    void applySetting(int value);
}
