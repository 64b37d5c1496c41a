/*
 * Binds a mixed list of detail-page rows (the video article row, related-news rows, a
 * comment-order switch, comment rows and an end-state row) by registering one layout per item type
 * in the constructor and routing each row through convert to a binder for that type. Comment rows
 * register their clickable children as child clicks, and callers turn the clicked view into an
 * action code with getClickActionType. The switch row stores its progress bar for
 * showProgress/hideProgress and shares the newestFirst flag with callers. updateLike and
 * updateSonNum change a comment's model and patch its visible views in place, and image taps
 * inside comments go to the element click listener.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.webview.HtmlParseData;
import com.mitebex.mobile1.common.webview.OnElementClickListener;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.ArticleBean;
import com.mitebex.mobile1.information.data.CommitBean;
import com.mitebex.mobile1.information.data.RootBean;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.widget.FlowTagLayout;
import com.mitebex.mobile1.information.widget.TimerTextView;

import java.util.ArrayList;
import java.util.List;

public class NewsVideoDetailQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;
    private boolean marginEnabled = false;
    private OnElementClickListener elementClickListener;
    private OnShareOrLikeClickListener shareOrLikeClickListener;
    private FlowTagLayout.OnTagClickListener tagClickListener;
    /**
     * Read on every bind of the switch row: true maps to args 0 and selector item 1, false to args
     * 1 and selector item 0.
     */
    private boolean newestFirst = true;//默认最新评论优先
    /**
     * Taken from whichever switch row was bound most recently, and null until one is bound, so
     * each progress method checks for null first.
     */
    private ProgressBar progressBar;
    /**
     * Zero means no related-news divider is hidden; a positive value hides the line only on data
     * position lineHideIndex - 1.
     */
    private int lineHideIndex = 0;

    /**
     * The type codes registered here must match the cases in convert, and each code's items must
     * be the bean class that convert casts to.
     */
    public NewsVideoDetailQuickAdapter(List data, Context context) {
        super(data);
        this.context = context;
        addItemType(2, R.layout.item_news_video_detail);//视频新闻
        addItemType(0, R.layout.item_related_news);//相关推荐
        addItemType(6, R.layout.item_comment_switch);//评论切换
        addItemType(1, R.layout.item_comment);//评论
        addItemType(5, R.layout.item_comment_finish);//已结束
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        switch (item.getItemType()) {
            case 0://相关推荐
                convertRelatedNews(holder, (ArticleBean) item, position);
                break;
            case 1://评论
                convertCommit(holder, (CommitBean) item, position);
                break;
            case 2://视频资讯
                convertVideoArticle(holder, (ArticleBean) item, position);
                break;
            case 6://评论切换
                convertCommentSwitch(holder, (RootBean) item, position);
                break;
            case 5://已结束
                convertFinishState(holder, (RootBean) item, position);
                break;
        }
        if (isMarginEnabled()) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
        }
    }

    private void convertVideoArticle(BaseViewHolder helper, ArticleBean item, int position) {
    }

    /**
     * When the selector is hidden this returns before the count, the progress bar or the listener
     * are touched. Otherwise args is rebuilt from newestFirst on every bind, so a recycled or
     * rebound row shows the adapter's current order and not a value left on the item.
     */
    private void convertCommentSwitch(BaseViewHolder helper, final RootBean item, final int position) {
        final Selector mSelection = helper.getView(R.id.rgCommentSwitch1);//评论切换
        mSelection.setVisibility(item.isSelectionShow() ? View.VISIBLE : View.GONE);
        if (!item.isSelectionShow()) return;
        // A zero or negative count keeps the title text from the layout.
        if (item.getCommentSize() > 0) {
            TextView comment = helper.getView(R.id.inforDetail_title);
            comment.setText(AppUtils.getString(R.string.comment_count_prefix)
                    + CommondUtil.formatCountShort(item.getCommentSize(), context));
        }

        // Kept so that the progress methods can reach the bar after binding finishes.
        progressBar = helper.getView(R.id.progress_bar);

        // set default
        item.setArgs(isNewestFirst() ? 0 : 1);
        mSelection.clearSelection();
        mSelection.setSelectItemNoAction(isNewestFirst() ? 1 : 0);

        mSelection.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int Position) {
                // Each selection toggles args instead of reading the chosen index: from args 0 a
                // tap gives args 1 and newestFirst false, and the next tap flips both back.
                item.setArgs(item.getArgs() == 0 ? 1 : 0);
                setNewestFirst(item.getArgs() == 0);
                if (getOnItemChildClickListener() != null) {
                    // The selector is passed as the clicked view, so getClickActionType returns 5
                    // for it, which separates order changes from comment clicks.
                    getOnItemChildClickListener().onItemChildClick(NewsVideoDetailQuickAdapter.this, mSelection, position);
                }
            }
        });
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            // INVISIBLE keeps the bar's layout space, so hiding it does not move the rest of the
            // row.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isProgressVisible() {
        // False before any switch row has been bound and after hideProgress.
        return (progressBar != null &&
                progressBar.getVisibility() == View.VISIBLE);
    }

    private void convertFinishState(BaseViewHolder helper, RootBean item, int position) {
        TextView tvFinish = helper.getView(R.id.tvFinish);//已结束
        TextView tvNoComment = helper.getView(R.id.tvNoComment);//没有评论
        // args picks the message: 0 shows the no-comment text, 1 shows the finished text, and any
        // other value hides both.
        if (item.getArgs() == 0) {
            tvFinish.setVisibility(View.GONE);
            tvNoComment.setVisibility(View.VISIBLE);
        } else if (item.getArgs() == 1) {
            tvFinish.setVisibility(View.VISIBLE);
            tvNoComment.setVisibility(View.GONE);
        } else {
            tvFinish.setVisibility(View.GONE);
            tvNoComment.setVisibility(View.GONE);
        }
    }


    /**
     * Updates a comment's reply count in the model and, if its row is laid out, in place. A
     * non-comment item leaves the model as it is, but the view is still looked up. A count of zero
     * or below hides the reply layout.
     */
    public void updateSonNum(int position, int sonNumCount) {
        MultiItemEntity item = (MultiItemEntity) getItem(position);
        if (item != null && item instanceof CommitBean) {
            ((CommitBean) item).setSonNum(sonNumCount);
        }

        // getViewByPosition takes an adapter position, so the header count is added to the data
        // position; a null result means the row is not currently laid out.
        View v = getViewByPosition(position + getHeaderLayoutCount(), R.id.singleCommit_countLayout);
        if (v != null) {
            boolean isVisibility = sonNumCount > 0;
            if (isVisibility) {
                TextView commitCount = v.findViewById(R.id.singleCommit_count);
                String countStr = "共" + CommondUtil.formatCountWithSuffix(sonNumCount, context) + AppUtils.getString(R.string.reply_count_suffix);
                commitCount.setText(countStr);
            }
            v.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Every optional view here is set to shown or hidden on each bind, because a recycled holder
     * still carries the last comment's state.
     */
    private void convertCommit(BaseViewHolder helper, CommitBean item, int position) {
        ImgLoadUtil.loadImageWithDefault(mContext, item.getHeadImgUrl(), helper.getView(R.id.singleCommit_photo));
        helper.setText(R.id.singleCommit_commiter, item.getNickName());//评论人
        TimerTextView commitTxt = helper.getView(R.id.singleCommit_time);//评论时间
        commitTxt.setDefiniteTime(item.getCreatedTime());
        helper.setImageResource(R.id.singleCommit_like, item.isLike() ? R.drawable.ic_comment_liked : R.drawable.ic_comment_like);//点赞
        TextView likeCount = helper.getView(R.id.singleCommit_likeCount);//点赞数量
        int countDigit = item.getLikeCount();
        // A like count of zero shows an empty label, not "0".
        likeCount.setText(countDigit > 0 ? CommondUtil.formatCountCompact(countDigit, context) : "");//点赞数
        likeCount.setSelected(item.isLike());
        String commitStr = CommondUtil.nullToEmpty(item.getContent());
        boolean isText = commitStr.length() > 0;
        if (isText) helper.setText(R.id.singleCommit_text, commitStr);//内容
        // In this library setGone's flag means visible, so empty or null content hides the text
        // view.
        helper.setGone(R.id.singleCommit_text, isText);
        boolean isSon = item.getSonNum() > 0;
        if (isSon) {
            helper.setText(R.id.singleCommit_count, AppUtils.getString(R.string.reply_count_prefix)
                    + CommondUtil.formatCountWithSuffix(item.getSonNum(), context) + AppUtils.getString(R.string.reply_count_suffix));
        }
        helper.setGone(R.id.singleCommit_countLayout, isSon);
        View ivBlock = helper.getView(R.id.ivBlock);
        // The block button is hidden on the current user's own comments.
        boolean isSelfAccount = NavigateToDetailUtil.isCurrentUser(item.getUserId());
        ivBlock.setVisibility(isSelfAccount ? View.GONE : View.VISIBLE);
        // These ids become child clicks for the outer listener, which maps each one to an action
        // code through getClickActionType.
        helper.addOnClickListener(R.id.singleCommit_like,
                R.id.singleCommit_countLayout,
                R.id.singleCommit_photo,
                R.id.singleCommit_commiter,
                R.id.ivBlock
        );
        //评论类型
        int type = getCommitType(item);
        // The attachment kind decides what fills singleCommit_frameLayout, and text-only comments
        // hide the frame.
        if (type == 2) {//视频
            bindVideoCommit(helper, item);
        } else if (type == 1) {//图片
            bindCommentImages(helper, item);
        } else {//正文
            helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        View bottomLine = helper.getView(R.id.singleCommit_bottomLine);
        View bottomLine2 = helper.getView(R.id.singleCommit_bottomLine2);
        // This points at the second-to-last data item, which is the last comment when the
        // end-state row closes the list. For example, 10 items with one header and one footer give
        // 10 - 2 - 1 - 1 = 6, and only row 6 shows the second divider.
        if (position == getItemCount() - 2 - getHeaderLayoutCount() - getFooterLayoutCount()) {
            bottomLine.setVisibility(View.GONE);
            bottomLine2.setVisibility(View.VISIBLE);
        } else {
            bottomLine2.setVisibility(View.GONE);
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers that get child clicks branch on this code. Avatar and name share code 6, and any id
     * not listed returns 0.
     */
    public int getClickActionType(View v) {
        int id = v.getId();
        if (id == R.id.singleCommit_photo || id == R.id.singleCommit_commiter) {
            return 6;
        } else if (id == R.id.singleCommit_countLayout) {
            return 7;
        } else if (id == R.id.singleCommit_like) {
            return 3;
        } else if (id == R.id.rgCommentSwitch1) {
            return 5;
        } else if (id == R.id.ivBlock) {
            return 8;
        } else {
            return 0;
        }
    }

    private void convertRelatedNews(BaseViewHolder helper, ArticleBean item, int position) {
        helper.setText(R.id.relativeNews_title, item.getTitle());
        ImgLoadUtil.loadImageWithInfoBallPlaceholder(mContext, item.getImgUrl(),
                (ImageView) helper.getView(R.id.relativeNews_img));
        View playView = helper.getView(R.id.relativeNews_play);//播放按钮
        // Any positive media type shows the play badge.
        playView.setVisibility(item.getMediaType() > 0 ? View.VISIBLE : View.GONE);
        View infoLineView = helper.getView(R.id.view_line_info);
        // For example, with lineHideIndex 4 only the related-news row at position 3 loses its
        // line, and with 0 every row keeps its line.
        if (lineHideIndex > 0 && position == lineHideIndex - 1) {
            infoLineView.setVisibility(View.GONE);
        } else {
            infoLineView.setVisibility(View.VISIBLE);
        }
    }

    public void setLineHideIndex(int hideIndexFromBottom) {
        lineHideIndex = hideIndexFromBottom;
    }

    /**
     * Video wins: a comment with a video url and images counts as video (2), images alone give 1,
     * and neither gives 0.
     */
    public int getCommitType(CommitBean item) {
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            return 2;
        } else if (hasAnyImage(item)) {
            return 1;
        } else {
            return 0;
        }
    }

    private boolean hasAnyImage(CommitBean item) {
        // TextUtils.isEmpty treats null as empty, so a slot counts only when it holds at least one
        // character.
        return !TextUtils.isEmpty(item.getImgUrl1()) ||
                !TextUtils.isEmpty(item.getImgUrl2()) ||
                !TextUtils.isEmpty(item.getImgUrl3());
    }

    /**
     * Redraws the like icon and count from the model on a given holder and plays the like
     * animation only when the item is now liked. Null views are skipped, so a holder without these
     * ids is accepted.
     */
    public void refreshLikeView(CommitBean item, BaseViewHolder helper) {
        ImageView ivLike = helper.getView(R.id.singleCommit_like);
        if (ivLike != null) {
            ivLike.setImageResource(item.isLike() ? R.drawable.ic_comment_liked : R.drawable.ic_comment_like);//点赞
            if (item.isLike()) {
                NavigateToDetailUtil.playLikeAnim(ivLike.getContext(), ivLike);
            }
        }
        TextView likeTv = helper.getView(R.id.singleCommit_likeCount);
        if (likeTv != null) {
            int countDigit = item.getLikeCount();
            likeTv.setText(countDigit > 0 ? CommondUtil.formatCountCompact(countDigit, context) : "");//点赞数
            likeTv.setSelected(item.isLike());
        }
    }

    /**
     * Acts only on a change from not liked to liked: it sets the flag, adds one to the count and
     * patches the visible row. A second call, or a call with false, changes nothing. Any exception
     * here is printed and swallowed.
     */
    public void updateLike(int position, boolean isLike) {
        try {
            MultiItemEntity entity = getItem(position);
            if (entity != null) {
                if (entity instanceof CommitBean) {
                    if (isLike && !((CommitBean) entity).isLike()) {
                        ((CommitBean) entity).setLike(isLike);
                        ((CommitBean) entity).setLikeCount(((CommitBean) entity).getLikeCount() + 1);
                        // Both views are looked up by adapter position, which is the data position
                        // plus the header count.
                        ImageView likeImage = (ImageView) getViewByPosition(getHeaderLayoutCount() + position, R.id.singleCommit_like);
                        TextView likeCount = (TextView) getViewByPosition(position + getHeaderLayoutCount(), R.id.singleCommit_likeCount);
                        likeImage.setImageResource(isLike ? R.drawable.ic_comment_liked : R.drawable.ic_comment_like);
                        if (likeCount != null) {
                            int d = ((CommitBean) entity).getLikeCount();
                            likeCount.setText(d > 0 ? CommondUtil.formatCountCompact(d, context) : "");
                            likeCount.setSelected(isLike);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isMarginEnabled() {
        return marginEnabled;
    }

    public void setMarginEnabled(boolean marginEnabled) {
        this.marginEnabled = marginEnabled;
    }

    public void setOnElementClickListener(OnElementClickListener elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    public void setOnShareOrLikeClickListener(OnShareOrLikeClickListener clickListener) {
        this.shareOrLikeClickListener = clickListener;
    }

    public void setOnTagClickListener(FlowTagLayout.OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public boolean isNewestFirst() {
        return newestFirst;
    }

    public void setNewestFirst(boolean newestFirst) {
        this.newestFirst = newestFirst;
    }

    private void bindCommentImages(BaseViewHolder helper, final CommitBean item) {
        ViewGroup mImgLayout = helper.getView(R.id.singleCommit_frameLayout);
        mImgLayout.setVisibility(View.VISIBLE);
        // Clears every child of the frame except the image list. The loop runs backwards so that
        // each removal cannot shift children not yet visited.
        if (mImgLayout.getChildCount() > 0) {
            for (int i = mImgLayout.getChildCount() - 1; i >= 0; i--) {
                View v = mImgLayout.getChildAt(i);
                int id = v.getId();
                if (id != R.id.recycle_imgs) {
                    mImgLayout.removeView(v);
                }
            }
        }
        RecyclerView rvImgs = (RecyclerView) mImgLayout.findViewById(R.id.recycle_imgs);
        if (rvImgs == null) {
            // Inflating with attachToRoot true adds the layout straight into the frame, so the
            // next findViewById finds the list.
            LayoutInflater.from(context).inflate(R.layout.layout_comment_images, (ViewGroup) helper.getView(R.id.singleCommit_frameLayout), true);
        }
        rvImgs = (RecyclerView) mImgLayout.findViewById(R.id.recycle_imgs);

        // A new image adapter is attached on every bind, and its clicks go through
        // itemClickListener to the element listener.
        CommentImgQuickAdapter commentImgQuickAdapter = new CommentImgQuickAdapter(null);
        rvImgs.setAdapter(commentImgQuickAdapter);
        commentImgQuickAdapter.updateImages(rvImgs, getImageUrls(item));
        commentImgQuickAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Keeps only the video view in the frame and inflates the video layout when it is missing. It
     * then loads the cover when a cover url exists and opens the player when the thumbnail is
     * tapped.
     */
    private void bindVideoCommit(BaseViewHolder helper, final CommitBean item) {
        ViewGroup mImgLayout = helper.getView(R.id.singleCommit_frameLayout);
        mImgLayout.setVisibility(View.VISIBLE);
        if (mImgLayout.getChildCount() > 0) {
            for (int i = mImgLayout.getChildCount() - 1; i >= 0; i--) {
                View v = mImgLayout.getChildAt(i);
                int id = v.getId();
                if (id != R.id.view_video) {
                    mImgLayout.removeView(v);
                }
            }
        }
        View videoLayout = mImgLayout.findViewById(R.id.view_video);
        if (videoLayout == null) {
            LayoutInflater.from(context).inflate(R.layout.layout_comment_video, (ViewGroup) helper.getView(R.id.singleCommit_frameLayout), true);
        }
        ImageView ivVideo = (ImageView) mImgLayout.findViewById(R.id.iv_video_thumb);
        if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
            ImgLoadUtil.loadImage(context, item.getVideoCoverUrl(), ivVideo);
        }
        if (ivVideo != null) {
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The url is checked again at tap time, and an empty url does nothing.
                    if (item == null || TextUtils.isEmpty(item.getVideoUrl())) return;
                    NavigateToDetailUtil.openVideoPlayer(context, item.getVideoUrl(), "");
                }
            });
        }
    }

    /**
     * Collects the non-empty image urls in slot order and skips gaps: slots 1 and 3 filled give a
     * two-element list. The result is never null.
     */
    public List<String> getImageUrls(CommitBean model) {
        List<String> imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(model.getImgUrl1())) {
            imageUrls.add(model.getImgUrl1());
        }
        if (!TextUtils.isEmpty(model.getImgUrl2())) {
            imageUrls.add(model.getImgUrl2());
        }
        if (!TextUtils.isEmpty(model.getImgUrl3())) {
            imageUrls.add(model.getImgUrl3());
        }
        return imageUrls;
    }

    /**
     * One instance is shared by every image adapter that bindCommentImages creates.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            dispatchItemClick(adapter, view, position);
        }
    };

    /**
     * Sends the tapped url, the image type, its index and the full url list to the element
     * listener, and does nothing when no listener is set. The String cast expects the image
     * adapter's data to be urls.
     */
    private void dispatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (elementClickListener != null) {
            elementClickListener.onElementClick(
                    (String) adapter.getItem(position), HtmlParseData.TYPE_IMAGE, position, adapter.getData());
        }
    }
}
