/*
 * Wraps Glide so views load URLs, resources, URIs and files with shared placeholder, fade and skin
 * handling. Most entry points end in loadWithGlide, either directly or through postLoadImage.
 * postLoadImage queues the work on the view so loadSizedImage can read the view's size and append
 * resize parameters via ImgSizeUtil. loadWithGlide drops requests for a null context or view or a
 * finishing Activity, converts string URLs through UrlHelper when it says so, and gives GIF URLs a
 * bare request. Other requests get the caller's options, the placeholder as loading and error
 * image, an optional cross-fade and a target that redraws placeholders through
 * SkinCompatResources.
 */
package com.mitebex.mobile1.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.FrameAnimation;
import com.mitebex.mobile1.common.glide.ImageEngine;
import com.mitebex.mobile1.common.glide.LoaderUrl;
import com.mitebex.mobile1.common.glide.UrlHelper;
import com.mitebex.mobile1.common.glide.progress.OnImageListener;
import com.mitebex.mobile1.common.glide.progress.OnImageSaveListener;
import com.mitebex.mobile1.common.glide.utils.ImageUtils;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.io.File;
import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * 图片加载工具类
 * 提供统一的图片加载接口，支持多种加载场景
 */
public class ImgLoadUtil {

    // ==================== 基础加载方法 ====================

    /**
     * 通用图片加载（淡入动画）
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Goes through postLoadImage, so the URL gets resize parameters for the view's size once
        // the queued work runs; there is no placeholder or extra options, and cross-fade is on.
        postLoadImage(context, url, imageView, 0, null, true);
    }

    /**
     * 加载图片（带占位图）
     */
    public static void loadImageWithPlaceholder(
        Context context, String url, ImageView imageView, @DrawableRes int placeholderResId
    ) {
        // Same deferred, size-matched path as loadImage, with the resource id used as both the
        // loading and the error image.
        postLoadImage(context, url, imageView, placeholderResId, null, true);
    }

    /**
     * 加载图片（CDN裁剪）
     */
    public static void loadImageResized(
        Context context, String url, ImageView imageView, int width, int height
    ) {
        // Uses the caller's width and height rather than the view's, so it does not wait for
        // layout; 200 and 100 on "a.jpg" give
        // "a.jpg?x-image-process=image/resize,m_fill,w_200,h_100".
        String resizedUrl = ImgSizeUtil.buildResizeUrl(url, width, height);
        // Calls loadWithGlide directly, because postLoadImage would append a second set of resize
        // parameters for the view.
        loadWithGlide(context, resizedUrl, imageView, 0, null, true);
    }

    /**
     * 加载图片（CDN裁剪 + 占位图）
     */
    public static void loadImageResizedWithPlaceholder(
        Context context, String url, ImageView imageView, @DrawableRes int placeholderResId,
        int width, int height
    ) {
        String resizedUrl = ImgSizeUtil.buildResizeUrl(url, width, height);
        loadWithGlide(context, resizedUrl, imageView, placeholderResId, null, true);
    }


    // ==================== 高级加载方法 ====================

    /**
     * 加载图片（自定义RequestOptions）
     */
    public static void loadImageWithOptions(
        Context context, String url, ImageView imageView,
        @DrawableRes int placeholderResId, RequestOptions options
    ) {
        // loadWithGlide never applies these options to URLs that isGifSource treats as GIF.
        postLoadImage(context, url, imageView, placeholderResId, options, true);
    }

    /**
     * 延迟加载图片（等待View布局完成后加载）
     */
    public static void postLoadImage(
        Context context, String url, ImageView imageView, @DrawableRes int placeholderResId,
        RequestOptions options, boolean isFade
    ) {
        // Returns before posting when either is null. The URL is not checked here, and an empty
        // one reaches buildResizeUrlForView, which turns it into an empty string.
        if (null == context || null == imageView) return;

        // Runs on the UI thread after work already queued there; if the view is still unmeasured
        // at that point, its size is 0 and the URL carries w_0 and h_0.
        imageView.post(() -> loadSizedImage(
            url, imageView, context, placeholderResId, options, isFade
        ));
    }


    // ==================== 专用加载方法 ====================

    /**
     * 加载远程图片（默认占位图）
     */
    public static void loadImageWithDefault(
        Context context, String url, ImageView imageView
    ) {
        loadImageWithPlaceholder(context, url, imageView, R.drawable.e_xg);
    }

    /**
     * 加载远程图片（CDN裁剪 + 默认占位图）
     */
    public static void loadImageWithDefaultResized(
        Context context, String url, ImageView imageView, int width, int height
    ) {
        loadImageResizedWithPlaceholder(context, url, imageView, R.drawable.e_xg, width, height);
    }

    /**
     * 加载模糊图片
     */
    public static void loadBlurredImage(
        Context context, String url, ImageView imageView, int blurRadius
    ) {
        // The blur is passed as options with no placeholder, so it applies to every URL except
        // those isGifSource treats as GIF.
        postLoadImage(context, url, imageView, 0,
            RequestOptions.bitmapTransform(new BlurTransformation(blurRadius)), true
        );
    }

    /**
     * 加载头像：裁成圆形，默认头像作占位/失败图。
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // Like every options path, the circle crop is skipped for GIF URLs.
        postLoadImage(context, url, imageView, R.drawable.default_avatar, RequestOptions.circleCropTransform(), true);
    }

    /**
     * 播放本地 GIF 资源。
     */
    public static void loadGif(Context context, @DrawableRes int resId, ImageView imageView) {
        // Applies the same null and finishing checks as loadWithGlide, then goes straight to Glide
        // as a GIF, with no placeholder, fade or skin-aware target.
        if (null == context || null == imageView
                || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        Glide.with(context).asGif().load(resId).into(imageView);
    }

    /**
     * 加载图片（使用水平占位图）
     */
    public static void loadImageWithHorPlaceholder(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, imageView, R.drawable.icon_default_hor);
    }

    /**
     * 加载图片（使用主题占位图）
     */
    public static void loadImageWithThemePlaceholder(Context context, String url, ImageView imageView) {
        // 根据当前皮肤（白天/黑夜）选择不同的默认占位图
        if (SkinUpdateManager.getInstance().isDefaultSkin()) {
            loadImageWithPlaceholder(context, url, imageView, R.drawable.icon_default_placeholder);
        } else {
            loadImageWithPlaceholder(context, url, imageView, R.drawable.icon_default_placeholder_dark);
        }
    }

    /**
     * 加载图片（信息球占位图）
     */
    public static void loadImageWithInfoBallPlaceholder(Context context, String url, ImageView imageView) {
        // 根据当前皮肤（白天/黑夜）选择不同的信息球占位图
        if (SkinUpdateManager.getInstance().isDefaultSkin()) {
            loadImageWithPlaceholder(context, url, imageView, R.drawable.icon_default_info_ball_dark);
        } else {
            loadImageWithPlaceholder(context, url, imageView, R.drawable.icon_default_info_ball);
        }
    }

    /**
     * 加载图片（使用Mipmap占位图）
     */
    public static void loadImageWithMipmapPlaceholder(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, imageView, R.mipmap.e_q);
    }

    /**
     * 加载图片（CDN裁剪 + Mipmap占位图）
     */
    public static void loadImageWithMipmapResized(
        Context context, String url, ImageView imageView, int width, int height
    ) {
        loadImageResizedWithPlaceholder(context, url, imageView, R.mipmap.e_q, width, height);
    }

    /**
     * 保存图片到本地
     */
    public static void saveImage(Context context, String url, OnImageSaveListener listener) {
        // A null context or an empty URL returns without calling the listener, so a caller waiting
        // on it gets no callback.
        if (null == context || TextUtils.isEmpty(url)) return;

        // The download and the write into the directory from ImageUtils.getDefaultSaveDir are left
        // to ImageEngine.
        ImageEngine.saveImage(context, url, ImageUtils.getDefaultSaveDir(context), listener);
    }


    // ==================== 私有辅助方法 ====================

    /**
     * 判断资源是否为GIF格式
     */
    private static boolean isGifSource(Object model) {
        // Only String models can count as GIF, so a Uri, File, resource id or LoaderUrl always
        // takes the regular branch of loadWithGlide.
        if (!(model instanceof String)) return false;

        String url = (String) model;
        if (url.trim().length() == 0) return false;

        // 处理URL参数
        int queryIndex = url.indexOf("?");
        // With a query string, only the part before "?" is checked, using contains: "a.GIF?t=1"
        // and "x.gif/y?t=1" both match. Without a query, the lowercased URL must end in ".gif".
        if (queryIndex != -1) {
            url = url.substring(0, queryIndex).toLowerCase(Locale.ROOT);
            return url.contains(".gif");
        }

        return url.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    /**
     * 从TypedArray获取资源ID数组
     */
    private static int[] obtainResourceIds(Context context, int arrayResId) {
        // Reads each entry's resource id, using -1 for an entry that is not a resource. recycle
        // runs only after all ids are copied, because the TypedArray must not be read after it.
        TypedArray array = context.getResources().obtainTypedArray(arrayResId);
        int[] ids = new int[array.length()];
        for (int index = 0; index < ids.length; index++) {
            ids[index] = array.getResourceId(index, -1);
        }
        array.recycle();
        return ids;
    }

    /**
     * 使用Glide加载图片（核心加载方法）
     */
    @SuppressLint("CheckResult")
    private static void loadWithGlide(
        Context context, Object model, ImageView imageView,
        @DrawableRes int placeholderResId, RequestOptions options, boolean isFade
    ) {
        // Checked again because several public methods call this directly and skip postLoadImage's
        // null check. A finishing Activity is skipped so that no request starts for it.
        if (null == context || null == imageView
                || (context instanceof Activity && ((Activity) context).isFinishing())) return;

        try {
            // Glide.with ties the request to the lifecycle of that context.
            RequestManager requestManager = Glide.with(context);
            RequestBuilder<Drawable> requestBuilder;

            // 处理需要转换的URL
            if (model instanceof String) {
                String url = (String) model;
                // UrlHelper decides which strings get wrapped in a LoaderUrl; isGifSource below
                // still checks the original string.
                if (UrlHelper.needsConversion(url)) {
                    requestBuilder = requestManager.load(UrlHelper.toLoaderUrl(url));
                } else {
                    requestBuilder = requestManager.load(model);
                }
            } else {
                requestBuilder = requestManager.load(model);
            }

            if (null == requestBuilder) return;

            // GIF特殊处理
            if (isGifSource(model)) {
                // GIF URLs get only the placeholder and the error image; options, fade and the
                // custom target are not used.
                requestBuilder
                        .placeholder(placeholderResId)
                        .error(placeholderResId)
                        .into(imageView);
            } else {
                if (null != options) {
                    requestBuilder.apply(options);
                }

                // When a resource is given, these calls are applied after options and override any
                // values the options set for the same settings.
                if (0 != placeholderResId) {
                    requestBuilder
                            .placeholder(placeholderResId)
                            .error(placeholderResId);
                }

                // 淡入动画
                if (isFade) {
                    // Builds a 300 ms cross-fade with cross-fading enabled.
                    requestBuilder.transition(DrawableTransitionOptions.withCrossFade(
                        new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                    ));
                }

                // Captures the placeholder Drawable the builder holds after options and
                // placeholder were applied; the callbacks compare against this instance to tell
                // the placeholder apart from a loaded image.
                final Drawable previewDrawable = requestBuilder.getPlaceholderDrawable();
                // The target is bound to the ImageView, so it decodes at the view's size unless
                // options override it, and a newer load into the same view clears this one.
                requestBuilder.into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                    @Override
                    protected void onResourceLoading(@Nullable Drawable drawable) {
                        // When a resource id was given and Glide passes the captured placeholder
                        // instance, the id is resolved again through SkinCompatResources for the
                        // current skin. Any other drawable, including null, is set as given.
                        if (0 != placeholderResId && previewDrawable == drawable)
                            imageView.setImageDrawable(SkinCompatResources.getDrawable(context, placeholderResId));
                        else
                            imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable,
                                                @Nullable Transition<? super Drawable> transition) {
                        // A ready image is set directly, and the transition argument is not run.
                        // The exception is the captured placeholder instance, which is re-resolved
                        // for the skin as above.
                        if (0 != placeholderResId && previewDrawable == drawable)
                            imageView.setImageDrawable(SkinCompatResources.getDrawable(context, placeholderResId));
                        else
                            imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // With a resource id, the skin-resolved placeholder replaces Glide's error
                        // drawable. With id 0, the error drawable is shown, which may come from
                        // the options or be null.
                        if (0 != placeholderResId)
                            imageView.setImageDrawable(SkinCompatResources.getDrawable(context, placeholderResId));
                        else
                            imageView.setImageDrawable(errorDrawable);
                    }

                    // Nothing is reset when Glide clears the request, so the view keeps the
                    // drawable it last showed.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable drawable) {
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions while building or starting the request are printed and swallowed, and the
            // view is left as it was.
            e.printStackTrace();
        }
    }

    /**
     * 加载裁剪后的图片（根据View大小）
     */
    private static void loadSizedImage(
        String url, ImageView imageView, Context context,
        @DrawableRes int placeholderResId, RequestOptions options, boolean isFade
    ) {
        // An empty URL or a null view gives an empty string, which is still passed on as the
        // model.
        String resizedUrl = ImgSizeUtil.buildResizeUrlForView(url, imageView);
        loadWithGlide(context, resizedUrl, imageView, placeholderResId, options, isFade);
    }


    // ==================== 高级功能方法 ====================

    /**
     * 创建刷新动画
     */
    public static FrameAnimation createRefreshAnimation(Context context, ImageView imageView) {
        // Frame ids come from the common_refresh array through obtainResourceIds, so an entry that
        // is not a resource becomes -1.
        return new FrameAnimation(imageView, obtainResourceIds(context, R.array.common_refresh),
            60,
            1
        );
    }

    /**
     * 加载图片（无淡入动画）
     */
    public static void loadImageWithoutFade(Context context, String url, ImageView imageView, @DrawableRes int placeholderResId) {
        loadImageWithLoader(context, url, imageView, placeholderResId, null, false);
    }

    /**
     * 加载图片（LoaderUrl通道）
     */
    public static void loadImageWithLoader(
        Context context, String url, ImageView imageView,
        @DrawableRes int placeholderResId, RequestOptions options, boolean isFade
    ) {
        if (null == context || null == imageView) return;

        // Every URL is wrapped, converted or not, so the model is never a String: isGifSource
        // returns false, and GIFs take the regular branch with options and fade.
        LoaderUrl loaderUrl = UrlHelper.needsConversion(url) ? UrlHelper.toLoaderUrl(url) : new LoaderUrl(url);
        // Covers toLoaderUrl returning null.
        if (null == loaderUrl) return;

        loadWithGlide(context, loaderUrl, imageView, placeholderResId, options, isFade);
    }

    /**
     * 加载图片（带加载监听）
     */
    public static void loadImageWithListener(String url, ImageView imageView, OnImageListener listener) {
        // Hands off to ImageEngine with no context check, placeholder or resizing.
        ImageEngine.loadImage(url, imageView, listener);
    }

    /**
     * 加载本地资源图片
     */
    public static void loadResourceImage(Context context, @DrawableRes int resId, ImageView imageView) {
        // The boxed int id is the model, so it never counts as GIF; there is no placeholder and no
        // fade.
        loadWithGlide(context, resId, imageView, 0, null, false);
    }

    /**
     * 加载本地资源图片（带占位图）
     */
    public static void loadResourceImageWithPlaceholder(
        Context context, @DrawableRes int resId, ImageView imageView, @DrawableRes int placeholderResId
    ) {
        loadWithGlide(context, resId, imageView, placeholderResId, null, true);
    }

    /**
     * 加载Uri资源图片
     */
    public static void loadUriImage(Context context, Uri uri, ImageView imageView, int placeholderResId) {
        // Uri and File models also skip the GIF check and CDN resizing; a placeholderResId of 0
        // leaves the placeholder unset.
        loadWithGlide(context, uri, imageView, placeholderResId, null, true);
    }

    /**
     * 加载文件图片
     */
    public static void loadFileImage(Context context, File file, ImageView imageView, int placeholderResId) {
        loadWithGlide(context, file, imageView, placeholderResId, null, true);
    }

    /**
     * 加载图片（无占位图）
     */
    public static void loadImageWithoutPlaceholder(Context context, String url, ImageView imageView) {
        loadWithGlide(context, url, imageView, 0, null, false);
    }

    /**
     * 加载图片（淡入动画）
     */
    public static void loadImageWithFade(Context context, String url, ImageView imageView, int placeholderResId) {
        // Skips postLoadImage, so the URL is loaded exactly as given, without view-size resizing
        // or waiting for layout.
        loadWithGlide(context, url, imageView, placeholderResId, null, true);
    }

    // ==================== 特定业务占位图加载方法 ====================

    /**
     * 加载图片（使用Mipmap占位图 q_j）
     */
    public static void loadImageWithMipmapDefault(Context context, String url, ImageView imageView) {
        loadWithGlide(context, url, imageView, R.mipmap.q_j, null, true);
    }

    /**
     * 加载图片（使用占位图 q_l7）
     */
    public static void loadImageWithQl7Placeholder(Context context, String url, ImageView imageView) {
        // This method and the following placeholder variants differ only in the resource id passed
        // to loadImageWithFade.
        loadImageWithFade(context, url, imageView, R.drawable.q_l7);
    }

    /**
     * 加载图片（使用默认占位图 e_xg）
     */
    public static void loadImageWithDefaultFade(Context context, String url, ImageView imageView) {
        loadImageWithFade(context, url, imageView, R.drawable.e_xg);
    }

    /**
     * 加载图片（使用占位图 q_oc）
     */
    public static void loadImageWithOcPlaceholder(Context context, String url, ImageView imageView) {
        loadImageWithFade(context, url, imageView, R.drawable.q_oc);
    }

    /**
     * 加载图片（使用占位图 q_ox）
     */
    public static void loadImageWithOxPlaceholder(Context context, String url, ImageView imageView) {
        loadImageWithFade(context, url, imageView, R.drawable.q_ox);
    }

    /**
     * 加载图片（使用占位图 q_o5）
     */
    public static void loadImageWithO5Placeholder(Context context, String url, ImageView imageView) {
        loadImageWithFade(context, url, imageView, R.drawable.q_o5);
    }

    /**
     * 加载图片（使用占位图 q_od）
     */
    public static void loadImageWithOdPlaceholder(Context context, String url, ImageView imageView) {
        loadImageWithFade(context, url, imageView, R.drawable.q_od);
    }

    /**
     * 加载图片（使用占位图 q_or）
     */
    public static void loadImageWithOrPlaceholder(Context context, String url, ImageView imageView) {
        loadImageWithFade(context, url, imageView, R.drawable.q_or);
    }

    /**
     * 加载图片（使用占位图 q_oi）
     */
    public static void loadImageWithOiPlaceholder(Context context, String url, ImageView imageView) {
        loadImageWithFade(context, url, imageView, R.drawable.q_oi);
    }

    /**
     * 加载模糊缩略图
     */
    public static void loadBlurredThumbnail(Context context, String url, ImageView imageView) {
        // An empty URL returns at once, and the view keeps what it shows.
        if (TextUtils.isEmpty(url)) return;

        // Side of a square target: screen width minus three 12 dp gaps, halved. If dpToPx(12) is
        // 36, a 1080-pixel width gives (1080 - 108) / 2 = 486.
        int size = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(12.0F) * 3) / 2;
        RequestOptions options;

        // Both branches build the same blur and tint; only the placeholder and error drawables
        // depend on the skin.
        if (SkinUpdateManager.getInstance().isDefaultSkin()) {
            // Blurs with radius 25 on a bitmap downsampled by 2, then applies a translucent black
            // color filter, all decoded at size by size pixels.
            options = RequestOptions
                .bitmapTransform(new MultiTransformation<>(
                    new BlurTransformation(25, 2),
                    new ColorFilterTransformation(0x29000000)
                ))
                .placeholder(R.drawable.icon_default_hor_dark)
                .error(R.drawable.icon_default_hor_dark)
                .override(size, size);
        } else {
            options = RequestOptions
                .bitmapTransform(new MultiTransformation<>(
                    new BlurTransformation(25, 2),
                    new ColorFilterTransformation(0x29000000)
                ))
                .placeholder(R.drawable.icon_default_hor)
                .error(R.drawable.icon_default_hor)
                .override(size, size);
        }

        // Passes 0 so loadWithGlide keeps the options' placeholder and error drawables. The
        // view-size resize parameters are still appended to the URL, while override fixes the
        // decoded size.
        postLoadImage(context, url, imageView, 0, options, true);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundedImage(
        Context context, String url, ImageView imageView,
        @DrawableRes int placeholderResId, int radius, boolean isFade
    ) {
        // RequestOptions are mutable, so transform replaces the lone rounded-corner transformation
        // with CenterCrop followed by rounding. Cropping first keeps the corners on the visible
        // edges of a center-cropped image.
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            options.transform(new CenterCrop(), roundedCorners);
        }

        postLoadImage(context, url, imageView, placeholderResId, options, isFade);
    }

}
