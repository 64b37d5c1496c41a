/*
 * Decides whether pages use the European Cup style. It needs both the app-level showEuropeanCup
 * switch and SkinUpdateManager's custom-skin flag. init loads the server skin list only while the
 * switch is on.
 */
package com.mitebex.mobile1.manager;

import android.app.Activity;

import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.skin.SkinUpdateManager;

/**
 * 欧洲杯皮肤：打开欧洲杯时，服务端下发的皮肤包生效期间，主页、直播页用欧洲杯样式（顶部插图、加高的底部栏）。
 */
public class EcupSkinManager {

    private static volatile EcupSkinManager instance;

    private EcupSkinManager() {
    }

    public static EcupSkinManager getInstance() {
        if (instance == null) {
            synchronized (EcupSkinManager.class) {
                if (instance == null) {
                    instance = new EcupSkinManager();
                }
            }
        }
        return instance;
    }

    /** 主页创建时：打开欧洲杯时先拿服务端皮肤列表，皮肤页和皮肤更新都用得上 */
    public void init(Activity activity) {
        if (isEcupOpen()) {
            SkinUpdateManager.getInstance().loadSkinList();
        }
    }

    /** 是否用欧洲杯样式 */
    public boolean isEcupSkin() {
        // Both flags are read on each call, so the result follows later changes to either one.
        return isEcupOpen() && SkinUpdateManager.getInstance().isCustomSkin();
    }

    private static boolean isEcupOpen() {
        return AppContext.getBaseApplication().showEuropeanCup();
    }
}
