/*
 * Binds community posts into rows built around a CommunityContentView. convert first binds the
 * shared content and listeners, then the review-status badge through bindAuditStatus, which
 * subclasses override to change how the badge is handled. Each bind replaces the title, image,
 * preview and vote listeners so they refer to the post and position of that bind. Those taps go to
 * the adapter's item-click listener, an image preview screen, the row's own click, or the vote
 * listener set through setOnVoteItemClickListener. Whether a post belongs to the logged-in user
 * decides both the block icon and the badge.
 */
package com.mitebex.mobile1.information.ui.personal.adapter.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.data.bean.Vote;
import com.mitebex.mobile1.common.data.bean.VoteItem;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.textview.ExpandableTextView;
import com.mitebex.mobile1.common.widget.textview.StatusType;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.listener.OnFaceClickListener;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.information.widget.CommunityContentView;
import com.mitebex.mobile1.information.widget.OnVoteItemClickListener;
import com.mitebex.mobile1.information.widget.VoteLayout;

import java.util.List;

public class PostReleaseAdapter extends BaseQuickAdapter<CommunityPost, BaseViewHolder> {

    private Context context;
    /**
     * Read only during binding, so a change made through setShowBlock affects rows bound
     * afterwards.
     */
    private boolean showBlock = false;
    /**
     * Receives vote taps together with the post that owns the vote, instead of the Vote bean.
     */
    private OnVoteItemClickListener<CommunityPost> voteItemClickListener;

    public PostReleaseAdapter(Context context, List<CommunityPost> data) {
        super(R.layout.q_b4, data);
        this.context = context;
    }

    /**
     * The layout passed here must still contain the views looked up by id in the bind methods,
     * such as communityContent and tv_audit.
     */
    public PostReleaseAdapter(Context context, int layoutResId, @Nullable List<CommunityPost> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        bindCommunityItem(helper, item, position);
        // Runs after the shared binding so subclasses can override only the badge.
        bindAuditStatus(helper, item, position);
    }

    protected void bindCommunityItem(final BaseViewHolder viewHolder, final CommunityPost post, final int position){
        CommunityContentView communityContent = viewHolder.getView(R.id.communityContent);
        ExpandableTextView tvTitle = communityContent.findViewById(R.id.tvTitle);

        // Tapping the expand or collapse control counts as a tap on the whole row. Exceptions
        // thrown by the item-click listener are caught and printed so they do not escape the click
        // handler.
        tvTitle.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onClick(StatusType statusType) {
                if(post != null){
                    try {
                        if(getOnItemClickListener() != null){
                            getOnItemClickListener().onItemClick(PostReleaseAdapter.this, viewHolder.itemView, position);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }, false);

        communityContent.setOnFaceClickListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int position) {
                List<String> imgLists = post.getPostImgLists();
                // The image preview opens only when the post has images. It starts at the index
                // reported by the listener and is given the post's content, a shortened share text
                // and its share URL.
                if(imgLists != null && ! imgLists.isEmpty()){
                    NavigateToDetailUtil.toImagePreview(mContext, imgLists, position, ShareTextUitl.limitShareText(post.getContent()), post.getWebShareUrl(),
                            post.getContent(), post.getWebShareUrl(), post.id, "2");
                }
            }
        });


        communityContent.getPlayerContainer();


        bindContent(communityContent, post);

        viewHolder.itemView.setTag(viewHolder);

        if(communityContent.getNewsPrepareView() != null){
            communityContent.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In simple mode a tap on the preview is redirected to the row view, so it
                    // triggers whatever click handling the row has.
                    viewHolder.itemView.performClick();
                }
            });
        }

        if(communityContent.getVoteView() != null){
            communityContent.getVoteView().setOnItemClickListener(new OnVoteItemClickListener<Vote>() {
                @Override
                public void onVoteItemClick(VoteLayout voteLayout, Vote item, VoteItem subData) {
                    if(voteItemClickListener != null){
                        // The adapter-level listener gets the post and the chosen VoteItem; taps
                        // are dropped when no listener is set.
                        voteItemClickListener.onVoteItemClick(voteLayout, post, subData);
                    }
                }
            });
        }



        // The block icon is always hidden on the user's own posts; on other posts it follows
        // showBlock.
        if(isCurrentUser(post.getUserId())){
            viewHolder.setVisible(R.id.ivShowBlock, false);
        }else {
            viewHolder.setVisible(R.id.ivShowBlock, showBlock);
        }

        // These ids are reported through the adapter's child-click listener.
        viewHolder.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info, R.id.tv_date_info, R.id.ivShowBlock, R.id.rlLike, R.id.rlShare, R.id.player_container, R.id.rlComment);
    }

    protected void bindContent(CommunityContentView contentView, CommunityPost data){
        // A null view or post leaves the content view as it was.
        if(contentView == null || data == null){
            return;
        }

        contentView.setData(data);
    }

    public void setShowBlock(boolean showBlock) {
        this.showBlock = showBlock;
    }

    protected boolean isCurrentUser(String userId){
        // An empty user id, or a uid of 0 from LoginManager, counts as not the current user.
        // Otherwise the uid is compared as text: uid 1234 matches "1234" but not "01234".
        if(TextUtils.isEmpty(userId)){
            return false;
        }else {
            long uid = LoginManager.getUid2();
            if(uid == 0){
                return false;
            }else {
                return String.valueOf(uid).equals(userId);
            }
        }
    }

    protected void bindAuditStatus(BaseViewHolder helper, CommunityPost item, int position) {
        TextView tvAudit = helper.getView(R.id.tv_audit);
        // Own posts show a badge whose background depends on reviewStatus "0", "2" or "1". Any
        // other value, including null, hides the badge, as do posts of other users. Unlike the
        // subclass, this version expects the layout to contain tv_audit.
        if(isCurrentUser(item.getUserId())){

            tvAudit.setVisibility(View.VISIBLE);
            String reviewStatus = item.getReviewStatus();
            if("0".equals(reviewStatus)){
                tvAudit.setBackgroundResource(R.drawable.h_5w);
            }else if("2".equals(reviewStatus)){
                tvAudit.setBackgroundResource(R.drawable.h_5d);
            }else  if("1".equals(reviewStatus)){
                tvAudit.setBackgroundResource(R.drawable.h_5i);
            }else {
                //其他状态，不显示
                tvAudit.setVisibility(View.GONE);
            }
        }else {
            tvAudit.setVisibility(View.GONE);
        }

    }

    /**
     * The field is read at tap time, so setting it also applies to rows already on screen.
     */
    public void setOnVoteItemClickListener(OnVoteItemClickListener<CommunityPost> voteItemClickListener) {
        this.voteItemClickListener = voteItemClickListener;
    }
}
