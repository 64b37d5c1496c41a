/*
 * Tells the skin engine where downloaded skin packages live and registers this loader under
 * strategy 2. getSkinFile is shared with the downloader, so both use the same path.
 */
package com.mitebex.mobile1.skin;

import android.content.Context;

import com.github.skin.support.load.SkinSDCardLoader;

import java.io.File;

/**
 * 从本地皮肤目录加载下载好的皮肤包（服务端下发的皮肤）。
 */
public class CustomSDCardLoader extends SkinSDCardLoader {
    /** 服务端皮肤包的加载策略 */
    public static final int SKIN_LOADER_STRATEGY_SDCARD = 2;

    private static final String SKIN_DIR = "skins";

    /** 皮肤包在本地的文件 */
    public static File getSkinFile(Context context, String skinName) {
        // If getExternalFilesDir returns null because external storage is unavailable, internal
        // storage is used. Example: skin name blue becomes root/skins/blue.skin.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(new File(root, SKIN_DIR), skinName + ".skin");
    }

    @Override
    protected String getSkinPath(Context context, String skinName) {
        return getSkinFile(context, skinName).getAbsolutePath();
    }

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_SDCARD;
    }
}
