// Stand-in for the skin library's built-in skin loader (not served): a skin kept inside the app,
// whose resources are the app's own entries named "<entry>_<skin name>" (e.g. night mode).
package com.github.skin.support.load;

import android.content.Context;

import com.github.skin.support.SkinCompatManager;
import com.github.skin.support.content.res.SkinCompatResources;

public class SkinBuildInLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        SkinCompatResources.getInstance().setupSkin(context.getResources(), context.getPackageName(), skinName, this);
        return skinName;
    }

    @Override
    public String getTargetResourceEntryName(Context context, String skinName, String entryName) {
        return entryName + "_" + skinName;
    }

    @Override
    public int getType() {
        return SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN;
    }
}
