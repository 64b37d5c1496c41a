/*
 * Collection list on the post-release adapter with its own row layout. Content view functions are
 * released after the parent binds the content, the audit badge is hidden, and a tap on the collect
 * icon goes to the item child-click listener. After each row binds, its bottom spacer is shown or
 * hidden by comparing its post date with the next post's.
 */
package com.mitebex.mobile1.information.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.mitebex.mobile1.information.widget.CommunityContentView;

import java.util.List;

/**
 * 社区收藏列表
 *
 */
public class PostCollection2Adapter extends PostReleaseAdapter {

    private InforMationHttpApi httpApi = new InforMationHttpApi();

    public PostCollection2Adapter(Context context, @Nullable List<CommunityPost> data) {
        super(context, R.layout.q_b7, data);
    }

    /**
     * Reports a collect tap as a child click on the collect icon at the given position. Nothing
     * happens when no listener is set.
     */
    private void onCollectClick(final ImageView ivCollect, final int clickPos, final View view) {
        if (getOnItemChildClickListener() != null) {
            getOnItemChildClickListener().onItemChildClick(this, ivCollect, clickPos);
        }
    }

    @Override
    protected void bindContent(CommunityContentView contentView, CommunityPost item) {
        super.bindContent(contentView, item);
        // Runs after the parent has bound the content into the view.
        contentView.releaseFunctions();
    }

    @Override
    protected void bindCommunityItem(BaseViewHolder holder, CommunityPost item, int position) {
        super.bindCommunityItem(holder, item, position);

        // 收藏按钮
        ImageView ivCollect = holder.getView(R.id.iv_collect);
        // A new click listener replaces the old one on every bind, and the lambda keeps the
        // position from bind time.
        ivCollect.setOnClickListener(v -> onCollectClick(ivCollect, position, v));
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        super.convert(helper, item, position);
        try {
            // 与下一条日期不同时隐藏底部间隔
            boolean showSpace = false;
            // A comparison happens only when a next item exists. The last row keeps showSpace
            // false, so its spacer stays visible.
            if (getData() != null
                    && getData().size() > position + 1
                    && getData().get(position + 1) != null) {
                CommunityPost nextPost = getData().get(position + 1);
                if (nextPost != null) {
                    // A null post date on this row throws here, and the catch below then leaves
                    // the spacer as it was.
                    showSpace = !nextPost.getPostDate().equals(item.getPostDate());
                }
            }
            helper.getView(R.id.bottom_space).setVisibility(showSpace ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindAuditStatus(BaseViewHolder holder, CommunityPost item, int position) {
        // 不显示审核状态
        TextView tvAudit = holder.getView(R.id.tv_audit);
        if (tvAudit != null) {
            tvAudit.setVisibility(View.GONE);
        }
    }
}
