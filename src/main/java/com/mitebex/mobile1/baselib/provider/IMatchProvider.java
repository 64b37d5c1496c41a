/*
 * Declares an ARouter provider service for match data: preloads by list, id or type return a
 * PreloaderResult, while refresh, reload and cache clearing return nothing.
 */
package com.mitebex.mobile1.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bfw.lib.preloader.entity.PreloaderResult;

/**
 * <p>
 * 作用：赛事数据模块
 * <p>
 */
public interface IMatchProvider extends IProvider {

    void refreshMatches();

    PreloaderResult preloadMatchList();

    PreloaderResult preloadMatchById(long matchId);

    PreloaderResult preloadMatchByType(int matchType);

    void clearMatchCache();

    void reloadMatches();
}
