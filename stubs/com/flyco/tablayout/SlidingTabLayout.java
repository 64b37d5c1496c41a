// Stand-in for FlycoTabLayout's SlidingTabLayout (private fork, not served): a row of title tabs
// (TextViews in a LinearLayout in a HorizontalScrollView) with an indicator under the selected
// one, a badge (MsgView) per tab, a click listener, and a ViewPager kept in step both ways.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** 标签滚入、滚出可见区域的通知 */
    public interface OnScrollListener {
        /** 标签开始露出 */
        void onTabShown(View tab, int index);

        /** 标签完全滚出 */
        void onTabHidden(View tab, int index);

        /** 标签完全露出 */
        void onTabFullyShown(View tab, int index);
    }

    private static final int TEXT_SELECT_COLOR = 0xFF333333;
    private static final int TEXT_UNSELECT_COLOR = 0xFF999999;

    private final LinearLayout mTabsContainer;
    private final List<String> mTitles = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mIndicatorRect = new Rect();

    private ViewPager mViewPager;
    private int mCurrentTab;
    private boolean mTabSpaceEqual;
    private float mTabWidth;
    private boolean mSnapOnTabClick;
    private int mIndicatorColor = 0xFFFF6A00;
    private Drawable mIndicatorDrawable;
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private OnTabSelectListener mListener;
    private OnScrollListener mScrollListener;
    /** 每个标签上次通知时的可见状态：0 不可见，1 部分可见，2 完全可见 */
    private int[] mTabVisibility = new int[0];

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setClipChildren(false);
        mIndicatorHeight = dp2px(2);
        mTabPadding = dp2px(10);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 关联 ViewPager，标签取自 titles */
    public void setViewPager(ViewPager viewPager, List<String> titles) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.addOnPageChangeListener(this);
            mCurrentTab = mViewPager.getCurrentItem();
        }
        notifyDataSetChanged();
    }

    /**
     * This stub accepts a null pager and null or empty titles. FlycoTabLayout instead throws
     * IllegalStateException for a null pager or adapter, for empty titles, or when the title count
     * differs from the page count.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        setViewPager(viewPager, titles == null ? null : Arrays.asList(titles));
    }

    /** 只设置标题（不关联 ViewPager 时用） */
    public void setTitles(List<String> titles) {
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        setTitles(titles == null ? null : Arrays.asList(titles));
    }

    /** 按当前标题重建标签 */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTitles.size(); i++) {
            addTab(i, mTitles.get(i));
        }
        mTabVisibility = new int[mTitles.size()];
        if (mCurrentTab >= mTitles.size()) {
            mCurrentTab = 0;
        }
        updateTabStyles();
        post(this::scrollToCurrentTab);
    }

    private void addTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        tab.addView(titleView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        MsgView msgView = new MsgView(getContext());
        msgView.setGravity(Gravity.CENTER);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msgView.setTextColor(0xFFFFFFFF);
        msgView.setVisibility(GONE);
        tab.addView(msgView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setOnClickListener(v -> onTabClick(position));

        LinearLayout.LayoutParams lp;
        if (mTabSpaceEqual) {
            lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
        } else if (mTabWidth > 0) {
            lp = new LinearLayout.LayoutParams((int) mTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mTabsContainer.addView(tab, position, lp);
        // 徽标默认在标题右上角
        placeMsgView(tab, 0, 0);
    }

    private void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        // 有 ViewPager 时由它的 onPageSelected 同步标签；翻页监听可能又把页切走，不再二次设置
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, !mSnapOnTabClick);
        } else {
            setCurrentTab(position);
        }
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    public void setCurrentTab(int position) {
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        mCurrentTab = position;
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, !mSnapOnTabClick);
        }
        updateTabStyles();
        scrollToCurrentTab();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** 标签的标题控件，位置越界时为 null */
    public TextView getTitleView(int position) {
        View tab = mTabsContainer.getChildAt(position);
        return tab == null ? null : (TextView) ((ViewGroup) tab).getChildAt(0);
    }

    /** 标签的徽标控件，位置越界时为 null */
    public MsgView getMsgView(int position) {
        View tab = mTabsContainer.getChildAt(position);
        return tab == null ? null : (MsgView) ((ViewGroup) tab).getChildAt(1);
    }

    /** 徽标相对标题右上角的偏移，dp：向右 leftPadding，向上 bottomPadding */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            placeMsgView((ViewGroup) tab, leftPadding, bottomPadding);
        }
    }

    private void placeMsgView(final ViewGroup tab, final float leftPadding, final float bottomPadding) {
        final TextView titleView = (TextView) tab.getChildAt(0);
        final View msgView = tab.getChildAt(1);
        tab.post(() -> {
            int textWidth = (int) titleView.getPaint().measureText(titleView.getText().toString());
            int textHeight = (int) (titleView.getPaint().descent() - titleView.getPaint().ascent());
            int contentWidth = tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msgView.getLayoutParams();
            lp.leftMargin = (contentWidth + textWidth) / 2 + dp2px(leftPadding);
            lp.topMargin = Math.max(0, (tab.getHeight() - textHeight) / 2 - dp2px(bottomPadding));
            msgView.setLayoutParams(lp);
        });
    }

    /** 在标签上显示或隐藏一个图片徽标 */
    public void showMsgIcon(int position, boolean show, int drawableRes) {
        MsgView msgView = getMsgView(position);
        if (msgView == null) {
            return;
        }
        if (show) {
            msgView.setText("");
            msgView.setBackground(ContextCompat.getDrawable(getContext(), drawableRes));
            msgView.setVisibility(VISIBLE);
        } else {
            msgView.setVisibility(GONE);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /** 为 true 时点击标签直接切页，不做滑动动画 */
    public void setSnapOnTabClick(boolean snapOnTabClick) {
        mSnapOnTabClick = snapOnTabClick;
    }

    /** 为 true 时各标签平分宽度 */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    /** 固定标签宽度，px */
    public void setTabWidth(float tabWidth) {
        mTabWidth = tabWidth;
        notifyDataSetChanged();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        mIndicatorDrawable = null;
        invalidate();
    }

    /** 指示条改用图片（如渐变） */
    public void setGradientIndicatorDrawable(int drawableRes) {
        mIndicatorDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    /** 标签在栏内的对齐方式（标签总宽小于栏宽时） */
    public void setTabLayoutGravity(int gravity) {
        mTabsContainer.setGravity(gravity);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView titleView = getTitleView(i);
            boolean selected = i == mCurrentTab;
            titleView.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            titleView.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
            mTabsContainer.getChildAt(i).setSelected(selected);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null || getWidth() == 0) {
            return;
        }
        int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        TextView titleView = getTitleView(mCurrentTab);
        if (tab == null || titleView == null || isInEditMode()) {
            return;
        }
        int left = mTabsContainer.getLeft() + tab.getLeft() + titleView.getLeft();
        int right = left + titleView.getWidth();
        int bottom = getHeight() - getPaddingBottom();
        mIndicatorRect.set(left, bottom - mIndicatorHeight, right, bottom);
        if (mIndicatorDrawable != null) {
            mIndicatorDrawable.setBounds(mIndicatorRect);
            mIndicatorDrawable.draw(canvas);
        } else if (mIndicatorColor != 0) {
            mIndicatorPaint.setColor(mIndicatorColor);
            canvas.drawRect(mIndicatorRect, mIndicatorPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        notifyTabVisibility();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyTabVisibility();
    }

    private void notifyTabVisibility() {
        if (mScrollListener == null || getWidth() == 0) {
            return;
        }
        int visibleLeft = getScrollX();
        int visibleRight = visibleLeft + getWidth();
        for (int i = 0; i < mTabsContainer.getChildCount() && i < mTabVisibility.length; i++) {
            View tab = mTabsContainer.getChildAt(i);
            int left = mTabsContainer.getLeft() + tab.getLeft();
            int right = left + tab.getWidth();
            int state;
            if (right <= visibleLeft || left >= visibleRight) {
                state = 0;
            } else if (left >= visibleLeft && right <= visibleRight) {
                state = 2;
            } else {
                state = 1;
            }
            int old = mTabVisibility[i];
            if (state == old) {
                continue;
            }
            mTabVisibility[i] = state;
            if (state == 0) {
                mScrollListener.onTabHidden(tab, i);
            } else {
                if (old == 0) {
                    mScrollListener.onTabShown(tab, i);
                }
                if (state == 2) {
                    mScrollListener.onTabFullyShown(tab, i);
                }
            }
        }
    }

    /**
     * The indicator here moves only when a page is selected, because this stub ignores the swipe
     * offset. FlycoTabLayout instead records the offset, scrolls the tab row and redraws, so its
     * indicator follows the drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** ViewPager 翻页（或外部调用）时同步选中标签 */
    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        mCurrentTab = position;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }
}
