/*
 * Lists a CS match's maps, each row with the map image, the map name and a score line; it starts
 * from an empty list.
 */
package com.mitebex.mobile1.match.ui.adapter.cs;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.cs.CsMap;

import java.util.ArrayList;

/**
 * CS 地图列表：地图图片、地图名、双方比分
 */
public class CsMapRcvAdapter extends BaseQuickAdapter<CsMap, BaseViewHolder> {

    public CsMapRcvAdapter(Context context) {
        super(R.layout.item_cs_map, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CsMap item, int position) {
        ImgLoadUtil.loadImage(mContext, item.getMapLogo(), (ImageView) helper.getView(R.id.iv_map_logo));
        helper.setText(R.id.tv_map_name, item.getMapName());
        // The host score comes first; for example, 16 and 12 give "16 : 12".
        helper.setText(R.id.tv_map_score, item.getHostScore() + " : " + item.getAwayScore());
    }
}
