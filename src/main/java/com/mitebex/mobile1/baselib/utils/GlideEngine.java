/*
 * An ImageEngine for the picture selector, backed by Glide. One shared instance is returned by
 * getInstance. Each load method first calls ActivityCompatHelper.assertValidRequest(context) and
 * returns without loading when it reports false. It then builds a Glide request whose size and
 * transforms fit its use. pauseRequests and resumeRequests forward to Glide's request manager for
 * the context, without that check. BitmapCallbackTarget turns a Glide custom target's result into
 * an OnCallbackListener call.
 */
package com.mitebex.mobile1.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitebex.mobile1.baselib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;
    private GlideEngine(){}

    /**
     * The instance is created lazily. The second null check inside the lock stops two threads that
     * both saw null from creating two instances.
     */
    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载相册目录封面
     *
     * @param context 上下文
     * @param url     图片路径
     * @param imageView   加载显示的ImageView
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override(180, 180) with sizeMultiplier 0.5 decodes the cover at about 90 by 90 pixels.
        // The image is center-cropped first and then rounded with an 8-pixel radius, so the
        // corners fall on the visible square. The placeholder shows until the bitmap arrives.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(),new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context 上下文
     * @param url     图片路径
     * @param imageView   加载显示的ImageView
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells are decoded at 200 by 200 and center-cropped, so every tile fills its square
        // whatever the source's aspect ratio.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片大图
     *
     * @param context 上下文
     * @param url     图片路径
     * @param imageView   加载显示的ImageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // TextUtils.isEmpty also catches null. In that case a bundled drawable id is loaded
        // instead, because load takes either a String or a resource id through the Object
        // variable.
        Object setVal = url;
        if (TextUtils.isEmpty(url)) {
            setVal = R.drawable.icon_default_info_ball;
        }
        Glide.with(context)
                .load(setVal)
                .into(imageView);
    }

    /**
     * 加载图片大图
     *
     * @param context 上下文
     * @param imageView   加载显示的ImageView
     * @param url     图片路径
     * @param maxWidth      imgview 最大的宽
     * @param maxHeight     imgview 最大的高
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes a still bitmap no larger than maxWidth by maxHeight. Unlike the other loads,
        // this one sets no placeholder or crop.
        Glide.with(context)
                .asBitmap()
                .override(maxWidth, maxHeight)
                .load(url)
                .into(imageView);
    }

    /**
     * 暂停图片请求
     */
    @Override
    public void pauseRequests(Context context) {
        // This pauses every request held by the request manager for that context, not just images
        // from this engine. resumeRequests undoes it.
        Glide.with(context).pauseRequests();
    }

    /**
     * 恢复图片请求
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    static class BitmapCallbackTarget extends CustomTarget<Bitmap> {

        /**
         * The callback is assigned directly from within the package. When it is null, results are
         * dropped.
         */
        OnCallbackListener callback;

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            if (callback != null) {
                // Success passes the bitmap and failure passes null, so a listener tells them
                // apart with a null check. Clearing the load reports nothing.
                callback.onCall(resource);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (callback != null) {
                callback.onCall(null);
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    }
}
