/*
 * Loads per-channel, per-version menu visibility from the server, stores each Menu as JSON in an
 * MMKV file, and answers isMenuShown from a weak in-memory cache backed by that file. init must
 * run first: it switches NewConfigFile to the file for this channel and version and starts the
 * request, while loadState reports -1, 1 or 2. Once ChannelApkManager marks menus visible, every
 * lookup returns true.
 */
package com.mitebex.mobile1.config.api;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.config.ConfigId;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuConfigHelper {

    /**
     * Both keys include channel code and version name, so an upgrade or channel change starts with
     * a new file and no loaded flag.
     */
    private static final String fileNameKey = "file_name_01_" + AppUtils.getChannelCode() + "_" + AppUtils.getVersionName();
    private static final String loadedFlagKey = "sp_key_new_has_load_success" + AppUtils.getChannelCode() + "_" + AppUtils.getVersionName();

    /**
     * Weak references let Menu objects be collected; a cleared entry just causes a re-read and
     * re-parse from NewConfigFile.
     */
    private static Map<String, WeakReference<Menu>> menuCache = Collections.synchronizedMap(new HashMap<>());

    private MenuConfigHelper() {
    }

    private static final class InstanceHolder {
        static final MenuConfigHelper instance = new MenuConfigHelper();
    }

    public static MenuConfigHelper getInstance() {
        return InstanceHolder.instance;
    }

    //-1=加载中  1=加载成功  2=加载失败
    public final MutableLiveData<Integer> loadState = new MutableLiveData<>();

    private final Gson gson = new Gson();
    private final MenuConfigApi menuApi = new MenuConfigApi();

    /**
     * 判断该菜单是否显示
     */
    public boolean isMenuShown(String menuId) {
        return isMenuShownOrDefault(menuId, true);
    }

    /**
     * Lookup order is unlock flag, cache, then stored JSON. defaultShow is returned for an empty
     * id or a missing or unparsable entry; a stored entry shows only when isView is exactly "1",
     * e.g. "0" or "" hides it even with defaultShow true.
     */
    public boolean isMenuShownOrDefault(String menuId, boolean defaultShow) {
        if (ChannelApkManager.getInstance().isMenuVisible()) {
            return true;
        }
        if (!TextUtils.isEmpty(menuId)) {
            Menu menu = null;
            WeakReference<Menu> weakRef = menuCache != null ? menuCache.get(menuId) : null;
            if (weakRef != null) {
                menu = weakRef.get();
            }
            if (menu == null) {
                // Gives "" before init has switched to a file, so the default applies.
                String configJson = NewConfigFile.getInstance().getString(menuId);
                try {
                    if (!TextUtils.isEmpty(configJson)) {
                        menu = gson.fromJson(configJson, Menu.class);
                        if (menu != null) {
                            if (menuCache == null) menuCache = new HashMap<>();
                            menuCache.put(menuId, new WeakReference<>(menu));
                        }
                    }
                } catch (Exception e) {
                    Log.e("menuConfig", "isShow: ", e);
                }
            }
            if (menu != null) {
                // 1=显示
                return "1".equals(menu.getIsView());
            }
        }
        return defaultShow;
    }

    /**
     * 用户是否成功加载远程动态配置，使用本地缓存
     */
    public boolean hasLoadedSuccessfully() {
        return AndroidSpUtils.getBoolean(loadedFlagKey, false);
    }

    /**
     * F0 reports success without any request. Other channels wait for init_thirdsdk_key; while it
     * is false init returns and loadState keeps its previous value.
     */
    public void init() {
        if ("F0".equals(AppUtils.getChannelCode())) {
            loadState.setValue(1);
            return;
        }
        try {
            if (!AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
                return;
            }
            // setValue must run on the main thread, so init has to be called there; the callbacks
            // use postValue instead.
            loadState.setValue(-1);
            Logan.info("menuConfig", "init");
            NewConfigFile.getInstance().switchFile(fileNameKey);
            fetchMenuConfig();
        } catch (Exception e) {
            Log.e("menuConfig", "init: ", e);
            loadState.postValue(2);
        }
    }

    private void fetchMenuConfig() {
        menuApi.fetchMenuList(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                handleConfigResponse(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                loadState.postValue(2);
            }
        });
    }

    private void handleConfigResponse(String configJson) {
        try {
            NewConfigFile configFile = NewConfigFile.getInstance();
            List<Menu> menuList = new ArrayList<>();
            // An empty or {} reply wipes the stored file, so menus fall back to their defaults,
            // though weak cache entries may still answer until collected.
            if (TextUtils.isEmpty(configJson) || "{}".equals(configJson)) {
                configFile.clearAll();
            } else {
                MenuConfig config = gson.fromJson(configJson, MenuConfig.class);
                if (config != null) {
                    String isViewPicture = config.getIsViewPicture();
                    // 1=显示
                    if (!TextUtils.isEmpty(isViewPicture)) {
                        // The top-level isViewPicture flag is stored as a Menu under
                        // ConfigId.viewPicture(), so it is looked up like any other menu.
                        Menu picMenu = new Menu();
                        picMenu.setId(ConfigId.viewPicture());
                        picMenu.setIsView(isViewPicture);
                        menuList.add(picMenu);
                    }
                    //动态菜单隐藏显示配置
                    List<Menu> list = config.getList();
                    if (list != null && !list.isEmpty()) {
                        menuList.addAll(list);
                    }
                    if (!menuList.isEmpty()) {
                        for (Menu menu : menuList) {
                            if (menu != null) {
                                if (menuCache == null) menuCache = new HashMap<>();
                                menuCache.put(menu.getId(), new WeakReference<>(menu));
                            }
                        }
                    }
                }
            }
            // 1 is posted before the entries below are written; lookups made right away are served
            // by the cache filled above.
            loadState.postValue(1);
            if (!menuList.isEmpty()) {
                for (Menu menu : menuList) {
                    if (menu != null) {
                        configFile.putString(menu.getId(), gson.toJson(menu));
                    }
                }
            }
            // The flag is set even for an empty reply, and ChannelApkManager's daily dialog check
            // waits for it.
            AndroidSpUtils.put(loadedFlagKey, true);
        } catch (Exception e) {
            Log.e("menuConfig", "handleOnSuccess: ", e);
            loadState.postValue(2);
        }
    }
}
