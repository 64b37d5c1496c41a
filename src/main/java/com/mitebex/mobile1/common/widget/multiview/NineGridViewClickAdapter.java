/*
 * Holds the images shown by NineGridView and an optional OnFaceClickListener. The grid reads the
 * list through getImages when the adapter is set, and reports taps through onImageClick. That
 * method forwards the tapped index only when a listener has been set.
 */
package com.mitebex.mobile1.common.widget.multiview;

import android.content.Context;

import com.mitebex.mobile1.information.listener.OnFaceClickListener;

import java.util.List;

/**
 * 九宫格的数据：图片列表，点击某张图时回调其下标。
 */
public class NineGridViewClickAdapter {

    private final Context context;

    private final List<ImageInfo> images;

    private OnFaceClickListener listener;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> images) {
        this.context = context;
        this.images = images;
    }

    public void setListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    void onImageClick(int index) {
        if (listener != null) {
            listener.onFaceClick(index);
        }
    }
}
