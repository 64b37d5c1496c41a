// Stand-in for com.zhihu.matisse.internal.utils.PhotoMetadataUtils (media picker library, not
// served): facts about a photo file.
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class PhotoMetadataUtils {

    /**
     * The URI of a photo file (as the picker's items carry it).
     */
    public static Uri getUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
