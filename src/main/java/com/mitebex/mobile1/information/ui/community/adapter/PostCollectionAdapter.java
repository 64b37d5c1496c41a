/*
 * Collection list on the post-release adapter with its default layout. The audit-status step is
 * reused to hide the badge and set each row's bottom margin. A display date is worked out once and
 * cached on each post. A row gets no bottom margin when the next post's display date differs,
 * otherwise a 5dp gap.
 */
package com.mitebex.mobile1.information.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.mitebex.mobile1.information.ui.personal.vm.community.PostPersonalCollectionPresenter;

import java.util.List;

/**
 * 社区收藏列表
 *
 */
public class PostCollectionAdapter extends PostReleaseAdapter {

    public PostCollectionAdapter(Context context, List<CommunityPost> data) {
        super(context, data);
    }

    @Override
    protected void bindAuditStatus(BaseViewHolder holder, CommunityPost item, int position) {
        TextView tvAudit = holder.getView(R.id.tv_audit);
        if (tvAudit != null) {
            tvAudit.setVisibility(View.GONE);
        }

        try {
            /* 缓存显示用的日期 */
            if (TextUtils.isEmpty(item.getTempDate())) {
                // The cache check uses isEmpty, so an empty formatted date is worked out again on
                // every bind.
                item.setTempDate(PostPersonalCollectionPresenter.formatShowDate(item.getCreatedDate()));
            }

            boolean showSpace = false;
            if (getData() != null
                    && getData().size() > position + 1) {
                CommunityPost nextPost = getData().get(position + 1);
                if (nextPost != null) {
                    // 日期是否有变化
                    if (TextUtils.isEmpty(nextPost.getTempDate())) {
                        // The next post's date is cached here too, so binding that row later
                        // reuses it.
                        nextPost.setTempDate(PostPersonalCollectionPresenter.formatShowDate(nextPost.getCreatedDate()));
                    }

                    showSpace = !nextPost.getTempDate().equals(item.getTempDate());
                }
            }

            // 间隔空白栏
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // For example, same date as the next row gives 5dp, a different date gives 0, and the
            // last row, with no next post, gets 5dp.
            if (showSpace) {
                lp.bottomMargin = 0;
            } else {
                lp.bottomMargin = (int) holder.itemView.getResources()
                        .getDimension(R.dimen.dp_5);
            }
            holder.itemView.setLayoutParams(lp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
