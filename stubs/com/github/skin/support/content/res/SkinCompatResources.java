// Stand-in for the skin library's resource lookup (not served). With the default skin every
// lookup returns the app's own resource. With a skin loaded, a resource is looked up by its type
// and entry name in the skin's Resources (an SD-card skin package, or the app itself for a
// built-in skin, whose entries carry the skin name as suffix) and falls back to the app's own.
package com.github.skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.github.skin.support.SkinCompatManager;

public class SkinCompatResources {
    private static final SkinCompatResources sInstance = new SkinCompatResources();

    private Resources mSkinResources;
    private String mSkinPkgName = "";
    private String mSkinName = "";
    private SkinCompatManager.SkinLoaderStrategy mStrategy;
    private boolean mIsDefaultSkin = true;

    private SkinCompatResources() {
    }

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    /** 由加载器在皮肤加载成功后调用 */
    public synchronized void setupSkin(Resources resources, String pkgName, String skinName,
                                       SkinCompatManager.SkinLoaderStrategy strategy) {
        if (resources == null || pkgName == null || skinName == null || skinName.isEmpty()) {
            reset();
            return;
        }
        mSkinResources = resources;
        mSkinPkgName = pkgName;
        mSkinName = skinName;
        mStrategy = strategy;
        mIsDefaultSkin = false;
    }

    /** 回到默认皮肤 */
    public synchronized void reset() {
        mSkinResources = null;
        mSkinPkgName = "";
        mSkinName = "";
        mStrategy = null;
        mIsDefaultSkin = true;
    }

    public boolean isDefaultSkin() {
        return mIsDefaultSkin;
    }

    /** 颜色，按应用上下文查找 */
    public int getColor(int resId) {
        return getColor(appContext(), resId);
    }

    /** 图片，按应用上下文查找 */
    public Drawable getDrawable(int resId) {
        return getDrawable(appContext(), resId);
    }

    public static int getColor(Context context, int resId) {
        return getColorStateList(context, resId).getDefaultColor();
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        SkinCompatResources res = getInstance();
        int skinId = res.getSkinResId(context, resId);
        if (skinId != 0) {
            try {
                ColorStateList colors = res.mSkinResources.getColorStateList(skinId, null);
                if (colors != null) {
                    return colors;
                }
            } catch (Resources.NotFoundException ignored) {
                // 皮肤包里的同名资源不可用时用应用自带的
            }
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        SkinCompatResources res = getInstance();
        int skinId = res.getSkinResId(context, resId);
        if (skinId != 0) {
            try {
                Drawable drawable = res.mSkinResources.getDrawable(skinId, null);
                if (drawable != null) {
                    return drawable;
                }
            } catch (Resources.NotFoundException ignored) {
                // 皮肤包里的同名资源不可用时用应用自带的
            }
        }
        return AppCompatResources.getDrawable(context, resId);
    }

    /** 先套用文字样式，再按当前皮肤设置文字颜色（样式里的颜色不随皮肤变化） */
    public static void setTextAppearance(TextView textView, int styleResId, int colorResId) {
        TextViewCompat.setTextAppearance(textView, styleResId);
        textView.setTextColor(getColorStateList(textView.getContext(), colorResId));
    }

    /**
     * The id of the skin's resource that stands for the app resource resId, or 0 when the default
     * skin is on or the skin has no such entry.
     */
    private synchronized int getSkinResId(Context context, int resId) {
        if (mIsDefaultSkin || resId == 0 || mSkinResources == null) {
            return 0;
        }
        try {
            Resources appRes = context.getResources();
            String entryName = appRes.getResourceEntryName(resId);
            String typeName = appRes.getResourceTypeName(resId);
            String targetName = mStrategy == null ? entryName
                    : mStrategy.getTargetResourceEntryName(context, mSkinName, entryName);
            return mSkinResources.getIdentifier(targetName, typeName, mSkinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    private static Context appContext() {
        Context context = SkinCompatManager.getInstance().getContext();
        if (context == null) {
            throw new IllegalStateException("SkinCompatManager.init(context) has not been called");
        }
        return context;
    }
}
