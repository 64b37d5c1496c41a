package com.mitebex.mobile1.common.glide.strategy;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mitebex.mobile1.common.glide.progress.OnImageListener;
import com.mitebex.mobile1.common.glide.utils.ImageUtils;

class GlideImageStrategy$1 implements Runnable {
    Context context;
    Object model;
    OnImageListener loadListener;

    // 同步加载原尺寸Bitmap，并在主线程回调结果
    @Override
    public final void run() {
        try {
            // get() blocks, so run() must execute off the main thread. Integer.MIN_VALUE equals
            // Glide's Target.SIZE_ORIGINAL.
            Bitmap bitmap = (Bitmap) Glide.with(context)
                    .asBitmap().load(model).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            ImageUtils.runOnMainThread(() -> {
                // loadListener is called without a null check, so it must be set before run().
                loadListener.onSuccess(bitmap);
            });
        } catch (Exception e) {
            ImageUtils.runOnMainThread(() -> {
                loadListener.onFail("图片加载失败");
            });
        }
    }
}
