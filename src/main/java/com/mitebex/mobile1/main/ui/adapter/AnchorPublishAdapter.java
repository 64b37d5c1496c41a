/*
 * Holds media tiles: 1001 and 1002 entries share an image tile with a delete button, and a 1003
 * entry is a separate add tile. Callers manage the add tile with addAddItem, hasAddItem and
 * removeAddItem. Taps on delete and add are registered as child clicks, so they reach the
 * adapter's child-click listener.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.mitebex.mobile1.common.glide.utils.ImageUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.ArrayList;

public class AnchorPublishAdapter extends BaseMultiItemQuickAdapter<CommunityImageVideoItem, BaseViewHolder> {

    public AnchorPublishAdapter() {
        super(new ArrayList<CommunityImageVideoItem>());

        addItemType(1002, R.layout.t_o);
        addItemType(1001, R.layout.t_o);
        addItemType(1003, R.layout.s_v);
    }

    public void addAddItem(){
        // Appends at the end, which is the only place hasAddItem looks. The last argument is 1003,
        // the type value both checks compare against.
        addData(new CommunityImageVideoItem(0L,"",0L,0L,1003));
    }

    /**
     * Only the last entry is checked, so an add tile anywhere else yields false, and so does an
     * empty list.
     */
    public boolean hasAddItem(){
        boolean hasAdd = false;
        if (getItemCount() > 0){
            CommunityImageVideoItem item = getItem(getItemCount() - 1);
            if (item != null && item.type == 1003){
                hasAdd = true;
            }
        }
        return hasAdd;
    }

    /**
     * Removes only the first 1003 entry. The loop breaks right after remove, so it never reads the
     * indexes that removal has shifted.
     */
    public void removeAddItem(){
        if (getItemCount() > 0){
            for (int i = 0; i< getItemCount(); i++ ){
                CommunityImageVideoItem item = getItem(i);
                if (item != null && item.type == 1003){
                    remove(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityImageVideoItem item, int position) {

        // Cases switch on getItemType, but 1001 and 1002 also require the public type field to
        // match; if it doesn't, the tile is left unbound.
        switch (item.getItemType()){
            case 1002:{
                if (item.type == 1002){

                    helper.addOnClickListener(R.id.image_del);
                    ImgLoadUtil.loadImageWithMipmapDefault(mContext,item.filePath, (ImageView) helper.getView(R.id.image));
                }

                break;
            }

            case 1001:{

                if (item.type == 1001){

                    helper.addOnClickListener(R.id.image_del);
                    // Without a video URL the file path loads with the default image. With one, a
                    // GIF path loads without a placeholder and any other path with the default.
                    if (item.getItem().videoUrl == null){
                        ImgLoadUtil.loadImageWithMipmapDefault(mContext,item.filePath, (ImageView) helper.getView(R.id.image));
                    }else {
                        if (ImageUtils.isGif(item.filePath)){
                            ImgLoadUtil.loadImageWithoutPlaceholder(mContext,item.filePath, (ImageView) helper.getView(R.id.image));
                        }else {
                            ImgLoadUtil.loadImageWithMipmapDefault(mContext,item.filePath, (ImageView) helper.getView(R.id.image));
                        }
                    }
                }
                break;
            }

            // The add tile only registers its click, since it has no data to show.
            case 1003:{

                helper.addOnClickListener(R.id.image_add);
            }
        }
    }
}
