package com.mitebex.mobile1.baselib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Implements the picker's ImageEngine on Glide, decoding at the sizes the caller passes.
 */
public class Glide4Engine implements ImageEngine {
    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // a and c request the same resizeX by resizeY size at high priority. a differs only by
        // calling m() on the builder first.
        Glide.with(context)
                .m()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resizeX, resizeY)
                                .priority(Priority.HIGH)
                                .l())
                .into(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // b and d build identical requests: a square size of resize by resize, with the
        // placeholder drawable passed to the options.
        Glide.with(context)
                .c()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resize, resize)
                                .X(placeholder)
                                .c())
                .into(imageView);
    }

    @Override
    public void c(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resizeX, resizeY)
                                .priority(Priority.HIGH)
                                .l())
                .into(imageView);
    }

    @Override
    public void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {

        Glide.with(context)
                .c()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resize, resize)
                                .X(placeholder)
                                .c())
                .into(imageView);
    }
}
