/*
 * Loads an image from a url into a PowerTextView callback with Glide and always answers through
 * that callback. An empty or null url gets the default drawable at once. A real url gets the
 * default when loading starts and on failure, and the fetched drawable on success. So one load can
 * call back twice, first with the default and then with the image. When no default is set, the
 * default drawable is null.
 */
package com.mitebex.mobile1.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * PowerTextView 的网络图加载器（Glide）；地址为空或加载失败时给默认图。
 */
public class PowerImageLoader implements PowerTextView.ImageLoader {

    /**
     * Zero means no default, and the fallback handed to callbacks is then null.
     */
    @DrawableRes
    private int defaultImage;

    public void setDefaultImage(@DrawableRes int defaultImage) {
        this.defaultImage = defaultImage;
    }

    @Override
    public void load(Context context, String url, PowerTextView.Callback callback) {
        // Resolved on every load, so a later setDefaultImage affects later loads only.
        Drawable fallback = defaultImage == 0 ? null : ContextCompat.getDrawable(context, defaultImage);
        if (url == null || url.isEmpty()) {
            callback.onLoaded(fallback);
            return;
        }
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Fills the side with the default while the request runs; the real image replaces
                // it through a second callback.
                callback.onLoaded(fallback);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoaded(fallback);
            }

            // Nothing is done on clear, so the last drawable handed over stays on the view.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
