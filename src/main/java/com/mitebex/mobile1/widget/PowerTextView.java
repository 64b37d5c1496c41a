/*
 * A TextView with compound drawables on its sides, each given either as a Drawable or as a url
 * loaded asynchronously. Two four-slot arrays, in the left, top, right, bottom order that
 * setCompoundDrawablesWithIntrinsicBounds takes, hold each side's current drawable and the url
 * last asked for. Every change reapplies all four slots, so the other sides keep their images. A
 * loaded result is shown only while its url is still the slot's requested url, so a reused row
 * does not show an image meant for an earlier url. Set the factory before the url setters; without
 * one, url sides are cleared to nothing.
 */
package com.mitebex.mobile1.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可在四边放图的 TextView；图可以是 Drawable，也可以是网络地址（由 ImageLoaderFactory 造的加载器加载）。
 */
public class PowerTextView extends AppCompatTextView {

    /**
     * Slot indexes follow the argument order of setCompoundDrawablesWithIntrinsicBounds; index 1,
     * the top, has no constant or setter here and stays null.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    /** 把 url 的图加载好后交给 callback（失败时交默认图） */
    public interface ImageLoader {
        void load(Context context, String url, Callback callback);
    }

    public interface Callback {
        void onLoaded(Drawable drawable);
    }

    public interface ImageLoaderFactory {
        ImageLoader create();
    }

    private ImageLoaderFactory imageLoaderFactory;
    /**
     * Current drawable for each side, kept so that updating one side does not erase the others.
     */
    private final Drawable[] drawables = new Drawable[4];
    /**
     * Url last requested for each side; null after a direct drawable is set. It is checked when a
     * load finishes.
     */
    private final String[] urls = new String[4];

    public PowerTextView(@NonNull Context context) {
        this(context, null);
    }

    public PowerTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageLoaderFactory(ImageLoaderFactory imageLoaderFactory) {
        this.imageLoaderFactory = imageLoaderFactory;
    }

    public void setDrawableLeft(Drawable drawable) {
        setDrawable(LEFT, drawable);
    }

    public void setDrawableLeft(String url) {
        loadDrawable(LEFT, url);
    }

    public void setDrawableRight(String url) {
        loadDrawable(RIGHT, url);
    }

    public void setDrawableBottom(Drawable drawable) {
        setDrawable(BOTTOM, drawable);
    }

    private void setDrawable(int position, Drawable drawable) {
        // Clearing the url means a pending load for a non-null url fails the check in loadDrawable
        // and cannot overwrite this drawable.
        urls[position] = null;
        show(position, drawable);
    }

    private void show(int position, Drawable drawable) {
        drawables[position] = drawable;
        // Passing all four slots keeps the other sides as they were.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** 行被复用时地址会变：只显示仍是当前地址的结果 */
    private void loadDrawable(int position, String url) {
        // Stored before loading because a loader may call back at once, as PowerImageLoader does
        // for an empty url or when loading starts, and the check must already see the new url.
        urls[position] = url;
        if (imageLoaderFactory == null) {
            show(position, null);
            return;
        }
        // A fresh loader is created for each request. For example, if url A and then url B are set
        // and A finishes last, the slot holds B, so A's image is dropped. Every callback,
        // including a fallback followed by the real image, is checked the same way.
        imageLoaderFactory.create().load(getContext(), url, drawable -> {
            if (TextUtils.equals(urls[position], url)) {
                show(position, drawable);
            }
        });
    }
}
