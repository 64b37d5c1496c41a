// Stand-in for com.zhihu.matisse.internal.entity.Item (media picker library, not served): one
// picked picture or video: its media-store id (0 when it has none), MIME type, size in bytes,
// length in milliseconds (videos) and content URI. It is Serializable because the app keeps picked
// items in its drafts.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

import java.io.Serializable;

public class Item implements Serializable {

    private static final long serialVersionUID = 1L;

    public final long id;
    public final String mimeType;
    public final long size;
    public final long duration;
    private final String uri;

    public Item(Uri uri, String mimeType, long size, long duration) {
        this.uri = uri == null ? null : uri.toString();
        this.id = mediaStoreId(uri);
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }

    public Uri getContentUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    /** content://media/.../123 -> 123 */
    private static long mediaStoreId(Uri uri) {
        if (uri == null || !"content".equals(uri.getScheme())) {
            return 0;
        }
        try {
            return Long.parseLong(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
