/*
 * Shows pages from a list in a ViewPager with a row of dot indicators over its bottom edge. With
 * looping on and more than one page, the pager adapter reports LOOP_MULTIPLE times as many pages
 * and realPosition maps each virtual index back with a modulo, so paging in either direction seems
 * endless. Auto-scrolling is a Runnable on a main-thread Handler that advances one page and
 * reposts itself while running is true; start and pause switch it, and a touch holds it off until
 * the finger lifts. canLoop is read by setPages and by the adapter's getCount, so it belongs
 * before setPages.
 */
package com.mitebex.mobile1.common.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.mobile1.common.widget.banner.holder.MZHolderCreator;
import com.mitebex.mobile1.common.widget.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 加底部指示器，可循环、按间隔自动翻页（手指按住时暂停），两侧可露出相邻页。
 */
public class MZBannerView<T> extends FrameLayout {

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    /**
     * 循环时虚拟页数为真实页数乘以这个倍数，从中间开始。
     */
    private static final int LOOP_MULTIPLE = 500;

    private final ViewPager viewPager;

    private final LinearLayout indicatorLayout;

    /**
     * Bound to the main looper, so posted scroll steps run on the UI thread where the ViewPager
     * may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<T> data = new ArrayList<>();

    private MZHolderCreator holderCreator;

    private BannerPageClickListener pageClickListener;

    private boolean canLoop = true;

    private int delayedTime = 3000;

    /**
     * True between start and pause; the touch handler resumes scrolling only while it is set.
     */
    private boolean running;

    /**
     * Drawable resource ids for the dots; while unSelectRes is 0, no dots are built.
     */
    private int unSelectRes;

    private int selectRes;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // Ends the chain when stopped or when there is at most one page to show.
            if (!running || data.size() <= 1) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            // Without looping the adapter has exactly data.size() pages, so after the last it
            // jumps back to the first; with looping the virtual index simply grows.
            if (!canLoop && next >= data.size()) {
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Lets pages draw into the padding set by setLeftRightMargin, which is what exposes the
        // neighbouring pages.
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager reports virtual positions, so they are reduced to the real page before
                // the dots are updated.
                updateIndicator(realPosition(position));
            }
        });
    }

    public void setPages(List<T> pages, MZHolderCreator creator) {
        data.clear();
        if (pages != null) {
            data.addAll(pages);
        }
        holderCreator = creator;
        viewPager.setAdapter(new BannerAdapter());
        if (canLoop && data.size() > 1) {
            // E.g. 3 pages give 1500 virtual pages; middle is 750 and 750 % 3 is 0, so the pager
            // starts at 750, which maps to page 0, with hundreds of pages available in either
            // direction.
            int middle = data.size() * LOOP_MULTIPLE / 2;
            viewPager.setCurrentItem(middle - middle % data.size(), false);
        }
        // Built after the current item is set, so the highlighted dot matches it.
        buildIndicator();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        this.unSelectRes = unSelectRes;
        this.selectRes = selectRes;
        buildIndicator();
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        indicatorLayout.setPadding(left, top, right, bottom);
    }

    /**
     * 指示器靠左/居中/靠右，margin 为与边缘的距离。
     */
    public void setIndicatorAlign(IndicatorAlign align, int margin) {
        // The cast holds because the indicator was added with FrameLayout parameters in the
        // constructor.
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // Any value other than LEFT or RIGHT, null included, centers the dots.
        int horizontal = align == IndicatorAlign.LEFT ? Gravity.START
                : align == IndicatorAlign.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        // Both margins are set; under centered gravity equal margins cancel out, so only left or
        // right alignment moves the dots away from the edge.
        params.leftMargin = margin;
        params.rightMargin = margin;
        indicatorLayout.setLayoutParams(params);
    }

    /**
     * 两侧露出相邻页的宽度。
     */
    public void setLeftRightMargin(int left, int right) {
        viewPager.setPadding(left, 0, right, 0);
    }

    public void setViewPagerTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(false, transformer);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setCurrentItem(int position) {
        if (data.isEmpty()) {
            return;
        }
        int current = viewPager.getCurrentItem();
        // Stays within the current cycle: e.g. with 3 pages at virtual 752 (real page 2), asking
        // for page 0 goes to 752 - 2 + 0 = 750.
        viewPager.setCurrentItem(current - realPosition(current) + position, true);
    }

    public void start() {
        // Removing first means repeated start calls never leave two scroll chains posted.
        pause();
        running = true;
        handler.postDelayed(autoScroll, delayedTime);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(autoScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A finger down drops the pending step but leaves running set, so lifting or cancelling
        // reposts it a full delay later; when paused, the release posts nothing.
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoScroll);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && running) {
            handler.removeCallbacks(autoScroll);
            handler.postDelayed(autoScroll, delayedTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step so the handler stops moving a detached pager; running stays set,
        // so a later touch release or start can resume it.
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    private int realPosition(int position) {
        // Maps a virtual index into 0..size-1; with no data it returns 0 rather than dividing by
        // zero.
        return data.isEmpty() ? 0 : position % data.size();
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        if (unSelectRes == 0 || data.size() <= 1) {
            return;
        }
        // 4dp in pixels split evenly on both sides of each dot, so neighbouring dots sit 4dp
        // apart; e.g. density 3 gives 12px, 6px per side.
        int gap = (int) (getResources().getDisplayMetrics().density * 4);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap / 2, 0, gap / 2, 0);
            indicatorLayout.addView(dot);
        }
        updateIndicator(realPosition(viewPager.getCurrentItem()));
    }

    private void updateIndicator(int selected) {
        // Dot i shows selectRes when it is the selected page and unSelectRes otherwise.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == selected ? selectRes : unSelectRes);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A single page is not looped, so it cannot be swiped into copies of itself.
            return canLoop && data.size() > 1 ? data.size() * LOOP_MULTIPLE : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = realPosition(position);
            // A fresh holder is made for each page created, and its view is built and bound for
            // the real index.
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext(), real);
            holder.onBind(container.getContext(), real, data.get(real), view);
            if (pageClickListener != null) {
                // The click reports the real page index, not the virtual position.
                view.setOnClickListener(v -> pageClickListener.onPageClick(v, real));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are not recycled; a destroyed page's view is simply removed.
            container.removeView((View) object);
        }
    }
}
