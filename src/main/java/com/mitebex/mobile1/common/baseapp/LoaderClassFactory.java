/*
 * Every method takes no arguments and returns a page's class name as a String, so callers can open
 * that page by name instead of by class reference.
 */
package com.mitebex.mobile1.common.baseapp;

/**
 * 由应用模块提供各页面的类名，供不直接依赖这些页面的模块按名字打开它们。
 */
public interface LoaderClassFactory {

    String loadMainActivity();

    String loadPCLiveActivity();

    String loadFootballMatchActivity();

    String loadBasketballMatchActivity();

    String loadTennisballMatchActivity();

    String loadBaseballMatchActivity();

    String loadLolDetailActivity();

    String loadDotaDetailActivity();

    String loadKogDetailActivity();

    String loadCsDetailActivity();

    String loadNewsTextDetailActivity();

    String loadNewsTextDetailActivityLollipop();

    String loadNewsVideoDetailActivity();

    String loadMaterialDetailActivity();
}
