/*
 * Lays out up to nine image thumbnails in a grid. setAdapter rebuilds one ImageView per image,
 * hands each to the shared static loader and routes taps back to the adapter by index. onMeasure
 * picks a square cell size from the width and the column count chosen in setAdapter, and onLayout
 * places the children row by row with that size and spacing. setImageLoader has to run before
 * setAdapter, because images are requested only while the children are being created.
 */
package com.mitebex.mobile1.common.widget.multiview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片九宫格：最多 9 张，一张时按宽度的 2/3 显示成方图，4 张排成 2×2，其余每行 3 张。
 * 图片由全局的 ImageLoader 加载（Application/页面启动时 setImageLoader）。
 */
public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }

    private static final int MAX_COUNT = 9;

    /**
     * Shared by every instance; while it is null, cells are still created but no image is
     * requested.
     */
    private static ImageLoader imageLoader;

    /**
     * A 3dp gap between cells, both across and down, converted to pixels once at construction.
     */
    private final int spacing;

    private NineGridViewClickAdapter adapter;

    /**
     * Set by setAdapter: 1 for a single image, 2 for four, otherwise 3. It stays 0 until images
     * are first shown.
     */
    private int columns;

    /**
     * Computed in onMeasure and reused by onLayout, so layout relies on a measure pass having run
     * first.
     */
    private int cellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        // Old cells are dropped first, so a second call replaces the grid rather than appending to
        // it. A null adapter or an empty list hides the view entirely.
        removeAllViews();
        List<ImageInfo> images = adapter == null ? null : adapter.getImages();
        if (images == null || images.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Images past the ninth are ignored; e.g. 12 images show only the first 9.
        int count = Math.min(images.size(), MAX_COUNT);
        columns = count == 1 ? 1 : count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The click reads the adapter field at tap time and passes the cell index, which
            // equals the image's index in the list.
            imageView.setOnClickListener(v -> this.adapter.onImageClick(index));
            addView(imageView);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, images.get(i).thumbnailUrl);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0 || columns == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        // One image takes two thirds of the width; otherwise three cells and two gaps fill the
        // width, even with two columns. E.g. with 300px available and 3px spacing, a single image
        // is 200px, and each other cell is (300−6)/3 = 98px.
        cellSize = count == 1 ? available * 2 / 3 : (available - spacing * 2) / 3;
        // Ceiling division: 5 images in 3 columns give 2 rows, so the height is 2×98 + 3 = 199px
        // plus padding.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY));
        }
        int height = rows * cellSize + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            // Columns step by cell size plus spacing, so with two columns the right third of the
            // width stays empty.
            int left = getPaddingLeft() + column * (cellSize + spacing);
            int top = getPaddingTop() + row * (cellSize + spacing);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
