/*
 * A generic banner over an MZBannerView that shows one page per BannerInfo item. The setters only
 * store delay, indicator drawables, side margin, page transformer and layout type in fields, and
 * setData applies them, so they must be set before setData. currentType picks the page style. Type
 * 1 shows a resized image. Type 2 reads each item as CommonBannerInfo and shows either a lucky-box
 * page with its count or a small image. Page taps go to the listener with the item and its
 * position.
 */
package com.mitebex.mobile1.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.github.skin.support.widget.SkinCompatSupportable;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyBoxGroup;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.banner.MZBannerView;
import com.mitebex.mobile1.common.widget.banner.holder.MZHolderCreator;
import com.mitebex.mobile1.common.widget.banner.holder.MZViewHolder;
import com.mitebex.mobile1.common.widget.banner.transformer.ScaleInTransformer;
import com.mitebex.mobile1.material.entity.BannerInfo;

import java.util.List;

public class CommonBannerView<T extends BannerInfo> extends FrameLayout implements SkinCompatSupportable {

    private MZBannerView bannerView;
    /**
     * Read only when a page is tapped, so it can be set after setData.
     */
    private OnItemClickListener<T> listener;
    /**
     * The last list passed to setData; type-2 holders read it by position to find the lucky box
     * group.
     */
    private List<T> data;
    /**
     * Passed to the banner's setDelayedTime on each setData call; the default is 5000.
     */
    private int delayTime = 5000;
    /**
     * Applied in setData only when it is non-null, so passing null to setPageTransformer keeps the
     * transformer the banner already has.
     */
    private ViewPager.PageTransformer pageTransformer = new ScaleInTransformer(0.8f, (int) getContext().getResources().getDimension(R.dimen.dp_5));
    /**
     * The indicator is set up only when both selectRes and unSelectRes differ from -1, so setting
     * either one to -1 skips indicator setup.
     */
    private int unSelectRes = R.drawable.f_g;
    private int selectRes = R.drawable.f_j;
    private int leftRightMargin = (int) getContext().getResources().getDimension(R.dimen.dp_6);
    /**
     * Read by BannerViewHolder: 1 selects the image layout and 2 selects the lucky-box layouts.
     */
    private int currentType = 1;

    /**
     * Forwards to the banner; a null listener is ignored.
     */
    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener == null || bannerView == null)
            return;
        bannerView.addPageChangeListener(listener);
    }

    public MZBannerView getBannerView() {
        return bannerView;
    }

    public void setBannerCanLoop(boolean isCan) {
        if (bannerView == null)
            return;
        bannerView.setCanLoop(isCan);
    }

    public void setCurrentType(int type) {
        this.currentType = type;
    }

    public interface OnItemClickListener<K> {
        void onItemClick(K data, int position);
    }

    public CommonBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.q_d, this, false);
        addView(bannerView);
    }

    /**
     * Null or empty lists return early. Otherwise the stored settings and pages are applied in
     * order and autoplay starts. Any exception during setup is caught and printed, which can leave
     * the banner partly configured.
     */
    public void setData(final List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.data = list;
        try {
            bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    try {
                        if (listener != null) {
                            // position indexes the list given to this call, which the closure
                            // keeps.
                            listener.onItemClick(list.get(position), position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bannerView.setDelayedTime(delayTime);
            // A single item gets neither looping nor an indicator.
            bannerView.setCanLoop(list.size() > 1);
            if (unSelectRes != -1 && selectRes != -1) {
                bannerView.setIndicatorRes(unSelectRes, selectRes);
                bannerView.setIndicatorVisible(list.size() > 1);
                bannerView.setIndicatorPadding(0, 0, 0, -DisplayUtil.dpToPx(4.0F));
            }
            bannerView.setPages(list, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Side margins are applied after the pages are set.
            bannerView.setLeftRightMargin(leftRightMargin, leftRightMargin);
            if (pageTransformer != null) {
                bannerView.setViewPagerTransformer(pageTransformer);
            }
            bannerView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDelayTime(int time) {
        delayTime = time;
    }

    public void setLeftRightMargin(int leftRightMargin) {
        this.leftRightMargin = leftRightMargin;
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
    }

    public void setSelectRes(int selectRes) {
        this.selectRes = selectRes;
    }

    public void setUnSelectRes(int unSelectRes) {
        this.unSelectRes = unSelectRes;
    }

    @Override
    public void applySkin() {

    }

    /**
     * The MZHolderCreator makes one holder per page. The views it finds in createView are kept in
     * fields for onBind on the same page.
     */
    public class BannerViewHolder implements MZViewHolder<T> {

        private ImageView imageView;
        private TextView boxCountView,boxOpenView;

        @Override
        public View createView(Context context, int position) {
            View view = null;
            if (currentType == 1){
                view = LayoutInflater.from(context).inflate(R.layout.d_q, bannerView, false);
            } else if (currentType == 2){
                LuckyBoxGroup luckyBox = ((CommonBannerInfo)data.get(position)).getLuckyBoxGroup();
                if (luckyBox != null){
                    view = LayoutInflater.from(context).inflate(R.layout.h_z, bannerView, false);
                    boxCountView = view.findViewById(R.id.tv_box_count);
                    boxOpenView = view.findViewById(R.id.tv_box_open);
                } else{
                    view = LayoutInflater.from(context).inflate(R.layout.d_z, bannerView, false);
                }
            }

            imageView = view.findViewById(R.id.iv);

            return view;
        }

        @Override
        public void onBind(Context context, int position, T data, View view) {
            if (data == null) {
                return;
            }

            if (currentType == 1){
                int defaultRes = data.getDefaultResId() == 0 ? R.drawable.icon_default_hor : data.getDefaultResId();
                ImgLoadUtil.loadImageResizedWithPlaceholder(context, data.getImgUrl(), imageView, defaultRes, (int) (ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_24)), (int) AppUtils.getDimension(R.dimen.dp_150));
            } else if (currentType == 2){
                LuckyBoxGroup luckyBox = ((CommonBannerInfo)CommonBannerView.this.data.get(position)).getLuckyBoxGroup();
                if (luckyBox != null){
                    boxCountView.setText(String.valueOf(luckyBox.getEnableCount()));
                    // INVISIBLE, unlike GONE, keeps the count view's space in the layout when the
                    // count is 0.
                    if (luckyBox.getEnableCount() == 0){
                        boxCountView.setVisibility(INVISIBLE);
                    } else{
                        boxCountView.setVisibility(VISIBLE);
                    }
                    imageView.setImageResource(R.drawable.q_mw);
                    boxOpenView.setVisibility(VISIBLE);
                } else{
                    ImgLoadUtil.loadImageResizedWithPlaceholder(context, data.getImgUrl(), imageView, R.drawable.icon_default_placeholder, (int) (AppUtils.getDimension(R.dimen.dp_52)), (int) (AppUtils.getDimension(R.dimen.dp_52)));
                }
            }
        }
    }
}
