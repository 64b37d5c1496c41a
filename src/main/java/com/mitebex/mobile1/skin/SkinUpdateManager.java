/*
 * Singleton that owns the current skin and mode and persists both in SpUtil. updateSkin is the one
 * switching path: it bumps a generation counter, cancels any download and records the target as
 * current. It then loads a cached or freshly downloaded package, the built-in night resources, or
 * the default theme, and on failure rolls back only if no newer switch began. Day and night
 * counterparts are found by show name in the last fetched skin list, so a system-mode switch of a
 * server skin waits until that list exists. checkUpdate refetches the list to follow mode flips,
 * changed URLs and removed skins.
 */
package com.mitebex.mobile1.skin;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.github.skin.support.SkinCompatManager;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttp;

/**
 * 皮肤管理：白天/黑夜/跟随系统三种模式，默认皮肤、内置夜间皮肤（资源名加 "_night"）和服务端下发的皮肤包。
 * 当前皮肤与模式存在 SpUtil 里；皮肤包下载到 CustomSDCardLoader 的目录，由换肤引擎加载。
 */
public class SkinUpdateManager {
    private static final String TAG = "SkinUpdateManager";

    /** 内置夜间皮肤名：资源名加 "_night" 后缀 */
    private static final String BUILD_IN_NIGHT = "night";
    /** 夜间皮肤的展示名比白天皮肤多这两个字 */
    private static final String NIGHT_MARK = "黑夜";
    /** 默认皮肤的展示名 */
    private static final String DEFAULT_SHOW_NAME = "高贵-典雅蓝";
    /** 皮肤列表（服务端地址之后的路径） */
    private static final String SKIN_LIST_URL = "app/skin/list";

    /**
     * Holds the mode code. The constructor falls back to DAY's code when nothing is stored.
     */
    private static final String KEY_SKIN_MODE = "KEY_SKIN_MODE_TYPE";
    private static final String KEY_SKIN_INFO = "KEY_CURRENT_SKIN_INFO";
    /** 已下载皮肤包的下载地址，地址变了就重新下载 */
    private static final String KEY_SKIN_PACKAGE_URL = "KEY_SKIN_PACKAGE_URL_";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SkinUpdateManager instance;

    /**
     * Receives one LiveDataResult per completed list request, carrying either the list or an error
     * code and message.
     */
    private final MutableLiveData<LiveDataResult<List<SkinInfo>>> skinListLiveData = new MutableLiveData<>();
    /**
     * Its empty name and empty path make isDefaultDay true, so choosing this skin stores null as
     * the current skin.
     */
    private final SkinInfo defaultDaySkin = new SkinInfo("", DEFAULT_SHOW_NAME);
    /**
     * Named "night" with no path, so isNight holds and updateSkin loads the built-in night
     * resources instead of downloading anything.
     */
    private final SkinInfo defaultNightSkin = new SkinInfo(BUILD_IN_NIGHT, DEFAULT_SHOW_NAME + NIGHT_MARK);
    /**
     * OkHttp calls back on its own threads. Results are posted here so that listeners and the
     * generation check run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient downloadClient = new OkHttpClient();

    /** 当前皮肤，null 为默认皮肤 */
    private SkinInfo skinInfo;
    /**
     * Restored in the constructor. setSkinModeType only records a new value and does not switch
     * skins.
     */
    private SkinModeType skinModeType;
    /** 最近一次拿到的服务端皮肤列表 */
    private List<SkinInfo> skinList = new ArrayList<>();
    /** 每次换肤加一，旧的加载结果不再改当前皮肤 */
    private int loadGeneration;
    /**
     * The latest enqueued package download. cancelDownload cancels it when a new switch starts.
     */
    private Call downloadCall;
    /**
     * The latest list subscription. A new request disposes an unfinished one, so only the newest
     * result is applied.
     */
    private Disposable listRequest;
    /**
     * Blocks a second checkUpdate while its list request is pending. It is cleared on error, on
     * disposal, or when the follow-up runs.
     */
    private boolean checking;

    private SkinUpdateManager() {
        skinModeType = SkinModeType.Companion.findByCode(SpUtil.getInt(KEY_SKIN_MODE, SkinModeType.DAY.getCode()));
        // Null when nothing was saved, which means the default day skin.
        skinInfo = SpUtil.getObject(KEY_SKIN_INFO, SkinInfo.class);
    }

    public static SkinUpdateManager getInstance() {
        if (instance == null) {
            synchronized (SkinUpdateManager.class) {
                if (instance == null) {
                    instance = new SkinUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化皮肤：跟随系统时，按系统当前的深色设置选好白天或夜间皮肤，随后由启动页加载
     */
    public void init() {
        // Only SYSTEM mode changes anything here, and even then the skin is only recorded and
        // persisted, not loaded.
        if (skinModeType == SkinModeType.SYSTEM) {
            SkinInfo target = variantOf(skinInfo, isSystemNightMode(AppUtils.getContext()));
            // 皮肤列表还没拿到时，服务端皮肤找不到对应版本，先保持不变
            if (!isSameSkin(target, skinInfo) && (!isCustomSkin() || !skinList.isEmpty())) {
                // Example: the current server skin is 蓝, the system is dark and the list holds
                // 蓝黑夜, so that night entry is stored. A default day target stores null instead.
                skinInfo = isDefaultDay(target) ? null : target;
                saveSkinInfo();
            }
        }
    }

    public SkinModeType getSkinModeType() {
        return skinModeType;
    }

    public void setSkinModeType(SkinModeType skinModeType) {
        // No skin is loaded here. The new mode takes effect through applySkin, resetSkin, init or
        // checkUpdate.
        this.skinModeType = skinModeType;
        SpUtil.putInt(KEY_SKIN_MODE, skinModeType.getCode());
    }

    /** 系统是否处于深色模式 */
    public boolean isSystemNightMode(Context context) {
        // Masks uiMode down to its night bits, so an undefined night setting counts as day.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 按模式换成当前皮肤的白天或夜间版本
     *
     * @param save 是否记为当前皮肤
     */
    public void applySkin(Context context, SkinModeType modeType, boolean save) {
        // DAY mode, or SYSTEM mode with the system in light mode, selects the day variant.
        boolean night = modeType == SkinModeType.NIGHT
                || (modeType == SkinModeType.SYSTEM && isSystemNightMode(context));
        // If the list has no counterpart of the current theme, variantOf falls back to the default
        // day or night skin.
        updateSkin(variantOf(skinInfo, night), save);
    }

    /** 当前皮肤，默认皮肤为 null */
    public SkinInfo getSkinInfo() {
        return skinInfo;
    }

    public SkinInfo getDefaultDaySkin() {
        return defaultDaySkin;
    }

    public SkinInfo getDefaultNightSkin() {
        return defaultNightSkin;
    }

    /** 是否夜间皮肤 */
    public boolean isNightMode() {
        SkinInfo info = skinInfo;
        return info != null && isNight(info);
    }

    /** 是否默认皮肤（白天，未换肤） */
    public boolean isDefaultSkin() {
        return skinInfo == null;
    }

    /** 是否用着服务端下发的皮肤包 */
    public boolean isCustomSkin() {
        SkinInfo info = skinInfo;
        return info != null && !TextUtils.isEmpty(info.path);
    }

    /** 设置页的皮肤开关：记在当前皮肤上 */
    public void setSkinEnabled(boolean enabled) {
        if (skinInfo != null) {
            // Changes the current object in place before saving. With the default skin (null)
            // there is no object to hold the value, so it is dropped.
            skinInfo.enabled = enabled;
            saveSkinInfo();
        }
    }

    /** 回到当前模式下的默认皮肤 */
    public void resetSkin() {
        boolean night = skinModeType == SkinModeType.NIGHT
                || (skinModeType == SkinModeType.SYSTEM && isSystemNightMode(AppUtils.getContext()));
        // Passing defaultDaySkin ends with skinInfo null, the same state as when nothing was ever
        // saved.
        updateSkin(night ? defaultNightSkin : defaultDaySkin, true);
    }

    public MutableLiveData<LiveDataResult<List<SkinInfo>>> getSkinListLiveData() {
        return skinListLiveData;
    }

    /** 向服务端要皮肤列表，结果发到 skinListLiveData */
    public void loadSkinList() {
        // Nothing runs after the list arrives; only skinList and the LiveData are updated.
        requestSkinList(null);
    }

    /** 换肤前：放弃还没完成的皮肤包下载和加载 */
    public void prepareSkinChange() {
        // Raising the generation means a pending download finishes without loading, and any late
        // load failure skips its rollback.
        loadGeneration++;
        cancelDownload();
    }

    /**
     * 换成该皮肤：服务端皮肤包（先下载）、内置夜间皮肤或默认皮肤
     *
     * @param info 为 null 时回到默认皮肤
     * @param save 是否记为当前皮肤
     */
    public void updateSkin(@Nullable SkinInfo info, boolean save) {
        // A null argument means the default day skin.
        final SkinInfo target = info == null ? defaultDaySkin : info;
        final SkinInfo previous = skinInfo;
        // Each switch takes a new number. Callbacks compare it with loadGeneration to tell whether
        // they still belong to the newest switch.
        final int generation = ++loadGeneration;
        // The cancel comes after the bump, so the cancelled download's failure reaches a listener
        // whose generation is already stale, and no rollback happens.
        cancelDownload();
        // Only saved server skins get the flag; a preview with save set to false leaves it alone.
        if (!TextUtils.isEmpty(target.path) && save) {
            // 选用服务端皮肤即打开皮肤开关
            target.enabled = true;
        }
        // 先记下，换肤引擎通知各页面时各页面读到的就是新皮肤
        skinInfo = isDefaultDay(target) ? null : target;
        // Unsaved switches exist in memory only, so the stored skin comes back on the next start.
        if (save) {
            saveSkinInfo();
        }
        SkinCompatManager.SkinLoaderListener listener = new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String errMsg) {
                Log.w(TAG, "load skin " + target.showName + " failed: " + errMsg);
                // Example: pick A (generation 1), then B (generation 2). If A's load fails
                // afterwards, 1 differs from 2, so skinInfo stays B.
                if (generation == loadGeneration) {
                    skinInfo = previous;
                    if (save) {
                        saveSkinInfo();
                    }
                }
            }
        };
        // A package path wins even for a night skin. Only skins without a path reach the built-in
        // night check. The default-theme branch uses no listener, so it never rolls back.
        if (!TextUtils.isEmpty(target.path)) {
            loadPackageSkin(target, generation, listener);
        } else if (isNight(target)) {
            SkinCompatManager.getInstance().loadSkin(BUILD_IN_NIGHT, listener, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
        } else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
    }

    /**
     * 回到前台时检查：跟随系统时按系统设置换白天/夜间；用着服务端皮肤时，皮肤包有新版本就重新下载，
     * 皮肤已下架就回到默认皮肤
     */
    public void checkUpdate() {
        // In SYSTEM mode a day/night flip is handled first and returns, leaving the package check
        // for the next call.
        if (skinModeType == SkinModeType.SYSTEM) {
            SkinInfo target = variantOf(skinInfo, isSystemNightMode(AppUtils.getContext()));
            if (!isSameSkin(target, skinInfo) && (!isCustomSkin() || !skinList.isEmpty())) {
                updateSkin(target, true);
                return;
            }
        }
        // Default and built-in skins have no package to refresh.
        if (!isCustomSkin() || checking) {
            return;
        }
        checking = true;
        requestSkinList(new Runnable() {
            @Override
            public void run() {
                checking = false;
                // Re-read because another switch may have happened while the list was loading.
                SkinInfo current = skinInfo;
                if (current == null || TextUtils.isEmpty(current.path)) {
                    return;
                }
                // Repeated with the fresh list, because the first check may have skipped a server
                // skin while the list was still empty.
                if (skinModeType == SkinModeType.SYSTEM) {
                    SkinInfo target = variantOf(current, isSystemNightMode(AppUtils.getContext()));
                    if (!isSameSkin(target, current)) {
                        updateSkin(target, true);
                        return;
                    }
                }
                SkinInfo latest = findLatest(current);
                if (latest == null) {
                    // The skin is no longer in the list, so it falls back to the default for the
                    // current mode.
                    resetSkin();
                } else if (!TextUtils.equals(latest.path, current.path)) {
                    latest.enabled = current.enabled;
                    updateSkin(latest, true);
                }
            }
        });
    }

    /**
     * @param onLoaded 拿到列表后在主线程执行；失败时不执行
     */
    private void requestSkinList(@Nullable final Runnable onLoaded) {
        // Disposing the previous request runs its doOnDispose, which releases a pending check's
        // flag.
        if (listRequest != null && !listRequest.isDisposed()) {
            listRequest.dispose();
        }
        listRequest = new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + SKIN_LIST_URL))
                .asResponseList(SkinInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    // Only requests started by checkUpdate own the checking flag. A check disposed
                    // by loadSkinList is released here, so later checks are not blocked.
                    if (onLoaded != null) {
                        checking = false;
                    }
                })
                .subscribe(list -> {
                    // A null list becomes empty so that variantOf and findLatest can iterate it.
                    skinList = list != null ? list : new ArrayList<>();
                    LiveDataResult<List<SkinInfo>> result = new LiveDataResult<>();
                    result.setData(skinList);
                    skinListLiveData.setValue(result);
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                }, throwable -> {
                    // On error, skinList keeps its previous contents and onLoaded is skipped.
                    checking = false;
                    ErrorInfo error = new ErrorInfo(throwable);
                    LiveDataResult<List<SkinInfo>> result = new LiveDataResult<>();
                    result.setError(error.getErrorCode(), error.getErrorMsg());
                    skinListLiveData.setValue(result);
                });
    }

    /** 皮肤包已下载且是当前地址的就直接加载，否则先下载 */
    private void loadPackageSkin(final SkinInfo target, final int generation,
                                 final SkinCompatManager.SkinLoaderListener listener) {
        final String name = packageName(target);
        final File file = CustomSDCardLoader.getSkinFile(AppUtils.getContext(), name);
        // Reuse needs both the file and a stored URL equal to the target path. A new URL under the
        // same name forces a download.
        if (file.isFile() && target.path.equals(SpUtil.getString(KEY_SKIN_PACKAGE_URL + name, ""))) {
            SkinCompatManager.getInstance().loadSkin(name, listener, CustomSDCardLoader.SKIN_LOADER_STRATEGY_SDCARD);
            return;
        }
        Call call = downloadClient.newCall(new Request.Builder().url(target.path).build());
        // Recorded so the next switch can cancel it.
        downloadCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFailed("download failed: " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body whether writing succeeds or throws.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // Non-2xx and empty responses go through the same failure path as network
                        // errors.
                        throw new IOException("http " + response.code());
                    }
                    writeFile(body.byteStream(), file);
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onFailed("download failed: " + e.getMessage()));
                    return;
                }
                mainHandler.post(() -> {
                    // The URL is recorded even for a stale generation, because the file on disk
                    // now matches it and a later switch can load it without downloading.
                    SpUtil.putString(KEY_SKIN_PACKAGE_URL + name, target.path);
                    // A download that finished after a newer switch only leaves the file on disk;
                    // it is not loaded.
                    if (generation == loadGeneration) {
                        SkinCompatManager.getInstance().loadSkin(name, listener, CustomSDCardLoader.SKIN_LOADER_STRATEGY_SDCARD);
                    }
                });
            }
        });
    }

    /** 先写临时文件，写完再换上，加载时不会读到半个皮肤包 */
    private static void writeFile(InputStream in, File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can not create " + dir);
        }
        // Example: blue.skin is first written as blue.skin.tmp.
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // The old file is removed first because File.renameTo is not guaranteed to replace an
        // existing target.
        if (file.exists() && !file.delete()) {
            throw new IOException("can not replace " + file);
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("can not rename " + tmp);
        }
    }

    private void cancelDownload() {
        if (downloadCall != null) {
            downloadCall.cancel();
            downloadCall = null;
        }
    }

    private void saveSkinInfo() {
        SpUtil.putObject(KEY_SKIN_INFO, skinInfo);
    }

    /** 皮肤包名：没有名字时用下载地址的文件名 */
    private static String packageName(SkinInfo info) {
        if (!TextUtils.isEmpty(info.name)) {
            return info.name;
        }
        String path = info.path;
        // Query text is cut off before the last path segment is taken: a path ending in pkg?v=2
        // yields pkg.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static boolean isNight(SkinInfo info) {
        // Server skins count as night through their show name; only the built-in skin is
        // recognised by its name.
        return BUILD_IN_NIGHT.equals(info.name)
                || (info.showName != null && info.showName.contains(NIGHT_MARK));
    }

    private static boolean isDefaultDay(SkinInfo info) {
        // Any skin without a package that is not night counts as the default day skin, whatever
        // its name.
        return TextUtils.isEmpty(info.path) && !isNight(info);
    }

    private static boolean isSameSkin(@Nullable SkinInfo a, @Nullable SkinInfo b) {
        // The default day skin and null both collapse to null, so they compare equal. enabled is
        // not compared.
        SkinInfo left = a == null || isDefaultDay(a) ? null : a;
        SkinInfo right = b == null || isDefaultDay(b) ? null : b;
        if (left == null || right == null) {
            return left == right;
        }
        return TextUtils.equals(left.name, right.name) && TextUtils.equals(left.path, right.path)
                && TextUtils.equals(left.showName, right.showName);
    }

    /** 列表里同一个服务端皮肤（按皮肤名，没有名字时按展示名），没有时为 null */
    @Nullable
    private SkinInfo findLatest(SkinInfo current) {
        for (SkinInfo info : skinList) {
            // Entries without a package are skipped, since only server skins can match here.
            if (info == null || TextUtils.isEmpty(info.path)) {
                continue;
            }
            boolean same = TextUtils.isEmpty(current.name)
                    ? TextUtils.equals(info.showName, current.showName)
                    : TextUtils.equals(info.name, current.name);
            if (same) {
                return info;
            }
        }
        return null;
    }

    /** 同一主题（展示名去掉"黑夜"后相同）的白天或夜间版本，没有时用默认的 */
    private SkinInfo variantOf(@Nullable SkinInfo base, boolean night) {
        if (base != null && isNight(base) == night) {
            return base;
        }
        // Example: 蓝黑夜 gives the theme 蓝, and the first list entry whose show name contains 蓝 and
        // has the wanted day/night side wins, in list order. A null base searches by the default
        // show name before falling back.
        String theme = base == null || base.showName == null ? DEFAULT_SHOW_NAME : base.showName.replace(NIGHT_MARK, "");
        for (SkinInfo info : skinList) {
            if (info != null && info.showName != null && info.showName.contains(theme) && isNight(info) == night) {
                return info;
            }
        }
        return night ? defaultNightSkin : defaultDaySkin;
    }
}
