/*
 * Preloads chat images off the main thread with Glide and keeps them in a static, process-wide map
 * from URL to weak reference, so getCachedDrawable can reuse them until the garbage collector
 * reclaims them. loadImagesAsync walks a list of Image entries, skips those already cached, and
 * fetches the rest at their requested size. It then returns the given ItemInfo from the background
 * step, which RxScheduler.execute pairs with the listener.
 */
package com.mitebex.mobile1.baselib.utils.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.baserx.OnRxSubListener;
import com.mitebex.mobile1.common.baserx.RxScheduler;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天图片加载器（图片预加载）
 */
public class ChatImageLoader {

    // 图片缓存
    private static Map<String, WeakReference<Drawable>> imageCache = new ConcurrentHashMap<>();
    /**
     * Used by Glide.with for every load and held for the loader's lifetime.
     */
    private Context context;

    public ChatImageLoader(Context context) {
        this.context = context;
    }


    /**
     * Disposes only if not already disposed; a null disposable, such as the one loadImagesAsync
     * returns for an empty list, is ignored, and any exception is printed rather than thrown.
     */
    public void disposeQuietly(Disposable disposable) {
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取缓存的图片
     */
    public Drawable getCachedDrawable(String url) {
        // Returns null for an empty URL, an unknown URL, or one whose drawable was already
        // collected, since the weak reference then yields null.
        if (!TextUtils.isEmpty(url) && imageCache.get(url) != null) {
            return imageCache.get(url).get();
        }
        return null;
    }


    /**
     * 异步加载所有待加载图片
     */
    public Disposable loadImagesAsync(final List<Image> images, final ItemInfo item, OnRxMainListener<ItemInfo> listener) {
        // An empty list schedules nothing and returns null without calling the listener, so
        // callers must accept a null Disposable.
        if (images.isEmpty()) {
            return null;
        }
        return RxScheduler.execute(new OnRxSubListener<ItemInfo>() {
            @Override
            public ItemInfo onSubThread() throws Exception {
                // Images load one after another; a failure on one is printed and the loop moves
                // on, so the item is still returned when some images failed.
                for (Image imageInfo : images) {

                    if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getUrl())) {

                        // 缓存中已有图片时跳过
                        if (imageCache.get(imageInfo.getUrl()) != null && imageCache.get(imageInfo.getUrl()).get() != null) {
                            // An entry whose referent was collected falls through and is loaded
                            // again, replacing the stale reference.
                            continue;
                        }
                        try {
                            // 同步加载图片（在子线程中）
                            Drawable drawable = Glide.with(context).asDrawable().load(imageInfo.getUrl()).submit(imageInfo.getWidth(), imageInfo.getHeight()).get();
                            // Only non-null results are stored, and a later load of the same URL
                            // overwrites the earlier entry.
                            if (drawable != null) {
                                // 缓存图片
                                imageCache.put(imageInfo.getUrl(), new WeakReference<>(drawable));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The ItemInfo passed in comes back unchanged so the receiver knows which view and
                // position to refresh.
                return item;
            }
        }, listener);
    }

    /**
     * One image to preload: its URL and the pixel width and height passed to Glide's submit.
     */
    public static class Image {
        private String url;
        private int width;
        private int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return DefaultV.orEmpty(url);
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * 图片加载完成后回传的条目信息
     */
    public static class ItemInfo {
        /**
         * The single-argument constructor sets only position, leaving textView and msgBody null.
         */
        public TextView textView;
        public ChatMsgBody msgBody;
        public int position;

        public ItemInfo(int position) {
            this.position = position;
        }

        public ItemInfo(TextView textView, ChatMsgBody msgBody, int position) {
            this.textView = textView;
            this.msgBody = msgBody;
            this.position = position;
        }
    }
}
