// Stand-in for the skin library's manager (not served). init hooks every activity's
// LayoutInflater so that views from layouts keep their colour and drawable resource ids; loading a
// skin (a package on the SD card, or a built-in skin such as night) or restoring the default one
// makes every live activity re-apply those resources and call applySkin on its
// SkinCompatSupportable views and on itself.
package com.github.skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.skin.support.app.SkinCompatViewFactory;
import com.github.skin.support.app.SkinLayoutInflater;
import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.load.SkinBuildInLoader;
import com.github.skin.support.utils.SkinPreference;
import com.github.skin.support.utils.Slog;
import com.github.skin.support.widget.SkinCompatSupportable;
import com.github.skin.support.widget.SkinCompatViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SkinCompatManager {
    /** 默认皮肤 */
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    /** 应用内置皮肤：资源名加 "_皮肤名" 后缀 */
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    /** 皮肤加载策略 */
    public interface SkinLoaderStrategy {
        /**
         * Prepares the skin (runs on a worker thread) and hands its Resources to
         * SkinCompatResources.setupSkin. Returns the skin name, or null when it can't be loaded.
         */
        String loadSkinInBackground(Context context, String skinName);

        /** 应用资源名在皮肤里对应的资源名 */
        String getTargetResourceEntryName(Context context, String skinName, String entryName);

        int getType();
    }

    /** 皮肤加载回调，在主线程 */
    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static volatile SkinCompatManager sInstance;

    private final Context mAppContext;
    private final Map<Integer, SkinLoaderStrategy> mStrategies = new HashMap<>();
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    /** 由布局创建、带皮肤资源的普通控件 */
    private final Map<View, SkinCompatViewHelper> mSkinViews = new WeakHashMap<>();
    private final Map<Activity, Boolean> mActivities = new WeakHashMap<>();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SkinPreference.init(mAppContext);
        // Only the built-in strategy is registered here. The library also registers its own
        // loaders for assets skins, prefix-named built-in skins and the none strategy. Those types
        // therefore end in onFailed here unless the app adds a strategy for them with addStrategy.
        addStrategy(new SkinBuildInLoader());
        if (mAppContext instanceof Application) {
            ((Application) mAppContext).registerActivityLifecycleCallbacks(new ActivityHook());
        }
    }

    public static SkinCompatManager init(Context context) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(context);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SkinCompatManager.init(context) has not been called");
        }
        return sInstance;
    }

    public Context getContext() {
        return mAppContext;
    }

    /** 添加皮肤加载策略，同类型的后加者生效 */
    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        mStrategies.put(strategy.getType(), strategy);
        return this;
    }

    /** 添加布局控件换肤的创建器 */
    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return Collections.unmodifiableList(mInflaters);
    }

    /** 当前皮肤名，默认皮肤为空串 */
    public String getCurSkinName() {
        return SkinPreference.getInstance().getSkinName();
    }

    /** 恢复上次保存的皮肤 */
    public void loadSkin() {
        String skinName = SkinPreference.getInstance().getSkinName();
        int strategy = SkinPreference.getInstance().getSkinStrategy();
        if (TextUtils.isEmpty(skinName) || strategy == SKIN_LOADER_STRATEGY_NONE) {
            return;
        }
        loadSkin(skinName, null, strategy);
    }

    /**
     * Loads a skin with the strategy of the given type. The skin is prepared off the main thread;
     * on success it is saved and every live activity re-applies its resources.
     */
    public void loadSkin(final String skinName, final SkinLoaderListener listener, final int strategyType) {
        final SkinLoaderStrategy strategy = mStrategies.get(strategyType);
        // Here an empty skin name, or the none strategy with nothing registered for it, ends in
        // onFailed. In the library, loading an empty name with the none strategy restores the
        // default skin. Here only restoreDefaultTheme does that.
        if (strategy == null || TextUtils.isEmpty(skinName)) {
            if (listener != null) {
                listener.onFailed("no skin loader for strategy " + strategyType);
            }
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        mExecutor.execute(() -> {
            String loaded;
            try {
                loaded = strategy.loadSkinInBackground(mAppContext, skinName);
            } catch (Exception e) {
                Slog.e("load skin " + skinName + " failed", e);
                loaded = null;
            }
            final String result = loaded;
            mMainHandler.post(() -> {
                if (result == null) {
                    if (listener != null) {
                        listener.onFailed("skin " + skinName + " can not be loaded");
                    }
                    return;
                }
                SkinPreference.getInstance().saveSkin(result, strategyType);
                notifyUpdateSkin();
                if (listener != null) {
                    listener.onSuccess();
                }
            });
        });
    }

    /** 恢复默认皮肤 */
    public void restoreDefaultTheme() {
        SkinCompatResources.getInstance().reset();
        SkinPreference.getInstance().saveSkin("", SKIN_LOADER_STRATEGY_NONE);
        notifyUpdateSkin();
    }

    /** 让所有存活的页面重新套用皮肤资源 */
    public void notifyUpdateSkin() {
        List<Activity> activities = new ArrayList<>(mActivities.keySet());
        for (Activity activity : activities) {
            if (activity == null || activity.isFinishing()) {
                continue;
            }
            if (activity.getWindow() != null) {
                applySkin(activity.getWindow().peekDecorView());
            }
            if (activity instanceof SkinCompatSupportable) {
                ((SkinCompatSupportable) activity).applySkin();
            }
        }
    }

    /** 给 view 及其子控件套用当前皮肤 */
    public void applySkin(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        } else {
            SkinCompatViewHelper helper = mSkinViews.get(view);
            if (helper != null) {
                helper.applySkin(view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    /** 记录布局里创建的普通控件的皮肤资源 */
    public void registerSkinView(View view, SkinCompatViewHelper helper) {
        mSkinViews.put(view, helper);
    }

    private final class ActivityHook implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            // Before the activity's own onCreate: AppCompat then finds a factory in place and
            // leaves it; the skin factory hands the other tags to AppCompat itself.
            LayoutInflater inflater = activity.getLayoutInflater();
            // onActivityPreCreated is dispatched only on Android 10 and later, so on older devices
            // no factory is installed. Where the inflater already has a factory, this stub also
            // leaves the activity unhooked, and its layouts record no skin resources. The library
            // clears the inflater's factory-set flag by reflection and installs its own factory
            // anyway.
            if (inflater.getFactory() == null) {
                inflater.setFactory2(new SkinCompatViewFactory(activity, SkinCompatManager.this));
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.put(activity, Boolean.TRUE);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }
    }
}
