/*
 * Shows a horizontal banner of chart pages inside a FrameLayout, one page per element of a list
 * supplied by the caller. bindData stores the list and a tab value in fields, then gives the list
 * to the banner together with a holder creator. Each holder builds a line chart for page 0 and a
 * bar chart for every other page. When a page is bound, the holder reads the shared type field to
 * label the line chart or to stamp each bar. reloadWithType rebuilds the pages from the last
 * stored list, so it does nothing until a bindData call has stored one.
 */
package com.mitebex.mobile1.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.widget.MaterialBarView;
import com.mitebex.mobile1.common.widget.MaterialLineChatView;
import com.mitebex.mobile1.common.widget.banner.MZBannerView;
import com.mitebex.mobile1.common.widget.banner.holder.MZHolderCreator;
import com.mitebex.mobile1.common.widget.banner.holder.MZViewHolder;
import com.mitebex.mobile1.material.entity.BarInfo;
import com.mitebex.mobile1.material.entity.MaterialLineChatViewData;

import java.util.List;

public class MaterialGraphView<T> extends FrameLayout {
    private OnItemClickListener<T> listener;

    private List<T> items;
    private MZBannerView bannerView;
    private int type;

    public interface OnItemClickListener<K> {

    }

    public MaterialGraphView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // must be an MZBannerView or the cast throws ClassCastException.
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.q_d, this, false);
        addView(bannerView);
        bannerView.setIndicatorRes(R.drawable.f_q, R.drawable.f_a);
    }

    /**
     * Writes the type into the caller's BarInfo objects in place, skipping null entries; a null or
     * empty list changes nothing.
     */
    private void applyTypeToBars(List<? extends BarInfo> bars, int type) {
        if (bars == null || bars.isEmpty()) {
            return;
        }
        for (BarInfo bar : bars) {
            if (bar != null) {
                bar.setType(type);
            }
        }
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (onPageChangeListener == null || bannerView == null) {
            return;
        }

        bannerView.addPageChangeListener(onPageChangeListener);
    }

    public void bindData(List<T> mDataList, int tab, int position) {
        // A null or empty list returns early, leaving the previously stored items, type and pages
        // untouched.
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }

        // Any exception during setup is printed and swallowed, and items and type may already have
        // been replaced by then.
        try {
            items = mDataList;
            type = tab;
            bannerView.setCanLoop(false);
            // Indicators appear only when there are at least two pages.
            bannerView.setIndicatorVisible(items.size() > 1);
            bannerView.setPages(items, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // getDimension gives dp_25 in pixels as a float, truncated to int for the indicator's
            // bottom padding.
            int bottom = (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_25);
            bannerView.setIndicatorPadding(0, 0, 0, bottom);
            bannerView.start();
            // Runs after setPages, so the page at the requested position already exists when it is
            // selected.
            bannerView.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilding every page makes onBind read the new type again; bindData also assigns the type
     * itself.
     */
    public void reloadWithType(int tab, int position) {
        type = tab;
        if (items != null) {
            bindData(items, tab, position);
        }
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public class BannerViewHolder implements MZViewHolder<T> {

        @Override
        public View createView(Context context, int position) {
            // The chart kind depends only on the position, so the list's first element must be a
            // MaterialLineChatViewData and every later one a List<BarInfo>, because onBind casts t
            // by the view's class.
            if (position == 0) {
                // 折线图
                return new MaterialLineChatView(context);
            }
            // 柱状图
            return new MaterialBarView(context);
        }

        @Override
        public void onBind(Context state, int pos, T t, View view) {
            if (t == null) {
                return;
            }

            if (view != null && view instanceof MaterialLineChatView) {
                MaterialLineChatViewData data = (MaterialLineChatViewData) t;
                // Tab 0 maps to "win", and every other tab value maps to "RES".
                data.setType(type == 0 ? "win" : "RES");

                ((MaterialLineChatView)view).setData(data);
            } else if (view != null && view instanceof MaterialBarView) {
                // Unchecked cast: t must actually be a list of BarInfo, and each non-null bar
                // receives the raw tab number as its type.
                List<BarInfo> barInfos = (List<BarInfo>) t;
                applyTypeToBars(barInfos, type);

                ((MaterialBarView)view).setData(barInfos);
            }
        }
    }
}
