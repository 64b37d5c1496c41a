/*
 * Binds a list of collected news items to RecyclerView rows, picking a layout and binder from each
 * item's view type: a date header, a picture item, a user post with a picture grid, or a video
 * item. convert sends each row to its per-type binder, then applies the rules shared by every row:
 * the deleted-item overlay and the bottom margin between date groups. Collect and praise taps go
 * through the base adapter's child-click mechanism, while delete and video-play taps go to
 * listeners the host registers. setCollectSelected and updatePraiseView let the host refresh a
 * row's icons without rebinding it.
 */
package com.mitebex.mobile1.information.ui.personal.adapter.info;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.multiview.NineGridView;
import com.mitebex.mobile1.common.widget.multiview.NineGridViewClickAdapter;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.data.InfoNewsImags;
import com.mitebex.mobile1.information.data.InformationItemData;
import com.mitebex.mobile1.information.listener.OnFaceClickListener;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.information.ui.home.utils.CommentHotUtil;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.information.widget.UserInfoView;
import com.mitebex.mobile1.information.widget.VerticalCenterSpan;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;

/**
 * Description:资讯收藏Adapter
 */
public class InfoZoneCollectionAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {
    /**
     * Used for image loading and for opening the image preview; getContext returns this, not the
     * base adapter's mContext.
     */
    private Context context;
    /**
     * Id of the viewing user; avatar or name taps on a post by this same id do nothing, so the app
     * never opens the viewer's own page from this list.
     */
    private String currentUserId;

    /**
     * Maps view types to layouts before any row is bound: type 0 is the date header, 1 is a
     * picture item, 2 to 4 share one post layout, and 5 and 6 share one video layout.
     */
    public InfoZoneCollectionAdapter(Context context, List<InfoNews> data, String currentUserId) {
        super(data);
        this.context = context;
        this.currentUserId = currentUserId;
        addItemType(0, R.layout.q_5h);
        addItemType(1, R.layout.q_5q);
        addItemType(2, R.layout.q_xz);
        addItemType(3, R.layout.q_xz);
        addItemType(4, R.layout.q_xz);
        addItemType(6, R.layout.q_xm);
        addItemType(5, R.layout.q_xm);
    }

    /**
     * Returns the text unchanged, or "" when it is null or empty, so the TextViews never receive a
     * null.
     */
    private String checkEmpty(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    /**
     * Gathers the item's detail picture URLs on a worker thread, then opens the preview on the UI
     * thread at the tapped index; position is the index inside the picture grid, not the adapter
     * position.
     */
    private void openImagePreview(final InfoNews news, final int position) {
        RxJavaUtils.execute(new RxAsyncTask<InfoNews, ArrayList<String>>(news) {
            @Override
            public ArrayList<String> doInThread(InfoNews data) {
                // URLs keep the order of the detail picture list, so grid index 2 opens the third
                // detail picture.
                List<InfoNewsImags> list = data.getDetailPictureHds();
                ArrayList<String> urls = new ArrayList<>();
                for (InfoNewsImags item : list) {
                    urls.add(item.getImgUrl());
                }
                return urls;
            }

            @Override
            public void doInUIThread(ArrayList<String> result) {
                // Any exception while opening the preview is printed and swallowed, so a failed
                // preview leaves the list as it was.
                try {
                    NavigateToDetailUtil.toImagePreview(getContext(),
                            result, position, ShareTextUitl.limitShareText(news.getTitle()),
                            news.getWebShareUrl(), news.getTitle(), news.getWebShareUrl(), news.getId(), "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置置顶标题
     */
    private void setTopTitle(TextView tvTitle, String title) {
        // A null TextView ends the method; a null title is shown as an empty title after the
        // prefix.
        if (tvTitle == null) {
            return;
        }
        if (title == null) {
            title = "";
        }
        // 创建一个 SpannableString对象
        int height = (int) tvTitle.getTextSize();
        String imageStr = AppUtils.getString(R.string.y_7);
        // The resource prefix and the title are joined by a full-width space.
        SpannableString sb = new SpannableString(imageStr + "　" + title);
        VerticalCenterSpan span = new VerticalCenterSpan(height - 8);
        // The vertical-centre span covers characters 0 to 2 of the joined text, the start of the
        // prefix, and not the title.
        sb.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(sb);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoNews item, int position) {
        // Types 2 to 4 pass 0, 1 and 2 as the first argument of convertUserNews; type 5 passes 1
        // to convertVideoNews, which hides the user header, and type 6 passes 0, which shows it.
        int position1 = position;
        switch (helper.getItemViewType()) {
            case 0:
                // Header rows show the group's date with "-" replaced by ".".
                helper.setText(R.id.tvTitle, item.getShowDate().replace("-", "."));
                break;
            case 1:
                convertImageNews(helper, item, position);
                break;
            case 2:
                convertUserNews(0, helper, item, position1);
                break;
            case 3:
                convertUserNews(1, helper, item, position1);
                break;
            case 4:
                convertUserNews(2, helper, item, position1);
                break;
            case 5:
                convertVideoNews(1, helper, item, position1);
                break;
            case 6:
                convertVideoNews(0, helper, item, position1);
                break;
            // Unknown types fall back to the picture-item binder.
            default:
                convertImageNews(helper, item, position);
                break;
        }

        // Holders are recycled, so alpha and the delete overlay are set in both branches;
        // otherwise a dimmed deleted row would leave its look on a live item that reuses the
        // holder.
        View llContentRoot = helper.getView(R.id.llContentRoot);
        if (item.getIsDelete() == 1 && llContentRoot != null) {
            llContentRoot.setAlpha(0.2f);
        } else if (llContentRoot != null) {
            llContentRoot.setAlpha(1f);
        }


        View mDeleteLayout = helper.getView(R.id.rlDeleteLayout);
        // The overlay shows only for deleted items whose layout holds a RelativeLayout under this
        // id; layouts without it skip the overlay.
        if (item.getIsDelete() == 1 && mDeleteLayout != null && mDeleteLayout instanceof RelativeLayout) {
            mDeleteLayout.setVisibility(View.VISIBLE);
            RelativeLayout rlDelete = helper.getView(R.id.rlDelete);
            rlDelete.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // With no listener set, the delete tap does nothing.
                    if (deleteListener != null) {
                        deleteListener.onItemDelete(item);
                    }

                }
            });
        } else if (mDeleteLayout != null) {
            mDeleteLayout.setVisibility(View.GONE);
        }
        // The divider is hidden in every row type that has one.
        View line = helper.getView(R.id.line);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
        try {
            // the last item of a date group gets no bottom margin
            boolean b = false;
            // The margin is 0 only when the next item has a different date. For dates A, A, B:
            // position 0 gets dp_5, position 1 gets 0, and position 2, which has no next item,
            // gets dp_5.
            if (getData() != null && getData().size() > (position + 1)) {
                InfoNews news = getData().get(position + 1);
                if (news != null) {
                    if (!news.getShowDate().equals(item.getShowDate())) {
                        b = true;
                    }
                }
            }
            // The cast assumes RecyclerView layout params; a failed cast, or a null date in the
            // comparison above, is caught below, and the margin is then left as it was.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) (helper.itemView.getLayoutParams());
            if (b) {
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_5);
            }
            helper.itemView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 资讯纯图片
     */
    protected void convertImageNews(BaseViewHolder helper, final InfoNews item, final int position1) {
        // The play icon marks media type 1 as video; the same check chooses the detail screen on
        // tap.
        if (item.getMediaType() == 1) {
            helper.getView(R.id.iv_info_player_icon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_info_player_icon).setVisibility(View.GONE);
        }
        TextView tvTitle = helper.getView(R.id.tv_title_top);
        TextView tvTopTag = helper.getView(R.id.tv_top_tag);
        ImageView ivImg = helper.getView(R.id.iv_img_top);
        tvTopTag.setVisibility(View.GONE);

        // Video items keep imgUrl. Other items use the first thumbnail when it is present and
        // non-empty, and fall back to imgUrl otherwise.
        String imgUrl = item.getImgUrl();
        tvTitle.setText(checkEmpty(item.getTitle()));
        // 加载图片
        if (item.getMediaType() == 1) {
            imgUrl = item.getImgUrl();
        } else {
            List<InfoNewsImags> dpList = item.getThumbnails();
            if (dpList != null && dpList.size() > 0) {
                String imgsUrl = dpList.get(0).getImgUrl();
                if (!TextUtils.isEmpty(imgsUrl)) {
                    imgUrl = imgsUrl;
                }
            }
        }
        ImgLoadUtil.loadImageWithInfoBallPlaceholder(context, imgUrl, ivImg);

        helper.getView(R.id.rl_root_view_img).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Taps on deleted items are ignored, so they never open a detail screen.
                if (item.getIsDelete() == 1) {
                    return;
                }
                item.getId();
                if (item.getMediaType() == 1) {
                    navigateToDetail(item, true);
                } else {
                    navigateToDetail(item, false);
                }

            }
        });

        // 收藏状态
        ImageView ivCollect = helper.getView(R.id.iv_collect_icon);
        ivCollect.setVisibility(View.VISIBLE);
        ivCollect.setSelected(item.isFavorite());
        // Registered as a child click, the collect tap reaches the host's item-child-click
        // listener and not a handler here; the enlarged touch area makes the small icon easier to
        // hit.
        ViewUtils.expandTouchArea(helper.getView(R.id.iv_collect_icon));
        helper.addOnClickListener(R.id.iv_collect_icon);
        // 评论数
        ImageView ivCommentIcon = helper.getView(R.id.iv_comment_icon);
        TextView tvCommentCount = helper.getView(R.id.tv_comment_count_top);
        // Same comment-count display as the other row binders, with the count ids from this
        // layout.
        CommentHotUtil.showCommentCount(mContext, ivCommentIcon, tvCommentCount, item.getCommentCount());
    }

    protected void convertUserNews(int userCanSee, BaseViewHolder helper, final InfoNews item, final int position1) {
        // 用户信息
        UserInfoView userInfoView = helper.getView(R.id.userInfoView);
        // 正文标题
        TextView tvTitle = helper.getView(R.id.tvTitle);
        // 图片列表
        NineGridView nineGridView = helper.getView(R.id.nineGridView);

        // Title, user header, grey state, pinned state and grid pictures all come from this
        // converted item, not from InfoNews directly.
        InformationItemData informationItemData = item.toInformationItemData();
        // 用户信息
        userInfoView.setData(informationItemData.userInfoData);
        if (informationItemData.showUser) {
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }
        // Pinned items get the prefixed title from setTopTitle; others show the plain title, with
        // null turned into "".
        if (informationItemData.isTop) {
            setTopTitle(tvTitle, informationItemData.title);
        } else {
            tvTitle.setText(checkEmpty(informationItemData.title));
        }
        // Grey items get the muted text appearance, others the normal one; both branches set it,
        // so a recycled holder does not keep the previous style.
        if (informationItemData.gray) {
            SkinCompatResources.setTextAppearance(tvTitle, com.mitebex.mobile1.baselib.R.style.skin_text_9BA7BD_66ffffff,
                    com.mitebex.mobile1.baselib.R.color.skin_959db0_66ffffff);
        } else {
            SkinCompatResources.setTextAppearance(tvTitle, com.mitebex.mobile1.baselib.R.style.skin_text_505B71_ccffffff,
                    com.mitebex.mobile1.baselib.R.color.skin_505B71_ccffffff);
        }
        // 图片列表
        NineGridViewClickAdapter imageListAdapter = new NineGridViewClickAdapter(getContext(), informationItemData.newsImgs);
        imageListAdapter.setListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int position) {
                openImagePreview(item, position);
            }
        });
        nineGridView.setAdapter(imageListAdapter);

        //设置用户点击
        userInfoView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Only the avatar or the name opens a profile, and only when the author id is
                // non-empty and differs from currentUserId.
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    if (null != item.getUser()) {
                        String userId = item.getUser().getId();
                        if (!TextUtils.isEmpty(userId) && !userId.equals(currentUserId)) {
                            InformationPersonalActivityNew.start(mContext, item.getUser().getId(), 0);
                        }
                    }
                }
            }
        });

        // 根布局
        helper.getView(R.id.ll_root_view_multi).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (item.getIsDelete() == 1) {
                    return;
                }
                // Media type 1 opens the detail screen in video mode.
                navigateToDetail(item, item.getMediaType() == 1);
            }
        });

        ImageView ivCommentIcon = helper.getView(R.id.iv_comment_icon);
        TextView tvCommentCount = helper.getView(R.id.tv_comment_count);
        CommentHotUtil.showCommentCount(mContext, ivCommentIcon, tvCommentCount, item.getCommentCount());

        TextView tvPraiseCount = helper.getView(R.id.tv_praise_info);
        boolean isPraiseStatus = item.isLike();
        int count = item.getLikeCount();
        // A positive like count is shown as a number; zero or a negative count shows the resource
        // text instead.
        tvPraiseCount.setText(count > 0 ? (count + "") : (AppUtils.getString(R.string.y_f)));
        tvPraiseCount.setSelected(isPraiseStatus);
        helper.getView(R.id.iv_praise_icon).setSelected(isPraiseStatus);
        // Praise taps go to the host's child-click listener, which can then call updatePraiseView.
        helper.addOnClickListener(R.id.rl_praise_root);

        // The share row is hidden for these posts.
        helper.getView(R.id.rl_share_root_view).setVisibility(View.GONE);

        // 收藏状态
        ImageView ivCollect = helper.getView(R.id.iv_collect_icon);
        ivCollect.setVisibility(View.VISIBLE);
        ivCollect.setSelected(item.isFavorite());
        ViewUtils.expandTouchArea(helper.getView(R.id.iv_collect_icon));
        helper.addOnClickListener(R.id.iv_collect_icon);
    }


    /**
     * Every detail navigation in this adapter goes through here; it uses mContext, not the context
     * field.
     */
    protected void navigateToDetail(InfoNews item, boolean isVideo) {
        NavigateToDetailUtil.toNewsDetail(mContext, item.getId(), isVideo);
    }

    /**
     * 资讯视频
     */
    protected void convertVideoNews(int userCanSee, BaseViewHolder helper, final InfoNews item, final int playPosition) {

        UserInfoView userInfoView = helper.getView(R.id.userInfoView);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        FrameLayout playerContainer = helper.getView(R.id.player_container);
        NewsPrepareView newsPrepareView = helper.getView(R.id.newsPrepareView);

        InformationItemData informationItemData = item.toInformationItemData();

        // 头像和用户信息
        if (userCanSee == 0) {
            // When the header is hidden, setData is skipped, so a recycled holder may still hold
            // the last user's data behind the hidden view.
            userInfoView.setData(informationItemData.userInfoData);
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }
        // 标题
        if (informationItemData.isTop) {
            setTopTitle(tvTitle, informationItemData.title);
        } else {
            // Unlike the post binder, a non-pinned title is set without the empty check.
            tvTitle.setText(informationItemData.title);
        }
        if (informationItemData.gray) {
            SkinCompatResources.setTextAppearance(tvTitle, com.mitebex.mobile1.baselib.R.style.skin_text_9BA7BD_66ffffff,
                    com.mitebex.mobile1.baselib.R.color.skin_959db0_66ffffff);
        } else {
            SkinCompatResources.setTextAppearance(tvTitle, com.mitebex.mobile1.baselib.R.style.skin_text_505B71_ccffffff,
                    com.mitebex.mobile1.baselib.R.color.skin_505B71_ccffffff);
        }
        //设置用户点击
        userInfoView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    if (null != item.getUser()) {
                        String userId = item.getUser().getId();
                        if (!TextUtils.isEmpty(userId) && !userId.equals(currentUserId)) {
                            InformationPersonalActivityNew.start(mContext, item.getUser().getId(), 0);
                        }
                    }
                }
            }
        });

        // 点击播放
        playerContainer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The binding-time adapter position goes to the host, which starts playback; with
                // no listener set, the tap does nothing.
                if (playChildClickListener != null) {
                    playChildClickListener.onPlayItemChildClick(playPosition);
                }
            }
        });

        // Tagging the item view with its holder lets code that holds only the row view reach its
        // holder.
        helper.itemView.setTag(helper);
        ImageView thumb = newsPrepareView.findViewById(com.mitebex.mobile1.baselib.R.id.thumb);
        String thumbURL = informationItemData.imgUrl;
        // The prepare view keeps the thumbnail URL and loads it again through the callback when it
        // needs to; the direct load below fills the thumbnail at once.
        newsPrepareView.setThumbURL(thumbURL);
        newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView imageView, String url) {
                ImgLoadUtil.loadImageWithHorPlaceholder(getContext(), url, imageView);
            }
        });


        ImgLoadUtil.loadImageWithHorPlaceholder(getContext(), informationItemData.imgUrl, thumb);

        // 根布局
        helper.getView(R.id.ll_root_view_video).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Deleted video items ignore taps, like the other row types.
                if (item.getIsDelete() == 1) {
                    return;
                }
                navigateToDetail(item, true);
            }
        });

        ImageView ivCommentIcon = helper.getView(R.id.iv_comment_icon);
        TextView tvCommentCount = helper.getView(R.id.tv_comment_count);
        CommentHotUtil.showCommentCount(mContext, ivCommentIcon, tvCommentCount, item.getCommentCount());
        //点赞
        TextView tvPraiseCount = helper.getView(R.id.tv_praise_info);
        int count = item.getLikeCount();
        boolean isPraiseStatus = item.isLike();
        // Same like-count rule as the post rows: a number when positive, the resource text
        // otherwise.
        tvPraiseCount.setText(count > 0 ? (count + "") : (AppUtils.getString(R.string.y_f)));
        tvPraiseCount.setSelected(isPraiseStatus);
        helper.getView(R.id.iv_praise_icon).setSelected(isPraiseStatus);
        helper.addOnClickListener(R.id.rl_praise_root);

        // The share click is bound to this item's title, link, preview and image, but the row is
        // hidden right after, so it cannot be tapped in this list.
        NavigateToDetailUtil.bindShareClick(helper.getView(R.id.rl_share_root_view), mContext,
                new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(),
                        item.getPreview(), item.getImgUrl(),
                        item.getWebShareUrl(), item.getId(), "1"));
        helper.getView(R.id.rl_share_root_view).setVisibility(View.GONE);

        // 收藏状态
        ImageView ivCollect = helper.getView(R.id.iv_collect_icon);
        ivCollect.setVisibility(View.VISIBLE);
        ivCollect.setSelected(item.isFavorite());
        ViewUtils.expandTouchArea(helper.getView(R.id.iv_collect_icon));
        helper.addOnClickListener(R.id.iv_collect_icon);
    }

    /**
     * Lets the host change only the collect icon after a collect request, without rebinding the
     * row; the view must contain iv_collect_icon.
     */
    public void setCollectSelected(View view, boolean bool) {
        ImageView ivCollect = view.findViewById(R.id.iv_collect_icon);
        ivCollect.setSelected(bool);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Refreshes the praise icon and count in place and plays the like animation. Unlike binding,
     * the count is shown as a plain number, so a count of zero shows "0".
     */
    public void updatePraiseView(View view, InfoNews itemData) {
        ImageView ivPraise = view.findViewById(R.id.iv_praise_icon);
        TextView tvPraise = view.findViewById(R.id.tv_praise_info);
        if (ivPraise != null) {
            ivPraise.setSelected(itemData.isLike());
            NavigateToDetailUtil.playLikeAnim(ivPraise.getContext(), ivPraise);
        }
        if (tvPraise != null) {
            tvPraise.setText(String.valueOf(itemData.getLikeCount()));
            tvPraise.setSelected(itemData.isLike());
        }
    }


    /**
     * Set by the host; it receives the item whose delete button was tapped on a deleted row.
     */
    private OnItemDeleteListener deleteListener;

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface OnItemDeleteListener {
        void onItemDelete(InfoNews news);
    }

    /**
     * Set by the host; it receives the adapter position of a tapped video player area.
     */
    private OnPlayItemChildClickListener playChildClickListener;

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        this.playChildClickListener = listener;
    }

    public interface OnPlayItemChildClickListener {
        void onPlayItemChildClick(int position);
    }
}
