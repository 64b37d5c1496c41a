/*
 * Binds a list of posts into a multi-type RecyclerView list with six view types: type 1 and any
 * unknown type use a large single-image layout, types 2–4 share a list layout bound through
 * InfoListItemView, and types 5–6 share a video layout. convert picks the binder from the holder's
 * view type. For every item it then sets the audit badge and like-button visibility, both driven
 * by isOwnPost comparing the logged-in uid with the post's user id. Click handlers made during
 * binding open the detail page, a profile, the login route or the share dialog, or call listeners
 * the host registers through setters. Those listeners are read at click time, so they may be set
 * after binding.
 */
package com.mitebex.mobile1.information.ui.personal.adapter.info;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.webview.HtmlParseData;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.data.InfoNewsImags;
import com.mitebex.mobile1.information.data.InformationItemData;
import com.mitebex.mobile1.information.listener.OnFaceClickListener;
import com.mitebex.mobile1.information.listener.OnFunctionClickListener;
import com.mitebex.mobile1.information.listener.OnUserInfoViewClickListener;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.information.ui.home.utils.CommentHotUtil;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;
import com.mitebex.mobile1.information.ui.personal.view.info.InfoAuditActivity;
import com.mitebex.mobile1.information.widget.InfoListItemView;
import com.mitebex.mobile1.information.widget.InfoVideoListItemView;
import com.mitebex.mobile1.information.widget.listener.OnElementClickListener2;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 报料区的新闻列表
 */
public class InfoZonePublishAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {
    /**
     * Kept apart from the base adapter's mContext; image loading, the audit activity start and
     * getContext use this one, while most click handlers use mContext.
     */
    private Context context;
    /**
     * When true, isOwnPost returns false for every post, which turns off audit badges, like
     * hiding, share blocking and the extra video top margin. It stays false through the
     * two-argument constructor.
     */
    private boolean showOwnerStatus = false;

    /**
     * Compared with a post's user id when the avatar or name is tapped; a match opens no profile.
     * With the two-argument constructor it stays null, so only posts whose user id is also null
     * match.
     */
    private String currentUserId;

    public InfoZonePublishAdapter(Context context, List<InfoNews> data,boolean showOwnerStatus,String currentUserId) {

        // Delegating first registers the view-type layouts before the two flags are set.
        this(context,data);
        this.showOwnerStatus = showOwnerStatus;
        this.currentUserId = currentUserId;

    }
    public InfoZonePublishAdapter(Context context, List<InfoNews> data) {
        super(data);
        this.context = context;
        // Types 2–4 share one layout and 5–6 share another, so those types differ only in the
        // arguments convert passes to the bind methods.
        addItemType(1, R.layout.item_info_zone_top_image);

        addItemType(2, R.layout.item_info_zone_list);
        addItemType(3, R.layout.item_info_zone_list);
        addItemType(4, R.layout.item_info_zone_list);

        addItemType(5, R.layout.item_info_zone_video);
        addItemType(6,R.layout.item_info_zone_video);
    }

    /**
     * 大图样式显示
     */
    private void bindTopImageItem(BaseViewHolder baseViewHolder, final InfoNews item, int position) {
        // Media type 1 is handled as video: the play icon shows, the main image URL is kept, and
        // navigateToDetail passes true for it.
        int mediaType = item.getMediaType();
        if (mediaType == 1){
            baseViewHolder.getView(R.id.iv_info_player_icon).setVisibility(View.VISIBLE);
        }else{
            baseViewHolder.getView(R.id.iv_info_player_icon).setVisibility(View.GONE);
        }
        TextView tv_title_top = baseViewHolder.getView(R.id.tv_title_top);
        TextView tv_top_tag = (TextView) baseViewHolder.getView(R.id.tv_top_tag);
        TextView tv_comment_count_top = (TextView) baseViewHolder.getView(R.id.tv_comment_count_top);
        ImageView iv_img_top = (ImageView) baseViewHolder.getView(R.id.iv_img_top);

        // The tag view is always hidden in this list.
        tv_top_tag.setVisibility(View.GONE);


        String imgUrl = item.getImgUrl();

        int commentCount = item.getCommentCount();

        tv_title_top.setText(nonNullString(item.getTitle()));

        tv_comment_count_top.setText("" + commentCount);

        // For non-video posts the first thumbnail replaces the main image when its URL is
        // non-empty, e.g. thumbnails [a.jpg, b.jpg] give a.jpg. An empty list or an empty first
        // URL keeps getImgUrl.
        if (mediaType == 1) {
            imgUrl = item.getImgUrl();
        }else {
            List<InfoNewsImags> thumbnails = item.getThumbnails();
            if (thumbnails != null && thumbnails.size() > 0) {
                String oneImgUrl = thumbnails.get(0).getImgUrl();
                if (!TextUtils.isEmpty(oneImgUrl)) {
                    imgUrl = oneImgUrl;
                }
            }
        }


        ImgLoadUtil.loadImageWithInfoBallPlaceholder(context, imgUrl, iv_img_top);
        baseViewHolder.getView(R.id.rl_root_view_img).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                navigateToDetail(item);
            }
        });
        // Gets the same count TextView that was set just above, together with the comment icon.
        CommentHotUtil.showCommentCount(mContext,(ImageView) baseViewHolder.getView(R.id.iv_comment_icon),(TextView)baseViewHolder.getView(R.id.tv_comment_count_top),item.getCommentCount());
    }

    private void bindInfoItem(int layoutType, BaseViewHolder baseViewHolder, final InfoNews item, int position) {
        // Items without an id are not bound; their item view is hidden.
        if (TextUtils.isEmpty(item.getId())) {
            baseViewHolder.getView(R.id.infoView).setVisibility(View.GONE);
            return;
        }

        // The user block's post date is replaced by the formatted creation time before setData
        // passes the data to the view.
        InformationItemData data = item.toInformationItemData();
        if (data != null && data.userInfoData != null) {
            String reviewTime = TimeUtil.formatPostTime(item.getCreatedDate());
            data.userInfoData.setPostDate(reviewTime);
        }

        InfoListItemView infoListZoneItemView = baseViewHolder.getView(R.id.infoView);
        infoListZoneItemView.setVisibility(View.VISIBLE);


        infoListZoneItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_user_head_info || i == R.id.tv_name_info) {
                    // Tapping the avatar or name on the current user's own post opens nothing.
                    if (!TextUtils.equals(currentUserId, item.getUserId())){
                        InformationPersonalActivityNew.start(mContext,item.getUserId(),0);
                    }

                }
            }
        });

        infoListZoneItemView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                // This is a separate if, not part of the else-if chain below, but the ids differ,
                // so at most one branch acts on a tap.
                if (R.id.rlComment == i) {
                    navigateToDetail(item);
                }
                if (R.id.rlLike == i) {
                    // Liking needs a logged-in user; without user info the login route opens and
                    // the host is not told. List items report likes through
                    // elementLikeClickListener, while video items use the base item-child
                    // listener.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                        return;
                    }
                    if (elementLikeClickListener != null) {
                        elementLikeClickListener.onLikeClick(InfoZonePublishAdapter.this, v, position);
                    }
                } else if (R.id.rlShare == i) {
                    //自己的帖子在审核状态为 0 或 1 时不允许转发
                    try {
                        if (isOwnPost(item.getUserId()) && (item.getReviewStatus() == 0 || item.getReviewStatus() == 1)) {
                            return;
                        }
                        // The cast of mContext to Activity is inside the try, so a non-Activity
                        // context only prints a stack trace and no dialog opens.
                        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1");
                        ShareSdkUtils.shareWithInfoDialog((Activity) mContext, shareSdkParamBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (R.id.baseLayout == i) {
                    try {
                        navigateToDetail(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        infoListZoneItemView.setOnFaceClickListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(final int iPosition) {

                // Only when the host set a listener: the HD image URLs are collected off the main
                // thread, then delivered on the UI thread with the tapped index and the full list.
                if (elementClickListener != null) {

                    RxJavaUtils.execute(new RxAsyncTask<InfoNews, ArrayList<String>>(item) {
                        @Override
                        public ArrayList<String> doInThread(InfoNews infoNews) {
                            List<InfoNewsImags> detailPictureHds = infoNews.getDetailPictureHds();
                            ArrayList<String> imageUrls = new ArrayList<String>();

                            for (InfoNewsImags infoNewsImags : detailPictureHds) {
                                imageUrls.add(infoNewsImags.getImgUrl());
                            }
                            return imageUrls;
                        }

                        @Override
                        public void doInUIThread(ArrayList<String> imageUrls) {
                            try {
                                // If the tapped index is past the end of the URL list, get throws
                                // and the catch only prints it.
                                elementClickListener.onElementClick(item, imageUrls.get(iPosition), HtmlParseData.TYPE_IMAGE, iPosition, imageUrls);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        });
        infoListZoneItemView.setData(data);
    }

    private String nonNullString(String s) {
        // Null and empty both give "", so the title view never receives null.
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * 是否是当前登录用户自己的帖子（showOwnerStatus 为 true 时始终返回 false）
     */
    private boolean isOwnPost(String userId) {
        if (showOwnerStatus){
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // A uid of 0 counts as not logged in, so no post is treated as the user's own.
        long userId1 = LoginManager.getUid2();
        if (userId1 == 0) {
            return false;
        }
        // Compares the uid's decimal string exactly, e.g. uid 1234 matches "1234" but not "01234".
        return String.valueOf(userId1).equals(userId);
    }

    /**
     * 绑定帖子审核状态（仅仅是自己的帖子才可以看到）
     */
    private void bindAuditStatus(BaseViewHolder baseViewHolder, final InfoNews item, int position) {
        ImageView iv_audit = (ImageView) baseViewHolder.getView(R.id.iv_audit);
        if (isOwnPost(item.getUserId())) {
            iv_audit.setVisibility(View.VISIBLE);
            // Statuses 0, 1 and 2 each pick a badge drawable and any other value hides the badge.
            // Only status 0 makes it clickable, and that click opens the audit screen with the
            // current uid.
            String reviewStatus = String.valueOf(item.getReviewStatus());
            if ("0".equals(reviewStatus)) {
                iv_audit.setImageResource(R.drawable.ic_audit_status_0);
            } else if ("1".equals(reviewStatus)) {
                    iv_audit.setImageResource(R.drawable.ic_audit_status_1);
            }else if ("2".equals(reviewStatus)) {
                iv_audit.setImageResource(R.drawable.ic_audit_status_2);
            } else {
                iv_audit.setVisibility(View.GONE);
            }
            if ("0".equals(reviewStatus)){
                iv_audit.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (LoginManager.isLoggedIn()){
                            InfoAuditActivity.start(context,LoginManager.getUid2()+"");
                        }

                    }
                });
            }else {
                // Clearing the listener matters because recycled holders may keep a status-0 click
                // handler from an earlier item.
                iv_audit.setOnClickListener(null);
            }
        } else {
            iv_audit.setVisibility(View.GONE);
        }
    }

    /**
     * 自己的帖子隐藏赞按钮
     */


    private void bindLikeVisibility(BaseViewHolder baseViewHolder, final InfoNews item, int position) {
        // Layouts without rlLike fall back to rl_praise_root; if neither view exists, nothing
        // changes.
        View v = baseViewHolder.getView(R.id.rlLike);
        if (v == null){
            v = baseViewHolder.getView(R.id.rl_praise_root);
        }
        if (v != null) {
            if (isOwnPost(item.getUserId())) {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift for own posts.
                v.setVisibility(View.INVISIBLE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindVideoItem(int headerType, BaseViewHolder baseViewHolder, final InfoNews item, int position) {
        InfoVideoListItemView infoVideoView = baseViewHolder.getView(R.id.infoVideoView);

        InformationItemData data = item.toInformationItemData();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoVideoView.getLayoutParams();
         // headerType 0 (view type 6) shows the user header with no top margin. headerType 1 (type
         // 5) hides it and adds a 20dp top margin only for the viewer's own posts.
         if (headerType == 0) {
            data.showUser = true;
            layoutParams.topMargin = 0;
        } else {
            data.showUser = false;
            boolean ownPost = isOwnPost(item.getUserId());
            if (ownPost) {
                layoutParams.topMargin = (int)mContext.getResources().getDimension(R.dimen.dp_20);
            }else {
                layoutParams.topMargin = 0;
            }
        }
        // A tap anywhere on the root opens the detail page, while taps on the player container are
        // sent to the play listener instead.
        baseViewHolder.getView(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToDetail(item);
            }
        });

        infoVideoView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_user_head_info || i == R.id.tv_name_info) {
                    if (!TextUtils.equals(currentUserId, item.getUserId())){
                        InformationPersonalActivityNew.start(mContext,item.getUserId(),0);
                    }

                }
            }
        });

        infoVideoView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (R.id.rlComment == i) {
                    navigateToDetail(item);
                }
                if (R.id.rlLike == i) {
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                        return;
                    }
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(InfoZonePublishAdapter.this, v, position);
                    }
                } else if (R.id.rlShare == i) {
                    // Sharing needs an Activity for the dialog, so it runs only when the tapped
                    // view's context is one; the own-post review-status block still applies.
                    if (v.getContext() != null && v.getContext() instanceof Activity) {
                        //自己的帖子在审核状态为 0 或 1 时不允许转发
                        if (isOwnPost(item.getUserId()) && (item.getReviewStatus() == 0 || item.getReviewStatus() == 1)) {
                            return;
                        }
                        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1");
                        ShareSdkUtils.shareWithInfoDialog((Activity) v.getContext(), shareSdkParamBean);
                    }
                }
            }
        });

        // Player taps pass only the adapter position to the host, and nothing happens if no play
        // listener is set.
        if (infoVideoView.getPlayerContainer() != null) {
            infoVideoView.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (playItemChildClickListener != null) {
                        playItemChildClickListener.onPlayItemClick(position);
                    }
                }
            });
        }
        infoVideoView.setData(data);
        // Storing the holder as the item view's tag lets code that has only the view get its
        // holder back.
        baseViewHolder.itemView.setTag(baseViewHolder);
    }

    private void navigateToDetail(final InfoNews item) {
        try {
            // Media type 1 is passed as the video flag, along with the review status. Any
            // exception is printed and no navigation happens.
            NavigateToDetailUtil.toNewsDetail(mContext, item.getId(), item.getMediaType() == 1,item.getReviewStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the host update an already bound row after a like changes without rebinding it: icon
     * and count get selected state from isLike, and the count text is set. For example, liked with
     * 5 likes gives both views selected and the text "5". Missing views are skipped.
     */
    public void refreshLikeState(View view, InfoNews item) {
        ImageView ivLike = view.findViewById(R.id.ivLike);
        TextView tvLike = view.findViewById(R.id.tvLike);
        if (ivLike != null) {
           ivLike.setSelected(item.isLike());
        }
        if (tvLike != null) {
            tvLike.setText(String.valueOf(item.getLikeCount()));
            tvLike.setSelected(item.isLike());
        }
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, InfoNews item, int position) {
        // A null item leaves the recycled holder as it was.
        if (item == null) {
            return;
        }
        // Types 2–4 pass layout types 0–2 to bindInfoItem. Type 5 passes 1 and type 6 passes 0 to
        // bindVideoItem. Any other type falls back to the large-image binder.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                bindTopImageItem(baseViewHolder, item, position);
                break;
            case 2:
                bindInfoItem(0, baseViewHolder, item, position);
                break;
            case 3:
                bindInfoItem(1, baseViewHolder, item, position);
                break;
            case 4:
                bindInfoItem(2, baseViewHolder, item, position);
                break;
            case 5:
                bindVideoItem(1, baseViewHolder, item, position);
                break;
            case 6:
                bindVideoItem(0, baseViewHolder, item, position);
                break;
            default:
                bindTopImageItem(baseViewHolder, item, position);
                break;
        }
        // Runs for every view type after the type-specific binding, so the badge and like
        // visibility always reflect ownership.
        bindAuditStatus(baseViewHolder, item, position);
        bindLikeVisibility(baseViewHolder, item, position);

        // The first row has no top margin and every later row gets a 10dp gap, which replaces the
        // divider line hidden below.
        int dividerTop = DisplayUtil.dpToPx(10.0F);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
        if (position == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = dividerTop;
        }

        // Layouts without a line view are skipped.
        View lineView = baseViewHolder.getView(R.id.line);
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
    }


    /**
     * Set by the host and read when a tap happens; while null, the matching taps are ignored.
     */
    private OnElementClickListener2 elementClickListener;
    private OnElementLikeClickListener elementLikeClickListener;
    private OnPlayItemChildClickListener playItemChildClickListener;

    public void setOnElementLikeClickListener(OnElementLikeClickListener listener) {
        this.elementLikeClickListener = listener;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener playItemChildClickListener) {
        this.playItemChildClickListener = playItemChildClickListener;
    }

    public interface OnElementLikeClickListener {
        /**
         * The parameter named content receives the adapter position of the liked row.
         */
        void onLikeClick(BaseQuickAdapter adapter, View view, int content);
    }

    /**
     * Returns the context given to the constructor, not the base adapter's mContext.
     */
    public Context getContext() {
        return context;
    }

    public void setOnElementClickListener(OnElementClickListener2<InfoNews> elementClickListener) {
        this.elementClickListener = elementClickListener;
    }



    public interface OnPlayItemChildClickListener {
        /**
         * Receives the adapter position of the row whose player container was tapped.
         */
        void onPlayItemClick(int position);
    }
}
