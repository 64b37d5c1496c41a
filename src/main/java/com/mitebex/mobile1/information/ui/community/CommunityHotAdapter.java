/*
 * Binds a mixed community feed in which each item's getItemType picks the layout: 0 is hot
 * circles, 1 is best posts and 2 is a post. convert dispatches on that type and also checks the
 * concrete class, so an item whose class does not match binds nothing. Hot circles fill a nested
 * horizontal list whose edge views hide when an end is reached. Best posts and post titles open
 * TopicDetailActivity. Posts also route head, name, like, share, comment and tag taps to the
 * item-child click callback, and send play and vote taps to the listeners set through the setters.
 */
package com.mitebex.mobile1.information.ui.community;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.circle.model.entity.CircleHotItemBean;
import com.mitebex.mobile1.circle.ui.activity.CircleDetailActivity;
import com.mitebex.mobile1.circle.ui.adapter.CircleHotAdapter;
import com.mitebex.mobile1.common.data.bean.Vote;
import com.mitebex.mobile1.common.data.bean.VoteItem;
import com.mitebex.mobile1.common.utils.RecyclerViewLayoutManagerUtil;
import com.mitebex.mobile1.common.widget.textview.ExpandableTextView;
import com.mitebex.mobile1.common.widget.textview.StatusType;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.listener.OnFaceClickListener;
import com.mitebex.mobile1.information.ui.community.data.CommunityBestPostList;
import com.mitebex.mobile1.information.ui.community.data.CommunityHotCircle;
import com.mitebex.mobile1.information.ui.community.view.TopicDetailActivity;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.information.widget.BestPostsItemView;
import com.mitebex.mobile1.information.widget.CommunityContentView;
import com.mitebex.mobile1.information.widget.OnVoteItemClickListener;
import com.mitebex.mobile1.information.widget.VoteLayout;

import java.util.List;

public class CommunityHotAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public CommunityHotAdapter(List<MultiItemEntity> data) {
        super(data);

        this.baseItemType = 1;
        // These type numbers must agree with the cases in convert and with the types the data
        // items report.
        this.addItemType(0, R.layout.item_community_hot_circles);
        this.addItemType(1, R.layout.item_community_best_posts);
        this.addItemType(2, R.layout.item_community_post);
    }

    private final int baseItemType;

    /**
     * Read during each post bind to show or hide ivShowBlock.
     */
    private boolean blockVisible = false;

    private void convertBestPosts(BaseViewHolder holder, CommunityBestPostList data) {
        BestPostsItemView bpivBest = holder.getView(R.id.bpivBest);
        bpivBest.bindData(data.getBestPosts());
        // Set again on each bind; the view passes back the tapped best post, and a null post opens
        // nothing.
        bpivBest.setOnItemClickListener((item, position) -> onBestPostClick(item, position));
    }

    private void onBestPostClick(CommunityBestPost item, int position) {
        if (item != null) {
            // The int id is turned into a string for the topic page, so 42 becomes "42".
            TopicDetailActivity.start(mContext, item.id + "");
        }
    }

    private void convertHotCircles(BaseViewHolder holder, List<CircleHotItemBean> data) {
        RecyclerView rvHotCircles = holder.getView(R.id.rvHotCircles);
        // A new layout manager and a new CircleHotAdapter are made on every bind, so the nested
        // list always shows this item's circles.
        rvHotCircles.setLayoutManager(RecyclerViewLayoutManagerUtil.createSmoothHorizontalLayoutManager(mContext));
        CircleHotAdapter hotAdapter = new CircleHotAdapter(data);
        rvHotCircles.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((adapter1, view, position) -> onHotCircleClick(hotAdapter, adapter1, view, position));

        View viewLeft = holder.getView(R.id.v_left);
        View viewRight = holder.getView(R.id.v_right);
        // Recycled holders keep their RecyclerView, so old scroll listeners are cleared before one
        // is added; otherwise each rebind would stack another listener.
        rvHotCircles.clearOnScrollListeners();
        rvHotCircles.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Edges are checked only when scrolling stops, so until the first scroll the edge
                // views keep the visibility set by the layout.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Uses the first and last attached children, which may be only partly on
                    // screen despite the variable names.
                    int firstCompletelyVisibleItemPosition = rvHotCircles.getChildLayoutPosition(rvHotCircles.getChildAt(0));
                    int lastCompletelyVisibleItemPosition = rvHotCircles.getChildLayoutPosition(rvHotCircles.getChildAt(rvHotCircles.getChildCount() - 1));
                    if (firstCompletelyVisibleItemPosition == 0) {
                        viewLeft.setVisibility(View.GONE);
                    } else {
                        viewLeft.setVisibility(View.VISIBLE);
                    }
                    // Example: with 8 circles, a last child at position 7 equals 8 - 1, so the
                    // right edge view hides.
                    if (lastCompletelyVisibleItemPosition == rvHotCircles.getAdapter().getItemCount() - 1) {
                        viewRight.setVisibility(View.GONE);
                    } else {
                        viewRight.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void onHotCircleClick(CircleHotAdapter hotAdapter, BaseQuickAdapter adapter, View view, int position) {
        // position indexes hotAdapter's own data, which is the circle list bound above.
        CircleHotItemBean hotCircleItem = hotAdapter.getData().get(position);
        CircleDetailActivity.startCircleDetail(mContext, hotCircleItem.id);
    }

    protected void convertPost(BaseViewHolder holder, CommunityPost item, int position) {
        CommunityContentView communityContentView = holder.getView(R.id.communityContent);

        ExpandableTextView expandableTextView = communityContentView.findViewById(R.id.tvTitle);
        // Any expand or contract tap on the title opens the post's detail page.
        expandableTextView.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onClick(StatusType expandOrContract) {
                TopicDetailActivity.start(mContext, item.id);
            }
        }, false);

        //设置图片点击事件
        communityContentView.setOnFaceClickListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int position) {
                List<String> postImgLists = item.getPostImgLists();
                // Image taps do nothing for a post whose image list is null or empty; otherwise
                // the preview starts at the index of the tapped image.
                if (postImgLists != null && !postImgLists.isEmpty()) {
                    NavigateToDetailUtil.toImagePreview(mContext, postImgLists, position, ShareTextUitl.limitShareText(item.content), item.webShareUrl, item.content, item.webShareUrl, item.id, "2");
                }
            }
        });
        // These views report taps to the OnItemChildClickListener set on this adapter, where the
        // host tells them apart by view id.
        holder.addOnClickListener(
                R.id.iv_user_head_info,
                R.id.tv_name_info,    //个人信息
                R.id.ivShowBlock,
                R.id.avatar_comment,
                R.id.tv_name_comment,//评论信息
                R.id.tv_attention,
                R.id.rlComment,
                R.id.rlLike,       //喜欢
                R.id.rlShare,      //分享
                R.id.circleTag // 圈子标签
        );

        if (communityContentView.getPlayerContainer() != null) {
            communityContentView.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // current after inserts or removals; NO_POSITION, as for a removed holder,
                    // ends the click.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (playItemClickListener != null) {
                        // Header rows are subtracted so the listener gets a data index: with 1
                        // header, adapter position 3 becomes 2.
                        playItemClickListener.onPlayChildClick(adapterPosition - getHeaderLayoutCount());
                    }
                }
            });
        }
        communityContentView.setData(item);

        // Lets code that only has the item view get its holder back through getTag.
        holder.itemView.setTag(holder);

        if (communityContentView.getNewsPrepareView() != null) {
            communityContentView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the simple-mode preview acts like a tap on the whole row.
                    holder.itemView.performClick();
                }
            });
        }

        if (communityContentView.getVoteView() != null) {
            communityContentView.getVoteView().setOnItemClickListener(new OnVoteItemClickListener<Vote>() {
                @Override
                public void onVoteItemClick(VoteLayout voteLayout, Vote item1, VoteItem voteItem) {
                    if (voteItemClickListener != null) {
                        // Passes the bound CommunityPost rather than the Vote from the view, so
                        // the listener gets the whole post.
                        voteItemClickListener.onVoteItemClick(voteLayout, item, voteItem);
                    }
                }
            });
        }

        // Set on every bind so recycled rows pick up the current blockVisible value.
        holder.setVisible(R.id.ivShowBlock, blockVisible);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Types other than 0, 1 and 2 fall to default and bind nothing.
        switch (item.getItemType()) {
            //绑定热门圈子数据
            case 0:
                if (item instanceof CommunityHotCircle) {
                    CommunityHotCircle hotCircle = (CommunityHotCircle) item;
                    convertHotCircles(helper, hotCircle.getHotCircleList());
                }
                break;
            case 1:
                if (item instanceof CommunityBestPostList) {
                    CommunityBestPostList bestPostList = (CommunityBestPostList) item;
                    convertBestPosts(helper, bestPostList);
                }
                break;
            case 2:
                if (item instanceof CommunityPost) {
                    //文章
                    convertPost(helper, (CommunityPost) item, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the flag; rows already bound keep their icon state until they are bound again,
     * for example after a notify call.
     */
    public void setBlockVisible(boolean blockVisible) {
        this.blockVisible = blockVisible;
    }

    /**
     * Both listeners are optional; each is null-checked before use, so taps are dropped until one
     * is set.
     */
    private OnPlayItemChildClickListener playItemClickListener;

    private OnVoteItemClickListener<CommunityPost> voteItemClickListener;

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener playItemClickListener) {
        this.playItemClickListener = playItemClickListener;
    }

    public void setOnVoteItemClickListener(OnVoteItemClickListener<CommunityPost> voteItemClickListener) {
        this.voteItemClickListener = voteItemClickListener;
    }

    /**
     * Receives the header-adjusted data position of the row whose player container was tapped.
     */
    public interface OnPlayItemChildClickListener {
        void onPlayChildClick(int position);
    }
}
