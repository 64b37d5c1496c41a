// Stand-in for BannerView (not served): a swipeable row of pages (a ViewPager), one page per data
// item, each laid out and bound by a holder from the creator.
package com.pingerx.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pingerx.banner.holder.BannerHolderCreator;
import com.pingerx.banner.holder.BaseBannerHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerView<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final List<T> pages = new ArrayList<>();
    private BannerHolderCreator<T, ? extends BaseBannerHolder<T>> creator;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 设置各页数据和页面创建器 */
    public void setPages(List<T> data, BannerHolderCreator<T, ? extends BaseBannerHolder<T>> holderCreator) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        creator = holderCreator;
        viewPager.setAdapter(new PageAdapter());
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return creator == null ? 0 : pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final BaseBannerHolder<T> holder = creator.createViewHolder();
            final T data = pages.get(position);
            View itemView = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            holder.onBind(itemView, data);
            itemView.setOnClickListener(v -> holder.onPageClick(v, position, data));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
