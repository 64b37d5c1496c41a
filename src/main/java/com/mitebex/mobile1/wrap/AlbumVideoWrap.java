/*
 * Static helpers that open the PictureSelector gallery for images or for videos, with a selection
 * limit and the Glide image engine. Each chosen LocalMedia is turned into a path, a Uri and an
 * Item stored at the same index of three new lists. A null result still calls onSelected, with
 * three empty lists. A cancel in the picker goes to call.cancel.
 */
package com.mitebex.mobile1.wrap;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.mitebex.mobile1.baselib.utils.GlideEngine;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开相册选图片或视频（PictureSelector），把结果转成路径、Uri 与条目交给 AlbumVideoCall
 */
public class AlbumVideoWrap {

    /** 选图片，最多 maxCount 张 */
    public static void openImageAlbum(Activity activity, int maxCount, AlbumVideoCall call) {
        open(activity, SelectMimeType.ofImage(), maxCount, call);
    }

    /** 选视频，最多 maxCount 个 */
    public static void openVideoAlbum(Activity activity, int maxCount, AlbumVideoCall call) {
        open(activity, SelectMimeType.ofVideo(), maxCount, call);
    }

    private static void open(Activity activity, int mimeType, int maxCount, AlbumVideoCall call) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .setImageEngine(GlideEngine.getInstance())
                .setMaxSelectNum(maxCount)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        ArrayList<String> paths = new ArrayList<>();
                        ArrayList<Uri> uris = new ArrayList<>();
                        List<Item> items = new ArrayList<>();
                        if (result != null) {
                            for (LocalMedia media : result) {
                                // The real path is preferred, and the available path is used when
                                // the real path is empty.
                                String path = TextUtils.isEmpty(media.getRealPath()) ? media.getAvailablePath() : media.getRealPath();
                                // Uri.parse does not check its input, so whatever string getPath
                                // returns becomes the Uri.
                                Uri uri = Uri.parse(media.getPath());
                                paths.add(path);
                                uris.add(uri);
                                // Built from the same Uri with the mime type, size and duration,
                                // so code that works with Matisse Item objects can take these
                                // picks.
                                items.add(new Item(uri, media.getMimeType(), media.getSize(), media.getDuration()));
                            }
                        }
                        // Reached even for a null result, so callers must handle empty lists
                        // rather than expect cancel.
                        call.onSelected(paths, uris, items);
                    }

                    @Override
                    public void onCancel() {
                        call.cancel();
                    }
                });
    }
}
