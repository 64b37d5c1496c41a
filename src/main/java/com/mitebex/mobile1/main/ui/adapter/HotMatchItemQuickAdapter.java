/*
 * Feeds a mixed list of four row types: a banner carousel, a section link, live stream cards and
 * hot match cards. Each row type has its own convert method, chosen by the view type. Each item's
 * getData() carries a payload for its type (a RecommendInfo list, a JumpLinkItem, a
 * MatchLiveEntity or a HotMatchEntity). The link, live and hot match rows check that payload with
 * instanceof and leave the row unbound on a mismatch. Live and hot match cards alternate left and
 * right margins from the item's base position to form two columns. Banner taps either launch a
 * live room or open a match page through openMatch.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.live.data.entity.HotMatchEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.MatchLiveEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.RecommendInfo;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.JumpLinkItem;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.banner.MZBannerView;
import com.mitebex.mobile1.common.widget.banner.holder.MZHolderCreator;
import com.mitebex.mobile1.common.widget.banner.holder.MZViewHolder;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;

import java.util.ArrayList;
import java.util.List;

public class HotMatchItemQuickAdapter extends BaseMultiItemQuickAdapter<HotMatchDataItem, BaseViewHolder> {

    /**
     * Context from the constructor, used only for match routing. Image loading and live launch use
     * the base adapter's mContext instead.
     */
    private Context context;

    public HotMatchItemQuickAdapter(Context context, List<HotMatchDataItem> data) {
        super(data);
        this.context = context;
        // Type ids 1 to 4 must match the item types that HotMatchDataItem reports for banner,
        // link, live and hot match rows.
        addItemType(1, R.layout.t_b);
        addItemType(2, R.layout.t_5);
        addItemType(3, R.layout.t_0);
        addItemType(4, R.layout.t_w);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotMatchDataItem item, int position) {
        // A view type outside 1 to 4 binds nothing.
        switch (helper.getItemViewType()) {
            case 1:  // Banner
                convertBanner(helper, item, position);
                break;
            case 2:  // 专区跳转
                convertJumpLink(helper, item);
                break;
            case 3:  // 赛事直播
                convertMatchLive(helper, item, position);
                break;
            case 4:  // 热门赛事
                convertHotMatch(helper, item, position);
                break;
        }
    }

    /**
     * Banner
     */
    private void convertBanner(BaseViewHolder helper, HotMatchDataItem item, int position){
        // The cast is unchecked, so the elements are assumed to be RecommendInfo. An empty list
        // leaves the banner view untouched.
        if (item.getData() != null && item.getData() instanceof List) {
            final  List<RecommendInfo> recommends = (List<RecommendInfo>) item.getData();
            if (recommends.size() > 0) {
                List<String> bannerList = new ArrayList<>();
                for(RecommendInfo recommendInfo : recommends){
                    bannerList.add(recommendInfo.getAppImage());
                }
                MZBannerView convenientBanner = helper.getView(R.id.convenientBanner);
                convenientBanner.setIndicatorRes(R.drawable.f_h,R.drawable.f_v);
                // Looping is turned off when there is a single page and on for two or more.
                if(bannerList.size() == 1){
                    convenientBanner.setCanLoop(false);
                }else{
                    convenientBanner.setCanLoop(true);
                }
                // Pages are image URLs in the same order as recommends, so a clicked page index
                // reads recommends directly. The size check guards against an index past the end.
                convenientBanner.setPages(bannerList, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new  BannerViewHolder(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                if(position < recommends.size()){
                                    RecommendInfo recommendInfo = recommends.get(position);
                                    // Type 1 opens the anchor's live room and needs mContext to be
                                    // an Activity, or the cast throws ClassCastException. Type 2
                                    // opens a match page, and any other type does nothing.
                                    if(recommendInfo.getType() == 1){
                                        LiveLauncher.launch((Activity) HotMatchItemQuickAdapter.this.mContext,new LiveParams(recommendInfo.getAnchorId()));
                                    }else if(recommendInfo.getType() == 2){
                                        openMatch(recommendInfo.getMatchId(), recommendInfo.getMatchType());
                                    }
                                }
                            }
                        });
                    }
                });
                convenientBanner.start();
            }
        }
    }

    public Context getHostContext() {
        return context;
    }

    /**
     * The match id is narrowed from long to int for the route, so an id beyond Integer.MAX_VALUE
     * wraps.
     */
    public void openMatch(long mid, int matchType) {
        RouterIntent.openMatchPage(getHostContext(), (int) mid, matchType);
    }

    /**
     * 专区跳转
     */
    private void convertJumpLink(BaseViewHolder helper, HotMatchDataItem item){
        // Sets the icon and both texts, and puts the link's own click listener on the right text
        // only.
        if (item.getData() != null) {
            if (item.getData()!= null && item.getData() instanceof JumpLinkItem) {
                JumpLinkItem jumpLinkItem = (JumpLinkItem) item.getData();
                helper.setImageResource(R.id.leftIcon, jumpLinkItem.getResId());
                helper.setText(R.id.leftText, jumpLinkItem.getLeftText());
                helper.setText(R.id.rightText, jumpLinkItem.getRightText());
                helper.setOnClickListener(R.id.rightText,jumpLinkItem.getOnClickListener());
            }
        }
    }

    /**
     * 赛事直播
     */
    private void convertMatchLive(BaseViewHolder helper, HotMatchDataItem item, int position){
        // Margins alternate so the card at position getBasePos() gets 12dp left and 6dp right, and
        // each following card swaps them. With base 4: position 4 gives relPos 0, which equals
        // basePos 0, so 12/6; position 5 gives relPos 1, so 6/12. With base 3: position 3 shifts
        // to 4, relPos 1 equals basePos 1, so 12/6; position 4 gives relPos 2, so 6/12. The params
        // object is changed in place.
        RelativeLayout itemLayout = helper.getView(R.id.itemLayout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
        int basePos = item.getBasePos()%2;
        int adaptPos = basePos == 0?position:position+1;
        int relPos = adaptPos-item.getBasePos();
        if(relPos%2 == basePos){
            layoutParams.leftMargin = DisplayUtil.dpToPx(12.0F);
            layoutParams.rightMargin = DisplayUtil.dpToPx(6.0F);
        }else{
            layoutParams.leftMargin = DisplayUtil.dpToPx(6.0F);
            layoutParams.rightMargin = DisplayUtil.dpToPx(12.0F);
        }
        if (item.getData() != null) {
            if (item.getData()!= null && item.getData() instanceof MatchLiveEntity) {
                MatchLiveEntity entity = (MatchLiveEntity) item.getData();
                // The live cover uses liebiao_bg as its placeholder image.
                ImgLoadUtil.loadImageWithPlaceholder(mContext, entity.getLiveImage(),
                        (ImageView) helper.getView(R.id.iv_match_image), R.mipmap.liebiao_bg);
                ImgLoadUtil.loadImageWithDefault(mContext, entity.getLiveHeadImage(),(ImageView) helper.getView(R.id.iv_anchor));
                helper.setText(R.id.tv_desc,entity.getLiveTitle());
                helper.setText(R.id.tv_anchor_name,entity.getNickname());
                helper.setText(R.id.tv_scan_count,entity.getScanCount());
            }
        }
    }

    /**
     * 热门赛事
     */
    private void convertHotMatch(BaseViewHolder helper, HotMatchDataItem item, int position){
        // Uses the same alternating margin rule as convertMatchLive.
        RelativeLayout itemLayout = helper.getView(R.id.itemLayout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
        int basePos = item.getBasePos()%2;
        int adaptPos = basePos == 0?position:position+1;
        int relPos = adaptPos-item.getBasePos();
        if(relPos%2 == basePos){
            layoutParams.leftMargin = DisplayUtil.dpToPx(12.0F);
            layoutParams.rightMargin = DisplayUtil.dpToPx(6.0F);
        }else{
            layoutParams.leftMargin = DisplayUtil.dpToPx(6.0F);
            layoutParams.rightMargin = DisplayUtil.dpToPx(12.0F);
        }
        if (item.getData() != null) {
            if (item.getData() != null && item.getData() instanceof HotMatchEntity) {
                HotMatchEntity entity = (HotMatchEntity) item.getData();
                ImgLoadUtil.loadImageWithPlaceholder(mContext, entity.getThumbVid(),
                        (ImageView) helper.getView(R.id.iv_match_image), R.mipmap.liebiao_bg);
                // The caption reads host "vs" guest; a null name prints as "null" through string
                // concatenation.
                String desc = entity.getHostTeamName() + " vs " + entity.getGuestTeamName();
                helper.setText(R.id.tv_desc, desc);
            }
        }
    }

    /**
     * Builds one banner page. createView must run before onBind, because onBind uses the image
     * view stored there, and each createView call replaces that stored view.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView bannerImage;
        private MZBannerView.BannerPageClickListener clickListener;

        public BannerViewHolder(MZBannerView.BannerPageClickListener bannerPageClickListener){
            this.clickListener = bannerPageClickListener;
        }
        @Override
        public View createView(Context context, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.s_h, null);
            bannerImage = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int i, final String data, View view) {

            // 根据指定Bean中的数据，把它绑定到指定View中
            ImgLoadUtil.loadImageWithPlaceholder(context,data, bannerImage, R.mipmap.banner_bg);
            // Clicks pass on this page's index i, which the adapter maps back to its recommends
            // list.
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener != null){
                        clickListener.onPageClick(bannerImage, i);
                    }
                }
            });
        }
    }
}
