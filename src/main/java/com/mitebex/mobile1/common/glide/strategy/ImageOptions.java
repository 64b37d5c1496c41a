/*
 * Holds every setting a load can carry; GlideImageStrategy reads these settings when it builds
 * Glide requests. Instances come only through Builder, which writes into one object and hands out
 * that same object from build(), so settings applied after build() still reach it. Ints left at 0
 * mean unset or off, as with resource ids, thumbnail scale and radii. The two enums carry int
 * codes, and the strategy maps those codes to Glide's own constants.
 */
package com.mitebex.mobile1.common.glide.strategy;

import android.graphics.drawable.Drawable;

import com.mitebex.mobile1.common.glide.utils.RoundType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图片加载配置类
 * 用于封装图片加载的所有配置参数，包括占位图、错误图、缓存策略、尺寸控制和外观效果等
 *
 */
public final class ImageOptions {

    /* 基础加载配置 */
    /** 加载占位图资源ID (默认为空) */
    private int placeholderRes;
    /** 加载占位图Drawable (默认为空) */
    @Nullable
    private Drawable placeholderDrawable;
    /** 加载失败错误图资源ID (默认为空) */
    private int errorRes;
    /** 加载失败错误图Drawable (默认为空) */
    @Nullable
    private Drawable errorDrawable;

    /** 加载Gif (默认为true) */
    private boolean allowGif = true;

    /** 是否禁用图片变换 (默认false) */
    private boolean dontTransform;

    /* 缩略图加载配置 */
    /** 缩略图加载比例 (默认为0，不加载缩略图) */
    private float thumbnailScale;
    /** 缩略图加载地址 (默认为空) */
    @Nullable
    private String thumbnailUrl;

    /* 缓存标识符 */
    /** 缓存标识符 (为空时使用数据源) */
    @Nullable
    private String cacheKey;

    /** 图片尺寸 (默认自动获取) */
    @Nullable
    private OverrideSize overrideSize;

    /* 动画和效果配置 */
    /**
     * 是否启用渐变过渡效果
     * 默认为true
     */
    private boolean crossFade = true;

    /* 加载行为控制 */
    /** 是否跳过内存缓存 (默认false) */
    private boolean skipMemoryCache;
    /** 磁盘缓存策略 (默认AUTOMATIC) */
    @NotNull
    private DiskCache diskCacheStrategy = DiskCache.AUTOMATIC;
    /** 加载优先级 (默认NORMAL) */
    @NotNull
    private LoadPriority loadPriority = LoadPriority.NORMAL;
    /* 图片变换配置 */
    /** 是否启用模糊效果 (默认false) */
    private boolean blur;
    /**
     * 模糊半径，默认25
     */
    private int blurRadius = 25;

    /**
     * 模糊采样率，默认25
     */
    private int blurSampling = 25;

    /** 是否启用圆角效果 (默认false) */
    private boolean rounded;
    /**
     * 圆角半径
     * 仅在rounded=true时生效，默认0
     */
    private int cornerRadius;
    /**
     * 圆角类型 (默认ALL)
     */
    @NotNull
    private RoundType cornerType = RoundType.ALL;

    /** 是否启用圆形效果 (默认false) */
    private boolean circle;
    /**
     * 边框颜色
     * 仅在circle=true时生效，默认0
     */
    private int borderColor;

    /**
     * 边框宽度
     * 仅在circle=true时生效，默认0(无边框)
     */
    private int borderWidth;

    /**
     * Unlike Builder.setPlaceholderDrawable, this does not clear placeholderRes, so a non-zero
     * resource id set earlier still takes precedence.
     */
    public final void setPlaceholderDrawable(@Nullable Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
    }

    /**
     * 0 marks the resource as unset.
     */
    public final void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public final void setLoadPriority(@NotNull LoadPriority loadPriority) {
        this.loadPriority = loadPriority;
    }

    public final int getBlurRadius() {
        return this.blurRadius;
    }

    public final int getBlurSampling() {
        return this.blurSampling;
    }

    public final int getBorderColor() {
        return this.borderColor;
    }

    public final int getBorderWidth() {
        return this.borderWidth;
    }

    /**
     * The strategy compares this value by its int code, not by enum identity.
     */
    @NotNull
    public final DiskCache getDiskCacheStrategy() {
        return this.diskCacheStrategy;
    }

    @Nullable
    public final Drawable getErrorDrawable() {
        return this.errorDrawable;
    }

    public final int getErrorRes() {
        return this.errorRes;
    }

    @Nullable
    public final Drawable getPlaceholderDrawable() {
        return this.placeholderDrawable;
    }

    /**
     * buildRequestOptions reads this first; the placeholder drawable is used only when this is 0.
     */
    public final int getPlaceholderRes() {
        return this.placeholderRes;
    }

    @NotNull
    public final LoadPriority getLoadPriority() {
        return this.loadPriority;
    }

    public final int getCornerRadius() {
        return this.cornerRadius;
    }

    @NotNull
    public final RoundType getCornerType() {
        return this.cornerType;
    }

    @Nullable
    public final OverrideSize getOverrideSize() {
        return this.overrideSize;
    }

    public final boolean isSkipMemoryCache() {
        return this.skipMemoryCache;
    }

    @Nullable
    public final String getCacheKey() {
        return this.cacheKey;
    }

    /**
     * A value above 0 requests a scaled preview load; 0 and below disable it.
     */
    public final float getThumbnailScale() {
        return this.thumbnailScale;
    }

    /**
     * A non-empty value makes the strategy start a separate preview request for this URL.
     */
    @Nullable
    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    /**
     * Only consulted when the model is detected as a GIF; false makes the strategy decode it as a
     * still bitmap.
     */
    public final boolean isAllowGif() {
        return this.allowGif;
    }

    public final boolean isBlur() {
        return this.blur;
    }

    public final boolean isCircle() {
        return this.circle;
    }

    public final boolean isCrossFade() {
        return this.crossFade;
    }

    public final boolean isDontTransform() {
        return this.dontTransform;
    }

    public final boolean isRounded() {
        return this.rounded;
    }

    public final void setAllowGif(boolean allowGif) {
        this.allowGif = allowGif;
    }

    public final void setCrossFade(boolean crossFade) {
        this.crossFade = crossFade;
    }

    public final void setDiskCacheStrategy(@NotNull DiskCache diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    /**
     * 磁盘缓存策略枚举
     */
    public enum DiskCache {
        // 不缓存到磁盘
        NONE(1),
        // 自动选择缓存策略
        AUTOMATIC(2),
        // 仅缓存转换后图片
        RESOURCE(3),
        // 仅缓存原始图片
        DATA(4),
        // 缓存原始和转换后图片
        ALL(5);

        /**
         * The strategy compares these codes; they run 1 to 5 in declaration order, and each must
         * stay distinct for the mapping to pick the intended Glide strategy.
         */
        private final int strategy;

        DiskCache(int strategy) {
            this.strategy = strategy;
        }

        public final int getStrategy() {
            return strategy;
        }
    }

    /**
     * 图片加载优先级枚举
     *
     * @see com.bumptech.glide.Priority
     */
    public enum LoadPriority {

        // 低优先级
        LOW(1),
        // 普通优先级
        NORMAL(2),
        // 高优先级
        HIGH(3),
        // 立即加载
        IMMEDIATE(4);

        /**
         * Codes run 1 to 4; the strategy matches only LOW and HIGH by code and sends the rest to
         * Glide's normal priority.
         */
        private final int priority;

        LoadPriority(int priority) {
            this.priority = priority;
        }

        public final int getPriority() {
            return priority;
        }
    }

    /**
     * 覆盖图片尺寸
     */
    public static final class OverrideSize {
        private int width;

        private int height;

        /**
         * The strategy passes width and height straight to Glide's override when an OverrideSize
         * is present.
         */
        public final int getHeight() {
            return this.height;
        }

        public final int getWidth() {
            return this.width;
        }
    }

    /**
     * Private so that every instance comes from Builder.
     */
    private ImageOptions() {}

    public static final class Builder {
        /**
         * The single instance this builder edits; each setter writes into it and returns the
         * builder for chaining.
         */
        private final ImageOptions options = new ImageOptions();

        @NotNull
        public final ImageOptions build() {
            // Returns the same instance on every call, not a copy, so two calls share state.
            return options;
        }

        @NotNull
        public final ImageOptions.Builder setAllowGif(boolean allowGif) {
            options.setAllowGif(allowGif);
            return this;
        }

        @NotNull
        public final ImageOptions.Builder setCrossFade(boolean crossFade) {
            options.setCrossFade(crossFade);
            return this;
        }

        @NotNull
        public final ImageOptions.Builder setDiskCacheStrategy(@NotNull DiskCache diskCacheStrategy) {
            options.setDiskCacheStrategy(diskCacheStrategy);
            return this;
        }

        @NotNull
        public final ImageOptions.Builder setPlaceholderDrawable(@Nullable Drawable placeholderDrawable) {
            // A null drawable is ignored and keeps any earlier placeholder; a non-null one also
            // resets the resource id to 0 so that buildRequestOptions picks the drawable.
            if (placeholderDrawable != null) {
                options.setPlaceholderDrawable(placeholderDrawable);
                options.setPlaceholderRes(0);
            }
            return this;
        }

        @NotNull
        public final ImageOptions.Builder setLoadPriority(@NotNull LoadPriority loadPriority) {
            options.setLoadPriority(loadPriority);
            return this;
        }
    }
}
