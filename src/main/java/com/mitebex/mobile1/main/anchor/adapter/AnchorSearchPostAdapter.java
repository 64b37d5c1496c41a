/*
 * Shows searched anchor posts in one row layout, handing the row's data to a CommunityContentView.
 * convert registers child click ids for avatar, name, block icon, comment author, follow, comment,
 * like, share and circle tag. It forwards expand or collapse taps on the title text to the
 * adapter's item click listener. Finally it sets margins by list position: an 8dp top margin,
 * 11.5dp side margins, and an extra 8dp bottom margin only on the last row.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.widget.textview.ExpandableTextView;
import com.mitebex.mobile1.common.widget.textview.StatusType;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.widget.CommunityContentView;
import com.mitebex.mobile1.main.R;

import java.util.List;

/**
 * 搜索结果主播动态
 */

public class AnchorSearchPostAdapter extends BaseQuickAdapter<CommunityPost, BaseViewHolder> {

    /**
     * Read on every bind to show or hide the block icon on each row. It starts as false.
     */
    private boolean showBlock = false;

    public AnchorSearchPostAdapter(List<CommunityPost> data) {
        super(R.layout.t_j, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        CommunityContentView communityContentView = helper.getView(R.id.communityContent);
        communityContentView.setData(item);
        // The holder is stored on the row view so that code holding only the itemView can reach
        // its holder.
        helper.itemView.setTag(helper);
        int ivShowBlock = R.id.ivShowBlock;
        helper.setVisible(ivShowBlock, showBlock);
        ExpandableTextView textView = communityContentView.findViewById(R.id.tvTitle);
        // The listener captures the position from this bind. The tap is reported as an item click
        // with the title text view as the clicked view, and nothing happens if no item click
        // listener is set.
        textView.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onClick(StatusType statusType) {
                OnItemClickListener itemListener = getOnItemClickListener();
                if (itemListener != null) {
                    itemListener.onItemClick(AnchorSearchPostAdapter.this, textView, position);
                }
            }
        }, false);
        helper.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info, ivShowBlock,
                R.id.avatar_comment, R.id.tv_name_comment,R.id.tv_attention,R.id.rlComment,R.id.rlLike,
                R.id.rlShare,R.id.circleTag);
        View root = helper.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) root.getLayoutParams();
        // Position 0 is checked first, so a list with a single row takes this branch and gets no
        // 8dp bottom margin.
        if (position == 0){
            layoutParams.setMargins(DisplayUtil.dpToPx(11.5f), DisplayUtil.dpToPx(8),
                    DisplayUtil.dpToPx(11.5f), DisplayUtil.dpToPx(0));
        }else if (position == getItemCount() - 1){
            layoutParams.setMargins(DisplayUtil.dpToPx(11.5f), DisplayUtil.dpToPx(8),
                    DisplayUtil.dpToPx(11.5f), DisplayUtil.dpToPx(8));
        }else {
            layoutParams.setMargins(DisplayUtil.dpToPx(11.5f), DisplayUtil.dpToPx(8),
                    DisplayUtil.dpToPx(11.5f), 0);
        }
        root.setLayoutParams(layoutParams);
    }
}
