/*
 * Builds the header at the top of the news list and installs it on an InfoNewsListAdapter.
 * addHotHeader inflates a fresh header, fills its auto-scrolling image banner and then its flipper
 * of short clickable text items. Whether that flipper row is shown sets the gap above the special
 * list. Banner pages are made by BannerViewHolder, whose clicks come back to onBannerClick with
 * the page position, while flipper items open their target through NavigateToDetailUtil. All
 * methods are static and the helper keeps no fields of its own.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.BannerClickManager;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.banner.MZBannerView;
import com.mitebex.mobile1.common.widget.banner.holder.MZViewHolder;
import com.mitebex.mobile1.common.widget.banner.transformer.ScaleInTransformer;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.bean.hot.BulletBlocks;
import com.mitebex.mobile1.information.ui.home.bean.hot.SpecialBlocks;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;

import java.util.List;

/**
 * 描述:资(情报)头部控制类
 */
public class InfoHotHeaderHelper {




    /**
     * 加载头部控件
     */
    public static void addHotHeader(InfoNewsListAdapter adapter,
                                    Context context,
                                    List<CommonBannerInfo> banner,
                                    List<BulletBlocks> bullets,
                                    SpecialBlocks specials) {

        // All setup runs before the old headers are removed. If any step throws, the exception is
        // printed and the adapter keeps its previous header.
        try {
            View header = View.inflate(context, R.layout.q_53, null);
            setupBanner(context, banner, header);
            boolean b = setupBulletRun(context, bullets, header);
            //调整间距
            View rvSpecialLayout = header.findViewById(R.id.rv_special);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rvSpecialLayout.getLayoutParams();
            // The params are edited in place while the header is still detached, so the margin
            // takes effect at its first layout. The margin is dp_m_2 when the flipper row shows
            // and dp_4 when it is hidden.
            llp.topMargin = (int) (b ? context.getResources().getDimension(R.dimen.dp_m_2) : context.getResources()
                    .getDimension(R.dimen.dp_4));
            // Clearing first keeps repeated calls from stacking headers. The new header goes in at
            // index 0, and the whole list is then redrawn.
            adapter.removeAllHeaderView();
            adapter.addHeaderView(header, 0);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置banner 数据
     */
    private static void setupBanner(Context context, List<CommonBannerInfo> banner, View header) {
        MZBannerView mzBannerView = header.findViewById(R.id.convenientBanner);
        mzBannerView.setIndicatorRes(R.drawable.b_a, R.drawable.f_j);
        //指示器
        int dpToPx = DisplayUtil.dpToPx(3);
        mzBannerView.setIndicatorPadding(0, dpToPx, 0, 0);
        mzBannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT,
                (int) context.getResources().getDimension(R.dimen.dp_12));

        if ((banner != null && !banner.isEmpty())) {
            mzBannerView.setVisibility(View.VISIBLE);
            mzBannerView.setDelayedTime(5000);
            // A single page neither loops nor shows indicators, while two or more pages loop with
            // indicators. The 5000 ms delay is set before start() begins the rotation.
            mzBannerView.setCanLoop(banner.size() > 1);
            mzBannerView.setIndicatorVisible((banner.size() > 1));
            // The holder factory closes over this same list, so click positions index into exactly
            // the pages shown.
            mzBannerView.setPages(banner, () -> createBannerHolder(banner, context));
            mzBannerView.setLeftRightMargin((int) context.getResources().getDimension(R.dimen.dp_6),
                    (int) context.getResources().getDimension(R.dimen.dp_6));
            mzBannerView.setViewPagerTransformer(new ScaleInTransformer(
                    0.8f,
                    (int) mzBannerView.getContext()
                            .getResources()
                            .getDimension(R.dimen.dp_5)));
            mzBannerView.start();
        } else {
            mzBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * 创建banner child view 视图
     */
    private static MZViewHolder createBannerHolder(List<CommonBannerInfo> banner, Context context) {
        return new BannerViewHolder(banner.size(), (view, posinotion) -> onBannerClick(banner,
                context,
                view,
                posinotion));
    }

    private static void onBannerClick(List<CommonBannerInfo> banner, Context context, View view, int posinotion) {
        CommonBannerInfo bannerInfo = banner.get(posinotion);
        // The context is cast to Activity, so addHotHeader must receive an Activity context for
        // banner clicks to work.
        BannerClickManager.handleClick((Activity) context, bannerInfo);
    }


    /**
     * 设置子弹跑
     */
    private static boolean setupBulletRun(Context context, List<BulletBlocks> bullets, View header) {
        LinearLayout llHotRun = header.findViewById(R.id.ll_hot_run);
        ViewFlipper viewFlipper = header.findViewById(R.id.viewflipper);
        // The flipper is emptied before adding, so it ends with exactly one child per bullet.
        viewFlipper.removeAllViews();
        if (bullets != null && !bullets.isEmpty()) {
            llHotRun.setVisibility(View.VISIBLE);
            viewFlipper.requestLayout();
            for (BulletBlocks item : bullets) {
                //内容
                String title = item.getTitle();
                View itemView = View.inflate(context, R.layout.q_xf, null);
                TextView tvKillPush = itemView.findViewById(R.id.tv_kill_push);
                // A null or empty title shows as four dashes.
                tvKillPush.setText(TextUtils.isEmpty(title) ? "----" : title);
                viewFlipper.addView(itemView);

                //item data
                final String jumpId = item.getJumpId();
                final int jumpType = item.getJumpType();
                final String jumpUrl = item.getJumpUrl();
                // Each item captures its own jump values, including the jump id parsed to an int
                // as the match id, so each child opens its own target.
                final int matchId = StringParser.toInt(item.getJumpId());
                final int sportId = StringParser.toInt(item.getSportId());

                itemView.setOnClickListener(view -> openDetail(context, jumpType, jumpId, jumpUrl, matchId, sportId, view));


            }
            // Flipping only auto-starts with two or more bullets. Returning true tells the caller
            // that the row is visible.
            viewFlipper.setAutoStart(bullets.size() > 1);
            return true;
        } else {
            // With no bullets the row is hidden, and returning false makes the caller use the dp_4
            // gap.
            llHotRun.setVisibility(View.GONE);
            return false;
        }
    }

    private static void openDetail(Context context, int jumpType, String jumpId, String jumpUrl, int matchId, int sportId, View view) {
        NavigateToDetailUtil.handleJump(context,
                jumpType,
                jumpId,
                jumpUrl,
                matchId,
                sportId);
    }


    /**
     * banner holder
     */
    static class BannerViewHolder implements MZViewHolder<CommonBannerInfo> {
        /**
         * imageView and titleView hold the views from this holder's latest createView call, and
         * both onBind and onItemClick use them.
         */
        private ImageView        imageView;
        private int              screenWidth;
        private int              pageCount;
        private TextView         titleView;
        private MZBannerView.BannerPageClickListener clickListener;

        BannerViewHolder(int pageCount, MZBannerView.BannerPageClickListener clickListener) {
            this.pageCount = pageCount;
            this.clickListener = clickListener;
            // Screen width is read once here and used in onBind to size the image request.
            screenWidth = ScreenUtils.getScreenWidth();
        }

        private void onItemClick(int nPotion, View view) {
            // Reports the holder's image view and the page position to the listener from
            // createBannerHolder, which then looks up the matching banner entry.
            if (clickListener != null)
                clickListener.onPageClick(imageView, nPotion);
        }

        @Override
        public View createView(Context context, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.q_xw, null);
            imageView = view.findViewById(R.id.banner_image);
            titleView = view.findViewById(R.id.tv_banner_title);
            return view;
        }

        @Override
        public void onBind(Context context, final int i, CommonBannerInfo bannerBean, View view) {
            //图片
            int width = (int) (screenWidth - AppUtils.getDimension(
                    com.mitebex.mobile1.baselib.R.dimen.dp_24));
            int height = (int) (AppUtils.getDimension(
                    com.mitebex.mobile1.baselib.R.dimen.dp_150));
            // The image is requested at screen width minus the dp_24 dimension, by the dp_150
            // dimension. For example, a 1080 px screen where dp_24 is 72 px gives a 1008 px wide
            // request.
            ImgLoadUtil.loadImageResizedWithPlaceholder(context, bannerBean.getImgUrl(), imageView, R.drawable.icon_default_hor, width, height);
            titleView.setText(bannerBean.getTitle());
            // The click listener is reset on every bind with that page's position i.
            imageView.setOnClickListener(view1 -> onItemClick(i, view1));
        }
    }

}
