/*
 * Binds a comment list with three item types: a header (type 6) with the comment count, sort
 * selector and progress bar, comment rows (type 1), and a footer (type 5). convert picks the
 * binder by type. Comment rows show avatar, name, time, like state, text, one media block (video
 * or images) and, for replies, a quoted parent bubble. The sortByHot and replyParentId fields are
 * set from outside and read while binding. progressBar is taken from the header on each header
 * bind. Image and video taps go to onElementClickListener; child-view clicks are mapped to event
 * codes by resolveClickType.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.webview.HtmlParseData;
import com.mitebex.mobile1.common.webview.OnElementClickListener;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.common.widget.bubbleview.BubbleLinearLayout;
import com.mitebex.mobile1.common.widget.SelectorCallbacks;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommitBean;
import com.mitebex.mobile1.information.data.RootBean;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.widget.ExpandTextView;
import com.mitebex.mobile1.information.widget.TimerTextView;

import java.util.ArrayList;
import java.util.List;

public class InforCommentQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;
    // 加载状态（布尔变量）
    private boolean loadingEnabled = false;
    // 排序方法
    private boolean sortByHot = true;
    /**
     * Stays -1 until setReplyParentId is called; bindCommit compares it as a string with each
     * parent's id to decide whether the quoted parent bubble is shown.
     */
    private int replyParentId = -1;
    /**
     * Receives image and video taps; while it is null those taps do nothing.
     */
    private OnElementClickListener onElementClickListener;
    /**
     * Taken from the header view each time the header binds, so it is null until then; while null,
     * hideProgress and setProgressInvisible do nothing and isProgressHidden returns false.
     */
    private ProgressBar progressBar;
    /**
     * One listener shared by every nested image adapter created in bindImages.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        this.onImageItemClick(adapter, view, position);
    };

    /**
     * convert casts by these same type numbers, so items reporting 1 must be CommitBean, and items
     * reporting 6 or 5 must be RootBean.
     */
    public InforCommentQuickAdapter(List data, Context c) {
        super(data);
        // 将构造函数内传进的参数保存到Context引用变量里面
        this.context = c;
        // 增加条目类型与布局的关联
        this.addItemType(6, R.layout.item_comment_header);
        this.addItemType(1, R.layout.item_comment);
        this.addItemType(5, R.layout.item_comment_footer);
    }

    // 设置总体加载状态
    public void setLoadingEnabled(boolean loading) {
        this.loadingEnabled = loading;
    }

    // 设置排序状态
    public void setSortByHot(boolean hot) {
        this.sortByHot = hot;
    }

    // 隐藏进度提示框
    public void hideProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    // 设置进度提示框不可见
    public void setProgressInvisible() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    // 获取排序方式
    public boolean isSortByHot() {
        return this.sortByHot;
    }

    // 点击事件
    public void setOnElementClickListener(OnElementClickListener listener) {
        this.onElementClickListener = listener;
    }

    /**
     * True only when the bar exists and is GONE; the INVISIBLE state set by setProgressInvisible
     * counts as not hidden.
     */
    public boolean isProgressHidden() {
        return this.progressBar != null && this.progressBar.getVisibility() == View.GONE;
    }

    // 刷新点赞
    public void updateLike(CommitBean bean, BaseViewHolder helper) {
        // Updates only the like icon and count of a holder that is already bound, without
        // rebinding the row. The animation plays only when the new state is liked, and a count of
        // 0 or less shows empty text.
        ImageView likeIcon = helper.getView(R.id.singleCommit_like);
        if (likeIcon != null) {
            likeIcon.setImageResource(bean.isLike() ? R.drawable.ic_comment_liked : R.drawable.ic_comment_like);
            if (bean.isLike()) {
                NavigateToDetailUtil.playLikeAnim(likeIcon.getContext(), likeIcon);
            }
        }
        TextView likeCount = helper.getView(R.id.singleCommit_likeCount);
        if (likeCount != null) {
            likeCount.setText(bean.getLikeCount() > 0 ? CommondUtil.formatCountShort(bean.getLikeCount(), context) : "");
            likeCount.setSelected(bean.isLike());
        }
    }

    // 根据条目类型绑定不同布局
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Items of any other type are left unbound.
        switch (item.getItemType()) {
            case 1:
                CommitBean bean = (CommitBean) item;
                this.bindCommit(helper, bean, position);
                break;
            case 6:
                RootBean headerBean = (RootBean) item;
                this.bindHeader(helper, headerBean, position);
                break;
            case 5:
                RootBean rootBean = (RootBean) item;
                this.bindFooter(helper, rootBean, position);
                break;
            default:
        }
    }

    /**
     * parentPosition is the position passed to convert. At position 0 the row shows the parent tag
     * and hides the block icon and the quoted bubble; all other rows do the reverse.
     */
    private void bindCommit(BaseViewHolder helper, CommitBean commit, int parentPosition) {
        // 增加头像
        ImgLoadUtil.loadAvatar(this.mContext, commit.getHeadImgUrl(), helper.getView(R.id.singleCommit_photo));
        // 增加作者昵称
        helper.setText(R.id.singleCommit_commiter, commit.getNickName());
        // 增加更新时间
        ((TimerTextView) helper.getView(R.id.singleCommit_time)).setDefiniteTime(commit.getCreatedTime());
        // 增加点赞情况
        helper.setImageResource(R.id.singleCommit_like, commit.isLike() ? R.drawable.ic_comment_liked : R.drawable.ic_comment_like);
        TextView likeCount = helper.getView(R.id.singleCommit_likeCount);
        likeCount.setText(commit.getLikeCount() > 0 ? CommondUtil.formatCountShort(commit.getLikeCount(), context) : "");
        likeCount.setSelected(commit.isLike());
        // 增加正文内容
        String content = CommondUtil.nullToEmpty(commit.getContent());
        // setGone(id, true) shows the view, so null or empty content hides the text view.
        boolean exists = content.length() > 0;
        if (exists) {
            helper.setText(R.id.singleCommit_text, content);
        }
        // 既然有内容 那么就显示本条内容
        helper.setGone(R.id.singleCommit_text, exists);

        // 设置监听
        helper.addOnClickListener(new int[]{
                R.id.singleCommit_like, R.id.singleCommit_countLayout, R.id.singleCommit_photo,
                R.id.singleCommit_commiter, R.id.ivBlock
        });
        // 增加过滤功能(只有头部不显示)
        helper.setGone(R.id.ivBlock, parentPosition != 0);
        // On rows after position 0, the block icon is hidden again when isCurrentUser accepts the
        // comment's user id.
        if (parentPosition > 0) {
            helper.getView(R.id.ivBlock).setVisibility(NavigateToDetailUtil.isCurrentUser(commit.getUserId())
                    ? View.GONE : View.VISIBLE);
        }
        // 处理父评论标签（只有头部显示）
        helper.setGone(R.id.tvParentTag, parentPosition == 0);
        // 增加不同的内容（图片集合、视频、无）
        int contentType = getContentType(commit);
        // Video takes precedence: a comment that has both a video URL and images shows only the
        // video.
        if (contentType == 2) {
            this.bindVideo(helper, commit);
        } else if (contentType == 1) {
            this.bindImages(helper, commit);
        } else {
            helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }


        // 增加对父亲节点的显示
        CommitBean parent = commit.getParent();
        // Example: with replyParentId 42 and a parent whose id is "42", hasParent is false and no
        // bubble is shown. With the default -1, the comparison is against "-1".
        boolean hasParent = parent != null && !String.valueOf(getReplyParentId()).equals(parent.getId()) && parentPosition > 0;
        helper.setGone(R.id.singleCommit_countLayout, hasParent);
        if (hasParent) {
            BubbleLinearLayout bubbleLayout = helper.getView(R.id.singleCommit_countLayout);
            bubbleLayout.setVisibility(View.VISIBLE);
            // 增加文本信息
            boolean hasContent = !TextUtils.isEmpty(parent.getContent());
            helper.setGone(R.id.singleCommit_Content, hasContent);
            ExpandTextView tvContent = helper.getView(R.id.singleCommit_Content);
            if (hasContent) {
                // The reply-to prefix is built with an empty first argument and the parent's
                // nickname. setCloseText then gets the prefix followed by the parent content, in a
                // width of 259dp and at most 3 lines.
                String floor = this.context.getString(R.string.comment_reply_to, "", CommondUtil.nullToEmpty(parent.getNickName()));
                SpannableString spanString = new SpannableString(floor);
                ForegroundColorSpan span = new ForegroundColorSpan(
                        SkinCompatResources.getColor(tvContent.getContext(), R.color.color_ff333333));
                spanString.setSpan(span, 0, floor.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // 设置父评论的宽度和最大行数
                tvContent.initWidth(ViewUtils.dp2px(259));
                tvContent.setMaxLines(3);
                tvContent.setCloseText(floor + parent.getContent());
            }

            // 增加对视频或者图片的显示
            int pContentType = getContentType(parent);
            // exists is reused here for the parent's media; the link text and its click handler
            // are set only when the parent has a video or images.
            exists = pContentType != 0;
            helper.setGone(R.id.singleCommit_Link, exists);
            if (exists) {
                helper.setText(R.id.singleCommit_Link, this.buildLinkText(parent, pContentType));
                helper.getView(R.id.singleCommit_Link).setOnClickListener(view -> {
                    this.onLinkClick(pContentType, parent, view);
                });
            }
        }

        // 增加分割线
        View divide1 = helper.getView(R.id.singleCommit_bottomLine);
        View divide2 = helper.getView(R.id.singleCommit_bottomLine2);
        if (parentPosition == 0) {
            divide1.setVisibility(View.GONE);
            divide2.setVisibility(View.VISIBLE);
        } else if (parentPosition == getItemCount() - 2 - getHeaderLayoutCount() - getFooterLayoutCount()) {
            divide1.setVisibility(View.GONE);
            divide2.setVisibility(View.VISIBLE);
        } else {
            divide2.setVisibility(View.GONE);
            divide1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns "" for content type 0. For images, 3 URLs give comment_link_images_count formatted
     * with 3, and a single URL gives comment_link_image.
     */
    private String buildLinkText(CommitBean commit, int contentType) {
        String linkTxt = "";
        if (contentType == 2) {
            linkTxt = context.getString(R.string.comment_link_video);
        } else if (contentType == 1) {
            List<String> urls = getImageUrls(commit);
            int size = urls.size();
            if (size > 1) {
                linkTxt = context.getString(R.string.comment_link_images_count, size);
            } else {
                linkTxt = context.getString(R.string.comment_link_image);
            }
        }
        return linkTxt;
    }

    /**
     * Type 1 sends the first image URL with code 2 and the full list. Any other type is sent as a
     * video with code 3 and no list. Type 1 implies hasImages, so the list has at least one entry.
     */
    private void onLinkClick(int type, CommitBean commit, View view) {
        if (this.onElementClickListener != null) {
            if (type == 1) {
                List<String> urls = this.getImageUrls(commit);
                this.onElementClickListener.onElementClick(urls.get(0), 2, 0, urls);
            } else {
                this.onElementClickListener.onElementClick(commit.getVideoUrl(), 3, 0, null);
            }
        }
    }

    // 图片显示设置
    private void bindImages(BaseViewHolder helper, CommitBean bean) {
        // 1.创建框架
        ViewGroup vp = helper.getView(R.id.singleCommit_frameLayout);
        vp.setVisibility(View.VISIBLE);
        // A recycled holder may still hold the video view from an earlier bind; every child except
        // the image list is removed so only one media block stays in the frame.
        if (vp.getChildCount() > 0) {
            for (int i = vp.getChildCount() - 1; i >= 0; --i) {
                View child = vp.getChildAt(i);
                if (child.getId() != R.id.recycle_imgs) {
                    vp.removeView(child);
                }
            }
        }
        // Inflate only when the frame lacks the image list; later binds reuse the existing one.
        if (vp.findViewById(R.id.recycle_imgs) == null) {
            // 往VP框架中添加内容
            LayoutInflater.from(this.context).inflate(R.layout.layout_comment_images, helper.getView(R.id.singleCommit_frameLayout), true);
        }
        // 往RecycleView布局中添加照片
        RecyclerView recyclerView = vp.findViewById(R.id.recycle_imgs);
        // A new adapter replaces the previous one on every bind, and the shared listener is
        // attached after the images are set.
        CommentImgQuickAdapter adapter = new CommentImgQuickAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.updateImages(recyclerView, getImageUrls(bean));
        adapter.setOnItemClickListener(this.itemClickListener);
    }

    // 视频显示设置
    private void bindVideo(BaseViewHolder helper, CommitBean commit) {
        // 1.创建框架
        ViewGroup vp = helper.getView(R.id.singleCommit_frameLayout);
        vp.setVisibility(View.VISIBLE);
        if (vp.getChildCount() > 0) {
            // Mirrors bindImages: every child except the video view is removed, so an image list
            // left over from a recycled holder is dropped.
            for (int i = vp.getChildCount() - 1; i >= 0; --i) {
                View child = vp.getChildAt(i);
                if (child.getId() != R.id.view_video) {
                    vp.removeView(child);
                }
            }
        }
        if (vp.findViewById(R.id.view_video) == null) {
            // 往VP框架中添加内容
            LayoutInflater.from(this.context).inflate(R.layout.layout_comment_video, helper.getView(R.id.singleCommit_frameLayout), true);
        }
        // 往ImageView中添加视频第一帧
        ImageView iv_video_thumb = vp.findViewById(R.id.iv_video_thumb);
        if (!TextUtils.isEmpty(commit.getVideoUrl())) {
            // The thumbnail is loaded from the video URL itself.
            ImgLoadUtil.loadImage(this.context, commit.getVideoUrl(), iv_video_thumb);
        }
        // 内部监听
        if (iv_video_thumb != null) {
            iv_video_thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is checked again at click time, so an empty URL opens nothing.
                    if (commit != null && !TextUtils.isEmpty(commit.getVideoUrl())) {
                        NavigateToDetailUtil.openVideoPlayer(InforCommentQuickAdapter.this.context, commit.getVideoUrl(), "");
                    }
                }
            });
        }
    }

    private boolean hasImages(CommitBean commit) {
        return !TextUtils.isEmpty(commit.getImgUrl1()) || !TextUtils.isEmpty(commit.getImgUrl2()) ||
                !TextUtils.isEmpty(commit.getImgUrl3());
    }


    /**
     * Keeps the order 1, 2, 3 and skips empty slots. For example, an empty url1 with url2 "a" and
     * url3 "b" gives ["a","b"], so list indices need not match slot numbers.
     */
    public List<String> getImageUrls(CommitBean bean) {
        List<String> imgUrls = new ArrayList();
        String imgUrl1 = bean.getImgUrl1();
        if (!TextUtils.isEmpty(imgUrl1)) {
            imgUrls.add(imgUrl1);
        }
        String imgUrl2 = bean.getImgUrl2();
        if (!TextUtils.isEmpty(imgUrl2)) {
            imgUrls.add(imgUrl2);
        }
        String imgUrl3 = bean.getImgUrl3();
        if (!TextUtils.isEmpty(imgUrl3)) {
            imgUrls.add(imgUrl3);
        }
        return imgUrls;
    }



    /**
     * Returns 2 for a non-empty video URL, otherwise 1 if any of the three image URLs is
     * non-empty, otherwise 0.
     */
    public int getContentType(CommitBean commit) {
        int contentType;
        if (!TextUtils.isEmpty(commit.getVideoUrl())) {
            contentType = 2;
        } else if (this.hasImages(commit)) {
            contentType = 1;
        } else {
            contentType = 0;
        }
        return contentType;
    }

    // 返回点击控件对应的事件类型
    public int resolveClickType(View view) {
        // Mapping: avatar or nickname gives 6, quoted bubble 7, like icon 3, sort selector 5,
        // block icon 8, anything else 0. bindHeader passes the selector itself as the child view,
        // so a sort change arrives as 5.
        int id = view.getId();
        if (id == R.id.singleCommit_photo || id == R.id.singleCommit_commiter) {
            return 6;
        } else if (id == R.id.singleCommit_countLayout) {
            return 7;
        } else if (id == R.id.singleCommit_like) {
            return 3;
        } else if (id == R.id.rgCommentSwitch1) {
            return 5;
        }
        return view.getId() == R.id.ivBlock ? 8 : 0;
    }

    /**
     * The header's args holds the sort as 0 for hot and 1 otherwise, while the selector index is
     * the inverse (1 for hot, 0 otherwise).
     */
    private void bindHeader(BaseViewHolder helper, RootBean header, int pos) {
        TextView title = helper.getView(R.id.inforDetail_title);
        title.setText(header.getCommentSize() + AppUtils.getString(R.string.comment_count_suffix));
        // 刷新加载时的排序方式
        header.setArgs(this.sortByHot ? 0 : 1);
        this.progressBar = helper.getView(R.id.progress_bar);
        Selector selector = helper.getView(R.id.rgCommentSwitch1);
        selector.reset();
        selector.setSelectItemNoAction(this.sortByHot ? 1 : 0);
        selector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int whichSelect) {
                // The toggle ignores whichSelect and flips args, then sortByHot is derived from
                // it. For example, args 0 (hot) becomes 1, so sortByHot turns false before the
                // child-click listener is told.
                header.setArgs(header.getArgs() == 0 ? 1 : 0);
                setSortByHot(header.getArgs() == 0);
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(InforCommentQuickAdapter.this,selector,pos);
                }
            }

            @Override
            public void onItemReselected() {
                SelectorCallbacks.onItemReselected(this);
            }
        });
        // With 2 items or fewer, for example only the header and footer, the selector is made
        // INVISIBLE, which keeps its space.
        selector.setVisibility(this.getItemCount() <= 2 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * args 0 shows the no-comment text, 1 shows the finish text, and any other value hides both.
     * Whatever args is, the root layout is then made GONE with zero height.
     */
    private void bindFooter(BaseViewHolder helper, RootBean footer, int position) {
        View footerLayout = helper.getView(R.id.llFooterRoot);
        View finishView = helper.getView(R.id.tvFinish);
        View noMoreView = helper.getView(R.id.tvNoComment);
        if (footer.getArgs() == 0) {
            finishView.setVisibility(View.GONE);
            noMoreView.setVisibility(View.VISIBLE);
        } else if (footer.getArgs() == 1) {
            finishView.setVisibility(View.VISIBLE);
            noMoreView.setVisibility(View.GONE);
        } else {
            finishView.setVisibility(View.GONE);
            noMoreView.setVisibility(View.GONE);
        }
        footerLayout.setVisibility(View.GONE);
        footerLayout.getLayoutParams().height = 0;
    }

    public int getReplyParentId() {
        return this.replyParentId;
    }

    // 设置评论的父ID
    public void setReplyParentId(int parentId) {
        this.replyParentId = parentId;
    }

    /**
     * position is the index within the nested image adapter. Its item and whole data list are sent
     * with HtmlParseData.TYPE_IMAGE.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.onElementClickListener != null) {
            this.onElementClickListener.onElementClick((String) adapter.getItem(position),
                    HtmlParseData.TYPE_IMAGE, position, adapter.getData());
        }
    }

}
