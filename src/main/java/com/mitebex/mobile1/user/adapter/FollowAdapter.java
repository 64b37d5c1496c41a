/*
 * Binds Follow items into a fan-list row given by the caller's layout id. Each bind looks up its
 * views directly, shows the avatar, anchor and author badges, the nickname, a combined fans/posts
 * line and a three-state follow button. The follow button is hidden on the logged-in user's own
 * row, and the divider is hidden on the last row.
 */
package com.mitebex.mobile1.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.FollowLayout;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.Follow;

/**
 * 粉丝列表
 */
public class FollowAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {

    public FollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Returns true only when userId is non-empty, the logged-in uid is nonzero, and the uid's
     * decimal string matches userId exactly.
     */
    private boolean isCurrentUser(String userId){
        if(TextUtils.isEmpty(userId)){
            return false;
        }

        long uid = LoginManager.getUid2();
        if (uid == 0){
            return false;
        }

        return String.valueOf(uid).equals(userId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Follow item, int position) {
        ImageView iv_head_image = helper.itemView.findViewById(R.id.iv_head_image);
        ImageView iv_anchor = helper.itemView.findViewById(R.id.iv_anchor);
        ImageView iv_writer = helper.itemView.findViewById(R.id.iv_writer);
        TextView tv_nick_name = helper.itemView.findViewById(R.id.tv_nick_name);
        TextView tv_other = helper.itemView.findViewById(R.id.tv_other);
        FollowLayout followLayout = helper.itemView.findViewById(R.id.layout_follow);
        // Theme 1 is applied on every bind.
        followLayout.setTextTheme(1);
        View line = helper.itemView.findViewById(R.id.line);

        ImgLoadUtil.loadImageWithDefaultResized(mContext, item.getHeadImgUrl(), iv_head_image, (int) AppUtils.getDimension(R.dimen.dp_50), (int) AppUtils.getDimension(R.dimen.dp_50));
        if (item.getIsAnchor()) {
            iv_anchor.setVisibility(View.VISIBLE);
        } else {
            iv_anchor.setVisibility(View.GONE);
        }

        if (item.getIsAuthor()) {
            iv_writer.setVisibility(View.VISIBLE);
        } else {
            iv_writer.setVisibility(View.GONE);
        }

        tv_nick_name.setText(item.getNickname());

        // The states are 3 for a mutual follow the viewer also follows, 2 when the viewer follows
        // only, and 1 otherwise. A mutual flag without isAttention therefore still gives 1.
        if (item.isMutualConcern() && item.getIsAttention()) {
            //被关注且登录用户关注
            followLayout.setFollowState(3);
        } else {
            followLayout.setFollowState(item.getIsAttention() ? 2 : 1);
        }

        // The raw fan and post counts are concatenated between two string resources without number
        // formatting.
        tv_other.setText(AppUtils.getString(R.string.q_5j) + item.getFansCount() + AppUtils.getString(R.string.q_5t) + item.getPostCount());

        helper.addOnClickListener(R.id.layout_follow);
        boolean visible = !isCurrentUser(item.getUserId() + "");
        followLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The last row's divider is made INVISIBLE rather than GONE, so that row keeps the same
        // height as the others.
        line.setVisibility(getData().size() - 1 == position ? View.INVISIBLE : View.VISIBLE);
    }
}
