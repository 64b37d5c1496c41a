/*
 * Converts a file into a Uri for other apps through a single shared instance: a content Uri from
 * FileProvider on Android 7.0 and newer, and a file Uri on older versions.
 */
package com.mitebex.mobile1.baselib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件转可分享的 Uri：Android 7.0 起用 FileProvider（authority 为 包名 + ".fileprovider"），之前用 file://。
 */
public class FileProvider7 {

    public static final FileProvider7 INSTANCE = new FileProvider7();

    private FileProvider7() {
    }

    public Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the one declared for the FileProvider, and the file must
            // lie in one of its configured paths; otherwise the call throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
