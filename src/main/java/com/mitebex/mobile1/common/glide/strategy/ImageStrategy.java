package com.mitebex.mobile1.common.glide.strategy;

import android.content.Context;
import android.view.View;

import com.mitebex.mobile1.common.glide.progress.OnImageListener;
import com.mitebex.mobile1.common.glide.progress.OnImageSaveListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图片加载策略接口，定义了图片加载、保存和配置构建的核心方法
 *
 * @see ImageOptions
 */
public interface ImageStrategy {
    /**
     * 加载图片到目标视图
     *
     * @param any 数据源
     * @param view    目标视图
     * @param progressListener 加载监听器
     * @param options 加载配置
     */
    void loadImage(@Nullable Object any, @Nullable View view, @Nullable OnImageListener progressListener, @NotNull ImageOptions options);

    /**
     * 保存图片到指定目录
     *
     * @param context           上下文
     * @param any                数据源
     * @param dirPath           自定义保存路径（为空则保存到默认目录）
     * @param saveListener       保存结果回调
     */
    void saveImage(@Nullable Context context, @Nullable Object any, @Nullable String dirPath, @Nullable OnImageSaveListener saveListener);

    /**
     * 构建新的图片配置选项
     *
     * @return 新的ImageOptions.Builder实例
     */
    @NotNull
    ImageOptions.Builder newOptionsBuilder();
}
