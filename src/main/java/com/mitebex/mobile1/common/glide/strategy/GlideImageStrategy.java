/*
 * Implements the image strategy on top of Glide. loadImage picks a GIF or a bitmap pipeline and
 * adds thumbnail, fade and listener settings to the builder. It then applies the per-request
 * options (cache, priority, placeholders, signature, size, transformations) to a copy and starts
 * the load into an ImageView. saveImage checks input and permission on the caller's thread. On a
 * background thread it then downloads the source through Glide's cache, copies the file into a
 * target directory and asks the media scanner to index it, reporting back on the main thread.
 * Listeners are optional everywhere, and a null one just skips the call.
 */
package com.mitebex.mobile1.common.glide.strategy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.mitebex.mobile1.common.glide.progress.OnImageListener;
import com.mitebex.mobile1.common.glide.progress.OnImageSaveListener;
import com.mitebex.mobile1.common.glide.transformation.BlurTransformation;
import com.mitebex.mobile1.common.glide.transformation.CircleTransformation;
import com.mitebex.mobile1.common.glide.transformation.RoundedCornersTransformation;
import com.mitebex.mobile1.common.glide.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Glide图片加载策略实现
 * 提供基于Glide的图片加载、保存等核心功能实现
 *
 */
public final class GlideImageStrategy implements ImageStrategy {

    /**
     * 构建Bitmap请求
     * 配置渐变过渡、缩略图和加载监听
     *
     * @param context         上下文
     * @param any             数据源
     * @param options         加载配置
     * @param bitmapRequest   Bitmap请求构建器
     * @param loadListener    加载监听器
     * @return 配置完成的Bitmap请求构建器
     */
    @SuppressLint("CheckResult")
    private RequestBuilder<Bitmap> buildBitmapRequest(Context context, Object any, ImageOptions options, RequestBuilder<Bitmap> bitmapRequest, OnImageListener loadListener) {
        // 1. 渐变过渡
        if (options.isCrossFade()) {
            // Only the bitmap pipeline gets a cross-fade; the GIF builder below sets no
            // transition.
            bitmapRequest.transition(BitmapTransitionOptions.withCrossFade());
        }
        // 2. 缩略图支持
        if (options.getThumbnailScale() > 0) {
            // Glide loads the same model at this fraction of the target size as a preview; for
            // example 0.25 on a 400x400 view decodes a 100x100 thumbnail first, while 0 or a
            // negative value skips this step.
            bitmapRequest.thumbnail(options.getThumbnailScale());
        }
        // 3. 缩略图URL支持
        if (!TextUtils.isEmpty(options.getThumbnailUrl())) {
            // A non-empty thumbnail URL makes the method build and return a new builder for any,
            // with the URL loaded as its preview request; the listener below is attached to
            // whichever builder is current after this step.
            bitmapRequest
                    = Glide.with(context).asBitmap().load(any)
                    .thumbnail(Glide.with(context).asBitmap().load(options.getThumbnailUrl()));
        }
        // 4. 监听器支持
        RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
            // Adapts Glide's callbacks to OnImageListener; loadListener may be null, so each
            // callback checks it before use.
            @Override
            public boolean onResourceReady(@Nullable Bitmap resource, @Nullable Object model, @Nullable Target<Bitmap> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                if (loadListener != null) {
                    loadListener.onSuccess(resource);
                }
                // Returning false tells Glide the event is not consumed, so Glide still sets the
                // resource on the target itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Bitmap> target, boolean isFirstResource) {
                if (loadListener != null) {
                    // A failure that arrives without an exception reaches the listener with a null
                    // message.
                    loadListener.onFail(e != null ? e.getMessage() : null);
                }
                return false;
            }
        };
        bitmapRequest.listener(listener);
        return bitmapRequest;
    }

    /**
     * Applies the same steps as buildBitmapRequest to the GIF pipeline, without a cross-fade; on
     * success the listener gets the GIF's first frame as a Bitmap, or null when no drawable
     * arrived.
     */
    @SuppressLint("CheckResult")
    private RequestBuilder<GifDrawable> buildGifRequest(Context context, Object any, ImageOptions options, RequestBuilder<GifDrawable> gifRequest, OnImageListener loadListener) {
        // 1. 缩略图支持
        if (options.getThumbnailScale() > 0) {
            gifRequest.thumbnail(options.getThumbnailScale());
        }
        // 2. 缩略图URL支持
        if (!TextUtils.isEmpty(options.getThumbnailUrl())) {
            gifRequest
                    = Glide.with(context).asGif().load(any)
                    .thumbnail(Glide.with(context).asGif().load(options.getThumbnailUrl()));
        }
        // 3. 监听器支持
        RequestListener<GifDrawable> listener = new RequestListener<GifDrawable>() {
            @Override
            public boolean onResourceReady(@Nullable GifDrawable gifDrawable, @Nullable Object model, @Nullable Target<GifDrawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                if (loadListener != null) {
                    loadListener.onSuccess(gifDrawable != null ? gifDrawable.getFirstFrame() : null);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<GifDrawable> target, boolean isFirstResource) {
                if (loadListener != null) {
                    loadListener.onFail(e != null ? e.getMessage() : null);
                }
                return false;
            }
        };
        gifRequest.listener(listener);
        return gifRequest;
    }

    /**
     * 构建Glide请求选项
     * 配置外观效果(圆形/模糊/圆角)、加载优先级等功能选项
     *
     * @param view               目标视图
     * @param context            上下文
     * @param any                数据源
     * @param options            加载配置
     * @return RequestOptions
     */
    @SuppressLint("CheckResult")
    private RequestOptions buildRequestOptions(View view, Context context, Object any, ImageOptions options) {
        // Collects cache, priority, placeholder, signature, size and transformation settings into
        // one RequestOptions, which loadImage applies on top of the pipeline-specific builder.
        RequestOptions requestOptions = new RequestOptions();
        DiskCacheStrategy diskCacheStrategy;
        // Without WRITE_EXTERNAL_STORAGE the caller's choice is ignored and RESOURCE is used; with
        // it, the option's int code is matched, e.g. AUTOMATIC carries code 2 and maps to
        // DiskCacheStrategy.AUTOMATIC.
        if (ImageUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (options.getDiskCacheStrategy().getStrategy() == ImageOptions.DiskCache.NONE.getStrategy()) {
                diskCacheStrategy = DiskCacheStrategy.NONE;
            } else if (options.getDiskCacheStrategy().getStrategy() == ImageOptions.DiskCache.AUTOMATIC.getStrategy()) {
                diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
            } else if (options.getDiskCacheStrategy().getStrategy() == ImageOptions.DiskCache.DATA.getStrategy()) {
                diskCacheStrategy = DiskCacheStrategy.DATA;
            } else if (options.getDiskCacheStrategy().getStrategy() == ImageOptions.DiskCache.ALL.getStrategy()) {
                diskCacheStrategy = DiskCacheStrategy.ALL;
            } else {
                // RESOURCE (code 3) and any unmatched code end up here.
                diskCacheStrategy = DiskCacheStrategy.RESOURCE;
            }
        } else {
            diskCacheStrategy = DiskCacheStrategy.RESOURCE;
        }
        requestOptions.diskCacheStrategy(diskCacheStrategy);
        Priority priority;
        // LOW and HIGH are matched by their codes; values other than these two become
        // Priority.NORMAL.
        if (options.getLoadPriority().getPriority() == ImageOptions.LoadPriority.LOW.getPriority()) {
            priority = Priority.LOW;
        } else if (options.getLoadPriority().getPriority() == ImageOptions.LoadPriority.HIGH.getPriority()) {
            priority = Priority.HIGH;
        } else {
            priority = Priority.NORMAL;
        }
        requestOptions.priority(priority);
        requestOptions.skipMemoryCache(options.isSkipMemoryCache());
        // A resource id of 0 counts as unset, so a non-zero id wins over a drawable; the error
        // image below follows the same rule.
        if (!(options.getPlaceholderRes() == 0)) {
            requestOptions.placeholder(options.getPlaceholderRes());
        } else if (options.getPlaceholderDrawable() != null) {
            requestOptions.placeholder(options.getPlaceholderDrawable());
        }
        if (!(options.getErrorRes() == 0)) {
            requestOptions.error(options.getErrorRes());
        } else if (options.getErrorDrawable() != null) {
            requestOptions.error(options.getErrorDrawable());
        }
        if (options.isDontTransform()) {
            requestOptions.dontTransform();
        }
        // The signature becomes part of Glide's cache key: an explicit cacheKey lets callers share
        // or separate cache entries regardless of the model, otherwise the model's string form is
        // used, which is the text "null" for a null model.
        if (options.getCacheKey() != null) {
            requestOptions.signature(new ObjectKey(options.getCacheKey()));
        } else {
            requestOptions.signature(new ObjectKey(String.valueOf(any)));
        }
        // Without an override Glide sizes the request from the target view.
        if (options.getOverrideSize() != null) {
            requestOptions.override(options.getOverrideSize().getWidth(), options.getOverrideSize().getHeight());
        }
        // MultiTransformation runs these in list order, so the circle crop happens before the
        // blur, and both before rounded corners.
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (options.isCircle()) {
            transformations.add(new CircleTransformation(options.getBorderWidth(), options.getBorderColor()));
        }
        if (options.isBlur()) {
            transformations.add(new BlurTransformation(context, options.getBlurRadius(), options.getBlurSampling()));
        }
        if (options.isRounded()) {
            // For an ImageView whose scale type is FIT_CENTER, CENTER_INSIDE, CENTER or
            // CENTER_CROP, a CenterCrop is inserted ahead of the corners so they are cut on a
            // bitmap already cropped to the requested size; other views and scale types get the
            // corners alone.
            CenterCrop centerCrop = null;
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (imageView.getScaleType() == ScaleType.FIT_CENTER || imageView.getScaleType() == ScaleType.CENTER_INSIDE || imageView.getScaleType() == ScaleType.CENTER || imageView.getScaleType() == ScaleType.CENTER_CROP) {
                    centerCrop = new CenterCrop();
                }
            }
            if (centerCrop == null) {
                transformations.add(new RoundedCornersTransformation(options.getCornerRadius(), options.getCornerType()));
            } else {
                transformations.add(centerCrop);
                transformations.add(new RoundedCornersTransformation(options.getCornerRadius(), options.getCornerType()));
            }
        }
        // When no effect was requested, no transform call is made, so the request keeps Glide's
        // default handling.
        if (!transformations.isEmpty()) {
            requestOptions.transform(new MultiTransformation<>(transformations));
        }
        return requestOptions;
    }

    /**
     * 加载图片到目标视图
     *
     * @param any 数据源
     * @param view    目标视图
     * @param loadListener 加载监听器
     * @param options 加载配置
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadImage(@Nullable Object any, @Nullable View view, @Nullable OnImageListener loadListener, @NotNull ImageOptions options) {
        // Only a null view is rejected here; a null model is passed on to Glide.
        if (view == null) {
            if (loadListener != null) {
                loadListener.onFail("图片加载失败：any为null或者view为null");
            }
            ImageUtils.logError("图片加载失败：any为null或者view为null");
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            if (loadListener != null) {
                loadListener.onFail("图片加载失败：context为null");
            }
            ImageUtils.logError("图片加载失败：context为null");
            return;
        }
        try {
            // The GIF pipeline is used only when the model is detected as a GIF and the options
            // allow it; everything else, including GIFs with allowGif false, is decoded as a still
            // bitmap.
            if (ImageUtils.isGif(any) && options.isAllowGif()) {
                @SuppressLint("CheckResult")
                RequestBuilder<GifDrawable> requestBuilder = Glide.with(context)
                        .asGif().load(any);
                requestBuilder = buildGifRequest(context, any, options, requestBuilder, loadListener);
                if (view instanceof ImageView) {
                    // clone() makes the options apply to a copy, leaving the prepared builder
                    // itself unchanged.
                    requestBuilder.clone().apply(buildRequestOptions(view, context, any, options)).into((ImageView) view);
                } else {
                    // Thrown inside the try, so it is reported through the catch below instead of
                    // reaching the caller.
                    throw new IllegalStateException("Glide只支持ImageView展示图片");
                }
            } else {
                @SuppressLint("CheckResult")
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                        .asBitmap().load(any);
                requestBuilder = buildBitmapRequest(context, any, options, requestBuilder, loadListener);
                if (view instanceof ImageView) {
                    requestBuilder.clone().apply(buildRequestOptions(view, context, any, options)).into((ImageView) view);
                } else {
                    throw new IllegalStateException("Glide只支持ImageView展示图片");
                }
            }
        } catch (Exception e) {
            // The listener receives the exception message after the failure prefix.
            if (loadListener != null) {
                loadListener.onFail("图片加载失败：" + e.getMessage());
            }
            // Sets the error resource on the view directly; when no error resource was set, the
            // value passed is 0.
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(options.getErrorRes());
            }
        }
    }

    /**
     * 保存图片到相册
     * 处理存储权限检查、动态文件命名、媒体库更新等逻辑
     *
     * @param context           上下文
     * @param any                数据源
     * @param dirPath           自定义保存路径（为空则保存到默认目录）
     * @param saveListener       保存结果回调
     */
    @Override
    public void saveImage(@Nullable Context context, @Nullable Object any, @Nullable String dirPath, @Nullable OnImageSaveListener saveListener) {
        // onSaveStart fires before any validation, so a listener can see a start followed directly
        // by a failure.
        if (saveListener != null) {
            saveListener.onSaveStart();
        }
        if (context == null || any == null) {
            ImageUtils.logError("图片保存失败：context为null或者any为null");
            if (saveListener != null) {
                saveListener.onSaveFail("图片保存失败：context为null或者any为null");
            }
            return;
        }
        // Permission is checked on the calling thread before any background work is scheduled.
        if (!ImageUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (saveListener != null) {
                saveListener.onSaveFail("图片保存失败：没有储存权限");
            }
            return;
        }
        // The work below blocks on a download, so it runs off the main thread; every outcome is
        // posted back through runOnMainThread.
        ImageUtils.runInBackground(() -> {
            try {
                String fileName;
                if (ImageUtils.isGif(any)) {
                    // Names come from the current time in milliseconds, so two saves started in
                    // the same millisecond into one directory get the same name.
                    fileName = System.currentTimeMillis() + ".gif";
                } else {
                    fileName = System.currentTimeMillis() + ".jpg";
                }
                String directory;
                if (TextUtils.isEmpty(dirPath)) {
                    directory = ImageUtils.getDefaultSaveDir(context);
                } else {
                    // A supplied directory gets a separator appended before the file name is
                    // joined on.
                    directory = dirPath + File.separator;
                }
                File targetFile = new File(directory + fileName);
                // Throws IllegalStateException when the download fails or is interrupted; the
                // catch below handles it.
                File cachedFile = getCachedFile(context, any);
                boolean saved = ImageUtils.copyFile(cachedFile, targetFile);
                // The scan request is broadcast whether or not the copy succeeded.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(targetFile)));
                ImageUtils.runOnMainThread(() -> {
                    if (saved) {
                        // Without a listener, a successful save is announced with a toast naming
                        // the directory, and a failed save passes silently.
                        if (saveListener == null) {
                            ImageUtils.showToast(context, "图片已保存至 " + directory, Toast.LENGTH_LONG);
                        } else {
                            saveListener.onSaveSuccess(directory, fileName);
                        }
                    } else {
                        if (saveListener != null) {
                            saveListener.onSaveFail("图片保存失败");
                        }
                    }
                });
            } catch (Exception e) {
                // The failure callback and the log both run on the main thread.
                ImageUtils.runOnMainThread(() -> {
                    if (saveListener != null) {
                        saveListener.onSaveFail("图片保存失败");
                    }
                    ImageUtils.logException("图片保存失败:" + e.getMessage());
                });
            }
        });
    }

    /**
     * @return 默认配置的构建器
     */
    @Override
    @NotNull
    public ImageOptions.Builder newOptionsBuilder() {
        // Returns a fresh builder on each call; setting the drawable placeholder also clears
        // placeholderRes, which matters because buildRequestOptions prefers a non-zero resource
        // id.
        return new ImageOptions.Builder()
                .setPlaceholderDrawable(new ColorDrawable(Color.parseColor("#F2F2F2")))
                .setDiskCacheStrategy(ImageOptions.DiskCache.AUTOMATIC)
                .setLoadPriority(ImageOptions.LoadPriority.NORMAL)
                .setCrossFade(true)
                .setAllowGif(true);

    }

    /**
     * Blocks the calling thread until Glide has the source file in its cache and returns that
     * file, which is why saveImage calls it from a background task; checked failures are rethrown
     * as IllegalStateException.
     */
    @NotNull
    public File getCachedFile(@NotNull Context context, @Nullable Object any) {
        try {
            return Glide.with(context).download(any).submit().get();
        } catch (ExecutionException e) {
            throw new IllegalStateException("图片下载失败:" + e.getMessage(), e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared, so code further up
            // can still see the interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("图片下载被中断", e);
        }
    }

    /**
     * Runnable that loads a bitmap synchronously and posts success or failure to loadListener on
     * the main thread; context, model and loadListener are package fields read by run.
     */
    static class OriginalBitmapLoadTask implements Runnable {
        Context context;
        Object model;
        OnImageListener loadListener;

        // 同步加载原尺寸Bitmap，并在主线程回调结果
        @Override
        public final void run() {
            try {
                Bitmap bitmap = Glide.with(context)
                        .asBitmap().load(model).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                ImageUtils.runOnMainThread(() -> {
                    loadListener.onSuccess(bitmap);
                });
            } catch (Exception e) {
                ImageUtils.runOnMainThread(() -> {
                    loadListener.onFail("图片加载失败");
                });
            }
        }
    }
}
