/*
 * Builds a header from group entries of three view types: 1 is a banner carousel, 2 a list of
 * specials and 13 a hot-match list. Types 2 and 13 pass their lists and matching listeners to
 * helper classes that fill a nested RecyclerView. The banner forwards its own clicks. The banner
 * row's bottom margin depends on whether any hot-match entry is present, and its visibility
 * depends on a stored flag.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotMatch;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorSpecial;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorSpecialGroup;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.ui.adapter.helper.AnchorHotMatchGroupHelper;
import com.mitebex.mobile1.main.ui.adapter.helper.AnchorSpecialGroupHelper;
import com.mitebex.mobile1.main.ui.adapter.helper.OnAnchorItemClickListener;
import com.mitebex.mobile1.material.widget.CommonBannerView;

import java.util.ArrayList;
import java.util.List;

public class AnchorHeadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Read when a banner is tapped, so replacing it also affects banners that are already bound.
     */
    private OnAnchorItemClickListener<CommonBannerInfo> bannerListener;
    /**
     * Passed to the hot-match helper at bind time, so a row keeps the listener it was bound with
     * until it binds again.
     */
    private OnAnchorItemClickListener<AnchorHotMatch > hotMatchListener;
    /**
     * Handed to the specials helper when a type 2 row binds, with the same timing as
     * hotMatchListener.
     */
    private OnAnchorItemClickListener<AnchorSpecial> specialListener;

    public AnchorHeadAdapter() {
        super(new ArrayList<>());
        // These numbers must match each entry's getItemType for the layout and the switch in
        // convert to agree.
        addItemType(1, R.layout.b_g);
        addItemType(2, R.layout.b_y);
        addItemType(13,R.layout.b_o);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {

        switch (holder.getItemViewType()){
            case 1:
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                // Margins are changed only when the params are RecyclerView ones; otherwise the
                // row keeps its layout's margins.
                if (params != null && params instanceof RecyclerView.LayoutParams){
                    // Gives 7dp below the banner when a hot-match row exists anywhere in the data,
                    // and 10dp otherwise.
                    if (hasHotMatchItem()){
                        ((RecyclerView.LayoutParams) params).bottomMargin = (int)holder.itemView.getResources().getDimension(R.dimen.dp_7);
                    }else {
                        ((RecyclerView.LayoutParams) params).bottomMargin = (int)holder.itemView.getResources().getDimension(R.dimen.dp_10);
                    }
                }

                AnchorBannerBeanGroup group = (AnchorBannerBeanGroup) item;
                CommonBannerView bannerView = holder.getView(R.id.convenientBanner);
                bannerView.setData(group.getBannerBeans());
                bannerView.setListener(new CommonBannerView.OnItemClickListener<CommonBannerInfo>() {
                    @Override
                    public void onItemClick(CommonBannerInfo bannerInfo, int position) {
                       if (bannerListener != null){
                           bannerListener.onItemClick(bannerInfo,position);
                       }
                    }
                });
                // The banner shows only when the stored riskFlag is false. A missing value counts
                // as true, so the banner then stays hidden.
                if(!SpUtil.getBoolean("riskFlag",true)){
                    bannerView.setVisibility(View.VISIBLE);
                }else{
                    bannerView.setVisibility(View.GONE);
                }

                break;
            case 2:
                // For type 2 the whole item view is the RecyclerView, unlike type 13, where the
                // list is a child found by id.
                RecyclerView recyclerView = (RecyclerView)holder.itemView;
                AnchorSpecialGroup specialGroup = (AnchorSpecialGroup) item;
                // The helper is not stored; every bind creates a fresh one over the same
                // RecyclerView.
                new AnchorSpecialGroupHelper(recyclerView,specialGroup.getSpecials(),specialListener);
                break;
            case 13:
                AnchorHotMatchGroup anchorHotMatchGroup = (AnchorHotMatchGroup) item;
                RecyclerView hotRecyclerView = holder.getView(R.id.anchorHotRecyclerView);
                List<AnchorHotMatch> hotMatchs = anchorHotMatchGroup.getHotMatchs();
                new AnchorHotMatchGroupHelper(hotRecyclerView,hotMatchs,hotMatchListener);
                break;

        }
    }


    /**
     * Scans the whole data list on each call, so every banner bind costs one pass over all
     * entries. Null entries are skipped.
     */
    private boolean hasHotMatchItem(){

        List<MultiItemEntity> data = getData();
        if (data != null && !data.isEmpty()){

            for (MultiItemEntity entity : data){

                if (entity != null && entity.getItemType() == 13){

                    return true;
                }
            }
        }

        return false;
    }




    public void setOnBannerClickListener(OnAnchorItemClickListener<CommonBannerInfo> listener){
        bannerListener = listener;
    }

    public void setSpecailListener(OnAnchorItemClickListener<AnchorSpecial> listener){
        this.specialListener = listener;
    }

    public void setHotMatchListener(OnAnchorItemClickListener<AnchorHotMatch > listener) {
        this.hotMatchListener = listener;
    }
}
