/*
 * Receives a gallery pick as three lists that line up by index: paths, Uris and items, or a
 * cancel.
 */
package com.mitebex.mobile1.wrap;

import android.net.Uri;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择的回调：选中时给出文件路径、内容 Uri 与条目，取消时 cancel()
 */
public interface AlbumVideoCall {

    void onSelected(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> items);

    void cancel();
}
