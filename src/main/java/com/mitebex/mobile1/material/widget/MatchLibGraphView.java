/*
 * A non-looping pager that shows one MaterialBarView page per item and opens at a given index.
 * setData stores the list, and the MZHolderCreator makes a holder for each page. Each holder
 * passes its item to MaterialBarView.setData as a raw List, so every item must itself be a list.
 * The indicator shows only when there is more than one page, with a 25dp bottom padding.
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
import com.mitebex.mobile1.common.widget.banner.MZBannerView;
import com.mitebex.mobile1.common.widget.banner.holder.MZHolderCreator;
import com.mitebex.mobile1.common.widget.banner.holder.MZViewHolder;

import java.util.List;

public class MatchLibGraphView<T> extends FrameLayout {

    private MZBannerView bannerView;
    private OnItemClickListener<T> listener;
    private List<T> data;

    public interface OnItemClickListener<K> {

    }

    public MatchLibGraphView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MatchLibGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchLibGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.q_d, this, false);
        addView(bannerView);
        // The indicator drawables are set once here; setData only switches visibility.
        bannerView.setIndicatorRes(R.drawable.f_q, R.drawable.f_j);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener == null || bannerView == null)
            return;
        bannerView.addPageChangeListener(listener);
    }

    /**
     * Null or empty lists return early. Exceptions during setup are caught and printed.
     */
    public void setData(final List<T> list, int currentIndex) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            this.data = list;
            // Looping stays off whatever the list size, so the first and last pages do not wrap
            // around.
            bannerView.setCanLoop(false);
            bannerView.setIndicatorVisible(list.size() > 1);
            bannerView.setPages(list, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            int indicatorBottomHeight = (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_25);
            bannerView.setIndicatorPadding(0, 0, 0, indicatorBottomHeight);
            bannerView.start();
            // Called after start; currentIndex is a position in list.
            bannerView.setCurrentItem(currentIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * createView builds the page view in code, so no layout is inflated.
     */
    public class BannerViewHolder implements MZViewHolder<T> {

        @Override
        public View createView(Context context, int position) {
            return new MaterialBarView(context);
        }

        @Override
        public void onBind(Context context, int position, T data, View view) {
            if (data == null || view == null) {
                return;
            }
            // Other view types are left unbound, and the raw List cast depends on each item being
            // a list that the bar view can read.
            if (view instanceof MaterialBarView) {
                ((MaterialBarView) view).setData((List) data);
            }
        }
    }
}
