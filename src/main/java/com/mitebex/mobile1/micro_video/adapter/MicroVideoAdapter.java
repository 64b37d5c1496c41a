/*
 * Fills one video row per MicroVideo for BaseQuickAdapter. It gives each row's top layout the
 * shared gesture detector, sets the like, comment and share counts, shows the author's avatar,
 * nickname and follow state, and sets the title. A more button is shown when the author is the
 * current user, and a share area otherwise. The listed child views are registered as click
 * targets, so their clicks reach the adapter's child-click listener rather than being handled
 * here. setGestureDetector affects only rows bound after the call.
 */
package com.mitebex.mobile1.micro_video.adapter;

import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.FollowLayout;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.utils.StringUtils;
import com.mitebex.mobile1.micro_video.bean.MicroVideo;
import com.mitebex.mobile1.micro_video.widget.MyRelativeLayout;

import java.util.List;

public class MicroVideoAdapter extends BaseQuickAdapter<MicroVideo, BaseViewHolder> {
    private GestureDetector gestureDetector;

    public MicroVideoAdapter(@Nullable List<MicroVideo> data) {
        super(R.layout.q_dh, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MicroVideo item, int position) {
        MyRelativeLayout rlTopLayout = holder.getView(R.id.rlTopLayout);
        if (rlTopLayout != null) {
            // Only the top layout is null-checked; every other view looked up here must exist in
            // the layout, or the calls on it throw.
            rlTopLayout.setGestureDetector(gestureDetector);
        }

        ImageView ivLike = holder.getView(R.id.ivLike);
        TextView tvLikeCount = holder.getView(R.id.tvLikeCount);
        TextView tvCommentCount = holder.getView(R.id.tvCommentCount);
        LinearLayout llShare = holder.getView(R.id.llShare);
        TextView tvShareCount = holder.getView(R.id.tvShareCount);
        ImageView ivMore = holder.getView(R.id.ivMore);

        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
        TextView tvNickname = holder.getView(R.id.tvNickname);
        FollowLayout follow_attention = holder.getView(R.id.follow_attention);
        follow_attention.setTextTheme(2);
        TextView tvVideoTitle = holder.getView(R.id.tvVideoTitle);

        DKVideoView dkVideoView = holder.getView(R.id.dkVideoView);
        dkVideoView.getVideoBgView();

        // The like icon's selected state mirrors item.isLike().
        ivLike.setSelected(item.isLike());
        // Counts arrive as strings; when StringParser gives a positive value the formatted count
        // is shown, otherwise a fixed string resource takes the place of the number. The same rule
        // applies to comments and shares.
        if (StringParser.toInt(item.getLikeCount())> 0) {
            tvLikeCount.setText(StringUtils.formatCount(item.getLikeCount()));
        } else {
            tvLikeCount.setText(AppUtils.getString(R.string.y_f));
        }
        if (StringParser.toInt(item.getCommentCount()) > 0) {
            tvCommentCount.setText(StringUtils.formatCount(item.getCommentCount()));
        } else {
            tvCommentCount.setText(AppUtils.getString(R.string.a_p));
        }
        if (StringParser.toInt(item.getSharesCount()) > 0) {
            tvShareCount.setText(StringUtils.formatCount(item.getSharesCount()));
        } else {
            tvShareCount.setText(AppUtils.getString(R.string.a_z));
        }

        // Exactly one of the two is visible: the author sees ivMore and no share area, and every
        // other viewer sees the reverse.
        if (NavigateToDetailUtil.isCurrentUser(item.getUserId())) {  // 自己
            ivMore.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
        } else {
            llShare.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
        }

        // item.getUser() is dereferenced four times here, so every item must carry a non-null
        // user.
        ImgLoadUtil.loadAvatar(mContext, item.getUser().getHeadImgUrl(), ivAvatar);
        tvNickname.setText(item.getUser().getNickname());
        follow_attention.setSelected(item.getUser().isAttentionStatus());
        tvVideoTitle.setText(item.getTitle());

        // Registered child ids are passed to the adapter's item-child click listener along with
        // their position.
        holder.addOnClickListener(R.id.ivComment, R.id.ivShare, R.id.ivMore, R.id.ivAvatar, R.id.tvNickname, R.id.ivLike, R.id.follow_attention);
    }

    /**
     * Rows bound before this call keep the previous detector, possibly null, until they are bound
     * again.
     */
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
