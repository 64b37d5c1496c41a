/*
 * Binds a mixed comment list in which type 6 rows are a sort header (RootBean) and types 0 to 3
 * are comment rows (CommunityPost) sharing one layout. A comment row gets avatar, name, time, like
 * state and text, then a media area chosen by getPostType: a video thumbnail, a nested image grid
 * or nothing. Rows after position 0 may also get a quoted block for the parent post. Child clicks
 * go out through the base adapter's child click listener, and getChildClickType turns their view
 * ids into numeric codes. Image and parent-media taps go to the OnElementClickListener. sortByTime
 * is shared between the header's selector and callers, and highlightId suppresses the quoted block
 * for one parent id.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.webview.HtmlParseData;
import com.mitebex.mobile1.common.webview.OnElementClickListener;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.common.widget.SelectorCallbacks;
import com.mitebex.mobile1.common.widget.bubbleview.BubbleLinearLayout;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.RootBean;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.widget.ExpandTextView;
import com.mitebex.mobile1.information.widget.TimerTextView;

import java.util.List;

public class CommunityCommentQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    private OnElementClickListener elementClickListener;

    private Context context;
    private boolean isExpanded = false;//是否展开
    private boolean sortByTime = true;
    /**
     * Compared against the parsed parent id in bindComment; stays -1 until setHighlightId is
     * called.
     */
    private int highlightId = -1;

    /**
     * Comment types 0, 1, 2 and 3 all inflate q_dm and are told apart only in convert; type 6
     * inflates the header layout q_55.
     */
    public CommunityCommentQuickAdapter(List data, Context context) {
        super(data);
        this.context = context;
        addItemType(6, R.layout.q_55);
        addItemType(1, R.layout.q_dm);
        addItemType(0, R.layout.q_dm);
        addItemType(2, R.layout.q_dm);
        addItemType(3, R.layout.q_dm);
    }

    /**
     * Forwards the tapped cell's URL with HtmlParseData.TYPE_IMAGE, its index and the nested
     * adapter's whole list, so the receiver can page through every image of that post.
     */
    private void onInnerItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (elementClickListener != null) {
            elementClickListener.onElementClick((String) adapter.getItem(position), HtmlParseData.TYPE_IMAGE, position, adapter.getData());
        }
    }

    /**
     * Called only for parents of type 1 or 2. For images it sends the first URL with code 2 and
     * the full list. For video it sends the video URL with code 3 and no list.
     */
    private void onLinkClick(int postType, CommunityPost post, View linkView) {
        if (elementClickListener == null) return;
        if (postType == 1) {
            List<String> images = getPostImgs(post);
            elementClickListener.onElementClick(images.get(0), 2, 0, images);
        } else {
            elementClickListener.onElementClick(post.getVideoUrl(), 3, 0, null);
        }
    }

    /**
     * Type 2 gives l_q. Type 1 gives l_g filled with the count when there is more than one image
     * (3 images gives l_g with 3), otherwise l_h. Any other type gives an empty string.
     */
    private String buildLinkText(CommunityPost post, int postType) {
        if (postType == 2) return context.getString(R.string.l_q);
        if (postType == 1) {
            int imageCount = getPostImgs(post).size();
            return imageCount > 1 ? context.getString(R.string.l_g, imageCount) : context.getString(R.string.l_h);
        }
        return "";
    }

    /**
     * A recycled holder may still hold the video view from an earlier bind, so every frame child
     * except the image grid is removed. A fresh CommentImgQuickAdapter is then attached before
     * updateImages sets its columns and data.
     */
    private void bindImages(BaseViewHolder holder,CommunityPost post) {
        ViewGroup frameLayout = (ViewGroup) holder.getView(R.id.singleCommit_frameLayout);
        frameLayout.setVisibility(View.VISIBLE);
        if (frameLayout.getChildCount() > 0) {
            // Walking from the last index down keeps removals from shifting children not yet
            // visited.
            for (int i = frameLayout.getChildCount() - 1; i >= 0; i--) {
                View childAt = frameLayout.getChildAt(i);
                if (childAt.getId() != R.id.recycle_imgs) {
                    frameLayout.removeView(childAt);
                }
            }
        }
        // The grid is inflated into the frame only when the frame lacks it, and reused on later
        // binds of the same holder.
        if (frameLayout.findViewById(R.id.recycle_imgs) == null) {
            LayoutInflater.from(context).inflate(R.layout.q_bf, (ViewGroup) holder.getView(R.id.singleCommit_frameLayout), true);
        }
        RecyclerView rv = frameLayout.findViewById(R.id.recycle_imgs);
        CommentImgQuickAdapter mAdapter = new CommentImgQuickAdapter(null);

        rv.setAdapter(mAdapter);
        final List<String> l = getPostImgs(post);
        mAdapter.updateImages(rv, l);
        mAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * One listener shared by every nested grid; it receives the grid's own adapter, so
     * onInnerItemClick reads the URL list of the grid that was tapped.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (baseQuickAdapter, view, position) -> {
        onInnerItemClick(baseQuickAdapter, view, position);
    };

    /**
     * Mirrors bindImages: it clears every child except the video view, inflates q_bs when that
     * view is missing, loads the post's image URL as the thumbnail, and opens the player only when
     * the video URL is not empty.
     */
    private void bindVideo(BaseViewHolder holder, CommunityPost post) {
        ViewGroup frameLayout = (ViewGroup) holder.getView(R.id.singleCommit_frameLayout);
        frameLayout.setVisibility(View.VISIBLE);
        if (frameLayout.getChildCount() > 0) {
            for (int i = frameLayout.getChildCount() - 1; i >= 0; i--) {
                View childAt = frameLayout.getChildAt(i);
                if (childAt.getId() != R.id.view_video) {
                    frameLayout.removeView(childAt);
                }
            }
        }
        if (frameLayout.findViewById(R.id.view_video) == null) {
            LayoutInflater.from(context).inflate(R.layout.q_bs, (ViewGroup) holder.getView(R.id.singleCommit_frameLayout), true);
        }
        ImageView imgV = frameLayout.findViewById(R.id.iv_video_thumb);
        ImgLoadUtil.loadImage(mContext,post.getImgUrl(),imgV);
        if(imgV!=null){
            imgV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(post!=null){
                        if(!TextUtils.isEmpty(post.getVideoUrl())){
                            NavigateToDetailUtil.openVideoPlayer(context,post.getVideoUrl(),post.getImgUrl());
                        }
                    }


                }
            });

        }
    }

    public List<String> getPostImgs(CommunityPost post) {
        return post.getPostImgLists();
    }


    /**
     * A null list is checked before CommondUtil.isEmpty is consulted.
     */
    private boolean hasImages(CommunityPost post) {
        return post.getPostImgLists() != null && !CommondUtil.isEmpty(post.getPostImgLists());
    }

    /**
     * @return 2 视频，1 图片，0 纯文本
     */
    public int getPostType(CommunityPost post) {
        // Video is checked first, so a post with both a video URL and images counts as type 2 and
        // its images are not shown.
        if (!TextUtils.isEmpty(post.getVideoUrl()))
            return 2;
        if (hasImages(post))
            return 1;
        return 0;
    }


    private void bindComment(final BaseViewHolder holder, final CommunityPost item, final int position) {
        // This local context from the item view shadows the field for the avatar load; the like
        // count below still formats with the adapter's field.
        Context context = holder.itemView.getContext();

        ImgLoadUtil.loadAvatar(context, item.getHeadImgUrl(), holder.getView(R.id.singleCommit_photo));

        holder.setText(R.id.singleCommit_commiter, item.getNickname());
        TimerTextView timer = holder.getView(R.id.singleCommit_time);
        timer.setText(item.getPostDate());
        holder.setImageResource(R.id.singleCommit_like, item.isLike() ? R.drawable.e_o7 : R.drawable.e_ot);
        TextView likeTextView = holder.getView(R.id.singleCommit_likeCount);
        // A count of 0 or below leaves the label empty instead of showing a zero.
        likeTextView.setText(item.getLikeCount() > 0 ? CommondUtil.formatCountCompact(item.getLikeCount(), this.context) : "");
        likeTextView.setSelected(item.isLike());

        String content = CommondUtil.nullToEmpty(item.getContent());
        // The text is set only when content is non-empty, and the view is hidden otherwise, so a
        // recycled row never shows stale text.
        final boolean confirm = content.length() > 0;
        if (confirm) {
            holder.setText(R.id.singleCommit_text, content);
        }
        holder.setGone(R.id.singleCommit_text, confirm);
        // Taps on these views reach the child click listener; getChildClickType tells the caller
        // which one was tapped.
        holder.addOnClickListener(R.id.singleCommit_like, R.id.singleCommit_countLayout, R.id.singleCommit_photo, R.id.singleCommit_commiter, R.id.ivBlock);

        // The block icon is hidden on the first row. On later rows it is also hidden when the
        // comment belongs to the current user. tvParentTag is shown only on the first row.
        holder.setGone(R.id.ivBlock,position != 0);
       if(position>0){
           holder.getView(R.id.ivBlock).setVisibility(NavigateToDetailUtil.isCurrentUser(item.getUserId())?View.GONE: View.VISIBLE);
       }
       holder.setGone(R.id.tvParentTag,position == 0);

        int postType = getPostType(item);
        if (postType == 2) {
            bindVideo(holder, item);
        } else if (postType == 1) {
            bindImages(holder,item);
        } else {
            holder.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        CommunityPost parent = item.getParent();
        // The quote needs a parent, a parent id different from highlightId, and a row after
        // position 0. With highlightId 42 and a parent id of "42", no quote is shown.
        boolean showQuotedBlock = parent != null && StringParser.toInt(parent.getId()) != getHighlightId() && position > 0;
        holder.setGone(R.id.singleCommit_countLayout, showQuotedBlock);
        if (showQuotedBlock) {
            ((BubbleLinearLayout) holder.getView(R.id.singleCommit_countLayout)).setVisibility(View.VISIBLE);
            boolean hasParentText = !TextUtils.isEmpty(parent.getContent());
            holder.setGone(R.id.singleCommit_Content, hasParentText);
            ExpandTextView contentView =holder.getView(R.id.singleCommit_Content);
            if (hasParentText) {
                String author = CommondUtil.nullToEmpty(parent.getNickname());
                // The first format argument is empty, so the prefix carries only the author name
                // before the parent text.
                String prefix = this.context.getString(R.string.l_p, "", author);
                // Passes a 259dp width in pixels and a three-line cap to the ExpandTextView before
                // its text is set.
                contentView.initWidth(ViewUtils.dp2px(259));
                contentView.setMaxLines(3);
                contentView.setCloseText(prefix + parent.getContent());
            }
            int parentPostType = getPostType(parent);
            // link is shown only for media posts
            boolean showLink = parentPostType != 0;
            holder.setGone(R.id.singleCommit_Link, showLink);
            if (showLink) {
                holder.setText(R.id.singleCommit_Link, buildLinkText(parent, parentPostType));
                // Assigned on every bind, so a reused holder's listener always refers to this
                // row's parent.
                holder.getView(R.id.singleCommit_Link).setOnClickListener(listener -> onLinkClick(parentPostType, parent, listener));
            }
        }
    }


    /**
     * 排序头部：标题与 时间/热度 切换
     */
    private void bindSortHeader(BaseViewHolder holder,RootBean bean,int position){
        // args mirrors the sort flag: 0 for time order, 1 otherwise. The selector is reset and
        // preselected (index 1 when sorting by time) without firing its callback.
        bean.setArgs(!sortByTime ? 1 : 0);
        Selector selector = (Selector)holder.getView(R.id.rgCommentSwitch1);
        TextView tvTitle = holder.getView(R.id.inforDetail_title);
        RadioButton rbTime1= holder.getView(R.id.rbTime1);
        RadioButton rbHot1= holder.getView(R.id.rbHot1);
        tvTitle.setText(AppUtils.getString(R.string.t_q));
        rbTime1.setText(AppUtils.getString(R.string.t_p));
        rbHot1.setText(AppUtils.getString(R.string.t_v));
        selector.reset();
        selector.setSelectItemNoAction(sortByTime?1:0);
        selector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Any item click flips args whatever index i is, then updates sortByTime. The
                // selector itself is passed as the clicked view, so getChildClickType reports 5
                // for it.
                bean.setArgs(bean.getArgs()==0?1:0);
                    setSortByTime(bean.getArgs()==0);
                if(getOnItemChildClickListener()!=null){
                    getOnItemChildClickListener().onItemChildClick(CommunityCommentQuickAdapter.this,selector,position);
                }
            }

            @Override
            public void onItemReselected() {
                SelectorCallbacks.onItemReselected(this);
            }
        });

        // With two or fewer rows the selector becomes INVISIBLE, so it keeps its space while
        // hidden.
        selector.setVisibility(getItemCount()<=2?View.INVISIBLE:View.VISIBLE);



    }


    /**
     * Expects item 0 to be the main CommunityPost and adapter position 1 to hold the header title.
     * The title view is found only if that row is currently laid out, but sonNum on item 0 is
     * updated either way.
     */
    public void updateCommentCount(int count){
        if(getItemCount()>1){
            TextView tvTitle = (TextView) getViewByPosition(getRecyclerView(),1,R.id.inforDetail_title);

            if(tvTitle!=null) {
                tvTitle.setText(context.getResources().getString(R.string.l_5, CommondUtil.formatCountShort(count,context)));
            }

            CommunityPost post = (CommunityPost) getItem(0);
            post.setSonNum(count);


        }
    }



    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity mItemEntity, int position) {
        int type = mItemEntity.getItemType();
        // Types 0 to 3 are comment rows; type 6 is the sort header; other types get no binding.
        if (type == 1 || type == 3 || type == 2 || type == 0) {
            // COMMENT 样式页面
            bindComment(holder, (CommunityPost) mItemEntity, position);
        }else if(type == 6){
            bindSortHeader(holder, (RootBean) mItemEntity,position);
        }
        if (type == 1 || type == 3 || type == 2 || type == 0) {
            View line = holder.getView(R.id.singleCommit_bottomLine);
            View line2 = holder.getView(R.id.singleCommit_bottomLine2);
            // Position 0 and the last data row use the second divider; every other comment row
            // uses the first. With 5 items and no headers or footers, the last index is 4.
            if ((getItemCount() - 1 - getFooterLayoutCount() - getHeaderLayoutCount() != position)
                    && position != 0) {
                line.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
            }
        }
    }

    public int getChildClickType(View v) {

        int vid = v.getId();
        // Avatar or name gives 6, the quoted block 7, like 3, the sort selector 5, the block icon
        // 8, and any other view 0.
        return vid == R.id.singleCommit_photo || vid == R.id.singleCommit_commiter ? 6 :
                vid == R.id.singleCommit_countLayout ? 7 :
                        vid == R.id.singleCommit_like ? 3 :
                                vid==R.id.rgCommentSwitch1 ? 5 :
                                    vid==R.id.ivBlock ? 8: 0;
    }
    /**
     * Refreshes only the like icon, count and selection of a bound row, with the same drawables
     * and formatting as bindComment; each view is null-checked.
     */
    public void bindLikeState(final CommunityPost item, final BaseViewHolder holder) {
        final ImageView likeImageView = holder.getView(R.id.singleCommit_like);
        if (likeImageView != null) {
            likeImageView.setImageResource(item.isLike() ? R.drawable.e_o7 : R.drawable.e_ot);
        }
        final TextView likeTextView = holder.getView(R.id.singleCommit_likeCount);
        if (likeTextView != null) {
            likeTextView.setText(item.getLikeCount() > 0 ? CommondUtil.formatCountCompact(item.getLikeCount(), context) : "");
            likeTextView.setSelected(item.isLike());
        }
    }

    public int getHighlightId() {
        return highlightId;
    }

    public void setOnElementClickListener(OnElementClickListener listener) {
        this.elementClickListener = listener;
    }

    public void setHighlightId(int highlightId) {
        this.highlightId = highlightId;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }


    /**
     * Only stores the flag; the header picks it up the next time it is bound.
     */
    public void setSortByTime(boolean sortByTime) {
        this.sortByTime = sortByTime;
    }

    public boolean isSortByTime() {
        return sortByTime;
    }
}
