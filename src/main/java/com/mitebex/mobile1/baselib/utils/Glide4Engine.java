/*
 * Adapts Glide 4 to the picker's ImageEngine interface. Each method builds one request from the
 * given Context, applies a RequestOptions with a size override and a scale type, and loads the
 * result straight into the ImageView. Full-size loads use fitCenter at high priority, which keeps
 * the aspect ratio inside resizeX by resizeY. Thumbnails use centerCrop, which fills a resize by
 * resize square and crops the overflow. No method reports success or failure back to the caller;
 * Glide owns the request and ties it to the lifecycle of the Context.
 */
package com.mitebex.mobile1.baselib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class Glide4Engine implements ImageEngine {
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // loadGifImage and loadImage request the same resizeX by resizeY size at high priority.
        // loadGifImage differs only by calling asGif() on the builder first.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resizeX, resizeY)
                                .priority(Priority.HIGH)
                                .fitCenter())
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // loadThumbnail and loadGifThumbnail build identical requests: a square size of resize by
        // resize, with the placeholder drawable passed to the options.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resize, resize)
                                .placeholder(placeholder)
                                .centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // No decode type is forced here, so Glide chooses one from the source data. GIF data still
        // plays as an animated drawable here, while loadGifImage insists on GIF.
        Glide.with(context)
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resizeX, resizeY)
                                .priority(Priority.HIGH)
                                .fitCenter())
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {

        // asBitmap decodes a single frame, so even an animated source shows as a still picture in
        // the grid.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resize, resize)
                                .placeholder(placeholder)
                                .centerCrop())
                .into(imageView);
    }
}
