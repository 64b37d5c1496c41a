/*
 * Lays out hot anchors so that 5.5 item slots span the screen width minus dp_24. Each item shows
 * an avatar at dp_40 and a bold nickname. The left and right margins are worked out once in the
 * constructor and applied on every bind.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.base.ScreenUtils;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHot;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.ArrayList;

public class AnchorHotAdapter extends BaseQuickAdapter<AnchorHot, BaseViewHolder> {

    private int imageSize = (int) AppUtils.getDimension(R.dimen.dp_40) ;

    private int itemMargin ;

    public AnchorHotAdapter(Context context) {
        super(R.layout.b_q,new ArrayList<>());

        //   1 - 44 - 1 - 44- 1 - 44- 1 - 44- 1 - 44-1

        float avrWidth = (ScreenUtils.getScreenWidth(context) - AppUtils.getDimension(R.dimen.dp_24)) / 5.5f;

        // Centres a dp_44 item in its slot. Example: with a 1080px screen, if dp_24 were 72px and
        // dp_44 132px, then (1080 - 72) / 5.5 ≈ 183.3px per slot, and (183.3 - 132) / 2 ≈ 25.6,
        // stored as 25px.
        itemMargin = (int) ((avrWidth - AppUtils.getDimension(R.dimen.dp_44)) / 2 );
        // When the slot is narrower than an item the difference is negative, so the margin is
        // clamped to 0.
        if (itemMargin < 0){ itemMargin = 0 ;};
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorHot item, int position) {

        // Expects RecyclerView layout params on the item view. Both side margins are overwritten
        // on each bind.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        lp.leftMargin = lp.rightMargin = itemMargin ;
        helper.itemView.setLayoutParams(lp);

        ImageView ivAnchor = helper.itemView.findViewById(R.id.iv_anchor);

        ivAnchor.setBackground(SkinCompatResources.getDrawable(ivAnchor.getContext(),R.drawable.q_a));

        ((TextView) helper.itemView.findViewById(R.id.tv_name)).setText(item.getNickName());
        ((TextView) helper.itemView.findViewById(R.id.tv_name)).getPaint().setFakeBoldText(true);
        Context context = helper.itemView.getContext();
        // Re-reads the dimension if the field initializer produced 0.
        if (imageSize == 0){
            imageSize = (int) AppUtils.getDimension(R.dimen.dp_40);
        }
        ImgLoadUtil.loadImageWithDefaultResized(context,item.getHeadImageUrl(),ivAnchor,imageSize,imageSize);
    }
}
