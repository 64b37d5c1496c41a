package com.mitebex.mobile1.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.interfaces.OnCallbackListener;

/**
 * Forwards a loaded bitmap to callback. callback may be unset, so it is checked on every call.
 */
class GlideEngine$1 extends CustomTarget<Bitmap> {

    OnCallbackListener callback;

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (callback != null) {
            callback.onCall(resource);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The callback receives null on this path, so it must accept a null bitmap.
        if (callback != null) {
            callback.onCall(null);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
