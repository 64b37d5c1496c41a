/*
 * Post list for a circle that reuses CommunityHotAdapter's post binding and starts with no initial
 * data.
 */
package com.mitebex.mobile1.information.ui.community;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.widget.CircleTag;

public class CommunityCircleAdapter extends CommunityHotAdapter {
    protected CommunityCircleAdapter() {
        super(null);
    }

    @Override
    protected void convertPost(BaseViewHolder holder, CommunityPost item, int position) {
        // Runs the full parent binding first, then hides the circle tag and registers
        // player_container for the adapter's item-child click callback.
        super.convertPost(holder, item, position);
        ((CircleTag) holder.getView(R.id.circleTag)).setVisibility(View.GONE);
        holder.addOnClickListener(R.id.player_container);
    }
}
