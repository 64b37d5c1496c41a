/*
 * Binds hot-match entries into a two-column grid of cards, each with a thumbnail loaded over a
 * placeholder and a "host vs guest" caption. The constructor registers the single item layout.
 * convert first sets the card's margins from its layout position, then fills the content from the
 * item's HotMatchEntity.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.HotMatchEntity;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.RoomMatchItem;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class MatchItemQuickAdapter extends BaseMultiItemQuickAdapter<RoomMatchItem, BaseViewHolder> {

    private Context context;

    public MatchItemQuickAdapter(Context context,  List<RoomMatchItem> data) {
        super(data);
        this.context = context;
        // Registers view type 0 with its layout; it is the only type registered here.
        addItemType(0, R.layout.t_w);
    }

    /**热门赛事列表*/
    @Override
    protected void convert(final BaseViewHolder holder, final RoomMatchItem data, int position) {
        RelativeLayout item_lay = holder.getView(R.id.itemLayout);
        //两列网格布局的间距
        RecyclerView.LayoutParams item_lp = (RecyclerView.LayoutParams) item_lay.getLayoutParams();
          // Positions 0 and 1 form the first row of the two-column grid, so only they get the 12dp
          // top margin.
          if (holder.getLayoutPosition() == 0 || holder.getLayoutPosition() == 1) {//第一排顶部留出间距
        	item_lp.topMargin = DisplayUtil.dpToPx(12f);
          } else {
        	item_lp.topMargin = 0;
          }
          // Even positions are the left column, with 12dp outside and 6dp inside, so two
          // neighbours' 6dp margins add up to a 12dp gap that matches the outer edges; position 3,
          // for example, is odd and gets left 6dp, right 12dp and top 0.
          if (holder.getLayoutPosition() % 2 == 0) {//偶数
              item_lp.leftMargin = DisplayUtil.dpToPx(12f);
              item_lp.rightMargin = DisplayUtil.dpToPx(6f);
          } else {//奇数
              item_lp.leftMargin = DisplayUtil.dpToPx(6f);
              item_lp.rightMargin = DisplayUtil.dpToPx(12f);
          }
        
        // Margins are set before this check, so a card with no data still keeps its grid spacing.
        if (data.getData() == null) {
            return;
        }
        final HotMatchEntity listData = data.getData();

        ImageView imageView = holder.getView(R.id.iv_match_image);
        ImgLoadUtil.loadImageWithPlaceholder(mContext, listData.getThumbVid(),
                imageView, R.mipmap.liebiao_bg);

        StringBuilder sb = new StringBuilder();
        sb.append(listData.getHostTeamName());
        sb.append(" vs ");
        sb.append(listData.getGuestTeamName());
        holder.setText(R.id.tv_desc, sb.toString());
    }
}
