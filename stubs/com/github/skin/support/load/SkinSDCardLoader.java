// Stand-in for the skin library's SD-card skin loader (not served): a skin is a resource package
// (an apk) at the path the subclass gives; its resources replace the app's entries of the same
// type and name. A subclass supplies the path and its strategy type.
package com.github.skin.support.load;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.github.skin.support.SkinCompatManager;
import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.utils.Slog;

import java.io.File;

public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {

    /** 皮肤包文件的完整路径 */
    protected abstract String getSkinPath(Context context, String skinName);

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        if (TextUtils.isEmpty(skinName)) {
            return null;
        }
        String path = getSkinPath(context, skinName);
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            Slog.i("skin package not found: " + path);
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            Slog.i("not a skin package: " + path);
            return null;
        }
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        Resources resources;
        try {
            resources = pm.getResourcesForApplication(info.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            Slog.e("skin package can not be read: " + path, e);
            return null;
        }
        SkinCompatResources.getInstance().setupSkin(resources, info.packageName, skinName, this);
        return skinName;
    }

    @Override
    public String getTargetResourceEntryName(Context context, String skinName, String entryName) {
        return entryName;
    }
}
