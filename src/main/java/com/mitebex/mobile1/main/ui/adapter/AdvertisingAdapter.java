/*
 * Shows banner entries as ad tiles. Each tile loads the entry's image at 60dp square and has a
 * delete button that drops that entry from the adapter's list and redraws the rest.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class AdvertisingAdapter extends BaseQuickAdapter<CommonBannerInfo,BaseViewHolder> {

    public AdvertisingAdapter(@Nullable List<CommonBannerInfo> data) {
        super(R.layout.y_m, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommonBannerInfo item,final int position) {
        ImageView ivIcon=helper.getView(R.id.iv_advertising_icon);
        ImageView ivDel=helper.getView(R.id.iv_advertising_del);
        ImgLoadUtil.loadImageResized(mContext,item.getImgUrl(),ivIcon, DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(60));
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is the one captured when this row was bound. The size check keeps
                // remove from running when the list has since become shorter, for example position
                // 3 in a list whose size is now 3.
                if (getData() != null && getData().size() > position){

                    getData().remove(position);
                    // A full refresh rebinds every remaining tile, so each delete button picks up
                    // its new position.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }
}
