/*
 * Builds one TextView per page of the ViewPager's adapter inside a horizontal LinearLayout and
 * listens to the pager to keep three pieces of state in step: currentTab for styling, and
 * scrollPosition with scrollOffset for the moving indicator. A tab click only asks the pager to
 * change page; the pager's onPageSelected callback then restyles the tabs and scrolls the strip.
 * The indicators are painted in dispatchDraw over the tabs. Tabs are built only in setViewPager,
 * so adapter changes show up only after it is called again.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.mobile1.baselib.widget.tab.OnTabSelectListener;

/**
 * 和 ViewPager 联动的一排文字标签（多了可横向滑动）。
 * 选中标签下画渐变指示条（setGradientIndicatorDrawable），其余标签下画未选中指示条
 * （setUnSelectIndicatorDrawable）；翻页时选中指示条跟着滑动。
 */
public class ScoreInfoTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");

    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    /**
     * The single child of the scroll view; indicator positions are measured from its children.
     */
    private final LinearLayout tabsContainer;

    private ViewPager viewPager;

    /**
     * Index of the selected page; its tab is bold and larger and gets the gradient indicator.
     */
    private int currentTab;

    /** 翻页过程中选中指示条的位置 */
    private int scrollPosition;

    /**
     * Fraction 0..1 of the way from the scrollPosition tab to the next one, as reported by
     * onPageScrolled.
     */
    private float scrollOffset;

    /**
     * When true, tab clicks change page without the pager's smooth scroll.
     */
    private boolean snapOnTabClick;

    private OnTabSelectListener listener;

    private Drawable gradientIndicatorDrawable;

    private Drawable unSelectIndicatorDrawable;

    /**
     * Indicator size and offsets are fixed at construction, in pixels converted from dp.
     */
    private final int indicatorWidth;

    private final int indicatorHeight;

    private final int indicatorMarginBottom;

    private final int tabPadding;

    public ScoreInfoTabLayout(Context context) {
        this(context, null);
    }

    public ScoreInfoTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        indicatorWidth = dp(16);
        indicatorHeight = dp(3);
        indicatorMarginBottom = dp(2);
        tabPadding = dp(12);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * 以 ViewPager 的页标题建标签，并跟随它翻页。
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so it no longer drives this layout.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        // Removing before adding avoids a second registration when the same pager is passed again.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current page with no offset, so the indicator sits under it
        // before any scrolling.
        currentTab = viewPager.getCurrentItem();
        scrollPosition = currentTab;
        scrollOffset = 0f;
        buildTabs();
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gives zero tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            // position is copied to a final local so the lambda can capture it.
            tab.setOnClickListener(v -> onTabClick(position));
            // 标签少时平分宽度，多时按文字宽度排开并可滑动
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            tabsContainer.addView(tab, params);
        }
        // Styles are applied once all tabs exist, since updateTabStyles walks the container's
        // children.
        updateTabStyles();
    }

    private void onTabClick(int position) {
        if (viewPager == null) {
            return;
        }
        // currentTab is updated by onPageSelected, which the pager calls from setCurrentItem; a
        // click on the page already shown only reports a reselect.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, !snapOnTabClick);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Every child is a TextView, because buildTabs adds nothing else.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            // The selected tab is 16 sp bold, the rest 14 sp regular.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 16 : 14);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // 让选中标签尽量居中
        int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
        // Example: tab left 400, width 100 and strip width 300 give 450 - 150 = 300; tabs near the
        // start give a negative target, which is clamped to 0.
        smoothScrollTo(Math.max(0, target), 0);
    }

    /**
     * 点标签切页时是否直接跳过去（不做滑动动画）。
     */
    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setGradientIndicatorDrawable(Drawable drawable) {
        this.gradientIndicatorDrawable = drawable;
        invalidate();
    }

    public void setUnSelectIndicatorDrawable(Drawable drawable) {
        this.unSelectIndicatorDrawable = drawable;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator follows the drag; tab styles change in onPageSelected.
        scrollPosition = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        scrollPosition = position;
        // The offset is reset so the indicator rests exactly under the new tab.
        scrollOffset = 0f;
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        // Tab left values are relative to tabsContainer, so its own left is added.
        int base = tabsContainer.getLeft();
        // Indicators sit indicatorMarginBottom above the bottom padding, are indicatorHeight tall
        // and are centred horizontally on each tab.
        int bottom = getHeight() - getPaddingBottom() - indicatorMarginBottom;
        int top = bottom - indicatorHeight;
        if (unSelectIndicatorDrawable != null) {
            for (int i = 0; i < count; i++) {
                // The selected tab gets the gradient indicator instead; during a swipe the skipped
                // tab is still the page being left, until onPageSelected moves currentTab.
                if (i == currentTab) {
                    continue;
                }
                View tab = tabsContainer.getChildAt(i);
                int center = base + tab.getLeft() + tab.getWidth() / 2;
                unSelectIndicatorDrawable.setBounds(center - indicatorWidth / 2, top,
                        center + indicatorWidth / 2, bottom);
                unSelectIndicatorDrawable.draw(canvas);
            }
        }
        // getChildAt returns null past the last tab, e.g. when the adapter now has more pages than
        // when buildTabs ran, so such positions draw no gradient indicator.
        if (gradientIndicatorDrawable != null && scrollPosition < count) {
            View tab = tabsContainer.getChildAt(scrollPosition);
            float center = base + tab.getLeft() + tab.getWidth() / 2f;
            if (scrollOffset > 0f && scrollPosition + 1 < count) {
                View next = tabsContainer.getChildAt(scrollPosition + 1);
                float nextCenter = base + next.getLeft() + next.getWidth() / 2f;
                // Moves linearly between the two centres; e.g. centres 100 and 180 with offset
                // 0.25 give 120.
                center += (nextCenter - center) * scrollOffset;
            }
            gradientIndicatorDrawable.setBounds((int) (center - indicatorWidth / 2f), top,
                    (int) (center + indicatorWidth / 2f), bottom);
            gradientIndicatorDrawable.draw(canvas);
        }
    }
}
