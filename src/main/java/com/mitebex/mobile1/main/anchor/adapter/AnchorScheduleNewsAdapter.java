/*
 * Binds a news row: title, cover image, a play badge shown only for media type 1, a comment icon
 * with its count, and a divider that is hidden on the last data row.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.anchor.data.AnchorScheduleNews;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

public class AnchorScheduleNewsAdapter extends BaseQuickAdapter<AnchorScheduleNews, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, AnchorScheduleNews item, int position) {
        // Get views
        helper.setText(R.id.tvTitle, item.getTitle());
        ImageView IvImg = (ImageView) helper.getView(R.id.IvImg);
        ImgLoadUtil.loadImageWithThemePlaceholder(mContext,item.getImgUrl(),IvImg);
        
        View IvPlay = (View) helper.getView(R.id.IvPlay);
        
        if(item.getMediaType() == 1 ) {
            IvPlay.setVisibility(View.VISIBLE);
        }else{
            IvPlay.setVisibility(View.GONE);
        }


        ImageView ivComment = (ImageView) helper.getView(R.id.ivComment);
        TextView tvCommentCount = (TextView) helper.getView(R.id.tvCommentCount);

        int count = item.getCommentCount();
        // Counts of 99 and above switch both the icon and the text color to the color_ef4d4d pair.
        // For example, 98 keeps color_999999 and 99 switches.
        if (count >= 99) {
            ivComment.setImageResource(R.drawable.e_r5);
            tvCommentCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_ef4d4d));
        } else {
            ivComment.setImageResource(R.drawable.e_rb);
            tvCommentCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }

        // 设置评论数文本
        if (count > 0) {
            tvCommentCount.setText(""+count);
        } else {
            tvCommentCount.setText("评论");
        }

        // Hide line if it's the last item
        View line = helper.getView(R.id.line);
        // The adapter's item count includes header views, so the header count is subtracted before
        // comparing. With one header and ten items, the target position is 9.
        if (position == this.getItemCount() - 1-getHeaderLayoutCount()) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    protected AnchorScheduleNewsAdapter() {
        super(0);
    }
}
