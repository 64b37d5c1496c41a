/*
 * ViewPager adapter that builds one ImageView per URL on demand and removes it when the pager
 * drops the page. setData replaces the page list with the given URLs and refreshes the pager.
 * Tapping any page flips both toolbars together.
 */
package com.mitebex.mobile1.base.user.photopreview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mitebex.mobile1.common.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图的分页：每页一张图；点图片切换上下工具栏的显示
 */
public class PhotoListAdapter extends PagerAdapter {

    /**
     * The adapter's own list, so later changes to the caller's list do not reach the pager until
     * setData is called again.
     */
    private final List<String> photos = new ArrayList<>();
    private final LinearLayout bottomToolbar;
    private final LinearLayout topToolbar;

    public PhotoListAdapter(LinearLayout bottomToolbar, LinearLayout topToolbar) {
        this.bottomToolbar = bottomToolbar;
        this.topToolbar = topToolbar;
    }

    public void setData(List<String> list) {
        photos.clear();
        // A null list leaves zero pages instead of failing.
        if (list != null) {
            photos.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the view itself, as returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImgLoadUtil.loadImage(container.getContext(), photos.get(position), imageView);
        imageView.setOnClickListener(v -> toggleToolbars());
        // PagerAdapter expects instantiateItem to attach its page to the container itself before
        // returning it.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void toggleToolbars() {
        // The top toolbar decides the new state: if it is visible both hide, otherwise both show,
        // so the two fall back in step even if they differed. With no top toolbar, the bottom one
        // is always set visible.
        int visibility = topToolbar != null && topToolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        if (topToolbar != null) {
            topToolbar.setVisibility(visibility);
        }
        if (bottomToolbar != null) {
            bottomToolbar.setVisibility(visibility);
        }
    }
}
