/*
 * Shows the same post rows as PostReleaseAdapter with its default layout, but never shows the
 * review-status badge, even on the current user's own posts.
 */
package com.mitebex.mobile1.information.ui.personal.adapter.community;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;

import java.util.List;

public class PostHistoryAdapter extends PostReleaseAdapter {
    public PostHistoryAdapter(Context context, List<CommunityPost> data) {
        super(context, data);
    }

    @Override
    protected void bindAuditStatus(BaseViewHolder helper, CommunityPost item, int position) {
        TextView tvAudit = helper.getView(R.id.tv_audit);
        // The null check lets this adapter work with layouts that have no tv_audit view.
        if(tvAudit != null){
            tvAudit.setVisibility(View.GONE);
        }
    }
}
