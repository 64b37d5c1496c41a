/*
 * Declares an ARouter provider service that preloads live data in five separate steps, each
 * returning its own PreloaderResult.
 */
package com.mitebex.mobile1.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bfw.lib.preloader.entity.PreloaderResult;

public interface ILiveProvider extends IProvider {

    PreloaderResult preloadLiveBase();

    PreloaderResult preloadLiveItems();

    PreloaderResult preloadLiveGroup();

    PreloaderResult preloadLiveIndex();

    PreloaderResult preloadLiveExtra();
}
