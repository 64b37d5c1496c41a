/*
 * Binds each AnchorVipSeat to a row with avatar, badge image and nickname, and sets the divider's
 * left inset so the last row's divider runs full width while the others are indented.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorVipSeat;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.List;

/**
 * @Description: 贵宾席适配器
 */
public class AnchorVipSeatAdapter extends BaseQuickAdapter<AnchorVipSeat, BaseViewHolder> {

    public AnchorVipSeatAdapter(@Nullable List<AnchorVipSeat> data) {
        super(R.layout.s_4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorVipSeat item, int position) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ImageView ivRank = helper.getView(R.id.ivVipLevel);
        TextView tvName = helper.getView(R.id.tvName);
        ImgLoadUtil.loadImageWithDefault(mContext,item.getHeadImgUrl(),ivAvatar);
        ImgLoadUtil.loadImage(mContext,item.getBadgeUrl(),ivRank);
        tvName.setText(item.getNickname());
        View divideLine = helper.getView(R.id.divideLine);
        LinearLayout.LayoutParams divideLinLp = (LinearLayout.LayoutParams) divideLine.getLayoutParams();
        // Both branches assign the margin because rows are recycled; a holder that was last and is
        // reused in the middle must get its indent back.
        if (position==getItemCount()-1){
            divideLinLp.leftMargin=0;
        }else{
            // getDimension returns pixels as a float; the cast drops the fraction.
            divideLinLp.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_68);
        }
        divideLine.setLayoutParams(divideLinLp);
    }
}
