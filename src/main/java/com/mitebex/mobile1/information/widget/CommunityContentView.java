/*
 * Shows one community post as a single card: author row, text, a video cover or image grid, a
 * vote, a circle tag, a highlighted reply and a function bar. initViews inflates the layout once
 * and keeps a reference to each part; setData then fills each part from a CommunityPost and shows
 * or hides it, and it can be called again to rebind the card. The image-grid click listener is
 * read from a field, so setOnFaceClickListener must run before setData for the grid to get it.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.widget.multiview.ImageInfo;
import com.mitebex.mobile1.common.widget.multiview.NineGridView;
import com.mitebex.mobile1.common.widget.multiview.NineGridViewClickAdapter;
import com.mitebex.mobile1.common.widget.textview.ExpandableTextView;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.InfoFunctionItemData;
import com.mitebex.mobile1.information.data.UserInfoData;
import com.mitebex.mobile1.information.listener.OnFaceClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子-内容
 */
public class CommunityContentView extends LinearLayout {
    private UserInfoView userInfoView;
    private ExpandableTextView contentText;
    private NineGridView imageGrid;
    private NineGridViewClickAdapter imageAdapter;
    private CardView videoCard;
    private VoteLayout voteLayout;
    private FrameLayout playerContainer;
    private NewsPrepareView newsPrepareView;
    private CircleTag circleTag;
    private CommunityReplyView replyView;
    private InfoFunctionView functionView;
    //九宫格图片的点击监听
    private OnFaceClickListener faceClickListener;
    //为true时把帖子交给内容文本控件
    private boolean showHeader = true;

    public CommunityContentView(Context context) {
        super(context);
        initViews();
    }

    public CommunityContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommunityContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Clears any existing children before inflating, so the card holds only the inflated
        // layout.
        removeAllViews();
        // Inflating with this as root attaches the layout to this view; the references below come
        // from it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_community_content, this);
        userInfoView = rootView.findViewById(R.id.userInfoView);
        voteLayout = rootView.findViewById(R.id.layout_vote);
        contentText = rootView.findViewById(R.id.tvTitle);
        videoCard = rootView.findViewById(R.id.cardVideo);
        playerContainer = rootView.findViewById(R.id.player_container);
        newsPrepareView = rootView.findViewById(R.id.newsPrepareView);
        imageGrid = rootView.findViewById(R.id.nineGridView);
        circleTag = rootView.findViewById(R.id.circleTag);
        replyView = rootView.findViewById(R.id.communityReply);
        functionView = rootView.findViewById(R.id.infoFunctionView);
    }

    /**
     * Sets visibility and top margin together; when the view's params are not LinearLayout params
     * the cast fails, the error is logged, and only the visibility change takes effect.
     */
    private void setViewVisibility(View view, int visibility, int margin) {
        view.setVisibility(visibility);
        try {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = margin;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the author row from the post itself.
     */
    public void setData(CommunityPost data) {
        setData(data, null);
    }

    public void setData(CommunityPost data, UserInfoData userinfo) {
        // Without a supplied UserInfoData the author row is built from the post's user id,
        // nickname, avatar and formatted post time.
        if (userinfo == null) {
            String timeStr = TimeUtil.formatPostTime(data.postDate);
            userinfo = new UserInfoData(data.userId, data.nickname, data.headImgUrl, timeStr);
        }
        userInfoView.setData(userinfo);

        //文本内容
        if (showHeader) {
            // Binding happens only while showHeader is true, its initial value; the content text
            // is set afterwards in either case.
            contentText.bind(data);
        }
        // Blank text, including whitespace only, hides the text view and clears its content.
        if (TextUtils.isEmpty(data.getContent()) || TextUtils.isEmpty(data.getContent().trim())) {
            contentText.setContent("");
            contentText.setVisibility(GONE);
        } else {
            contentText.setContent(data.getContent());
            contentText.setVisibility(VISIBLE);
        }
        //封面图片和视频
        if (!TextUtils.isEmpty(data.videoUrl)) {
            // A video URL takes priority over images: the cover is shown through the prepare view
            // and the grid is hidden even if the post has images.
            ImageView thumbView = newsPrepareView.findViewById(R.id.thumb);
            newsPrepareView.setThumbURL(data.getImgUrl());
            // The callback lets the prepare view load later thumbnails with the same placeholder
            // loader, while the line after it loads the current cover right away.
            newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                @Override
                public void onLoadThumb(ImageView thumb, String url) {
                    ImgLoadUtil.loadImageWithHorPlaceholder(getContext(), url, thumb);
                }
            });
            ImgLoadUtil.loadImageWithHorPlaceholder(getContext(), data.getImgUrl(), thumbView);
            setViewVisibility(videoCard, VISIBLE, (int) getResources().getDimension(R.dimen.dp_5));
            setViewVisibility(imageGrid, GONE, 0);
        } else if (data.getPostImgLists() != null && !data.getPostImgLists().isEmpty()) {
            //图片九宫格
            List<ImageInfo> list = new ArrayList<>();
            // Each image URL becomes an ImageInfo whose thumbnailUrl is that URL, in list order.
            for (int i = 0; i < data.getPostImgLists().size(); i++) {
                ImageInfo info = new ImageInfo();
                info.thumbnailUrl = data.getPostImgLists().get(i);
                list.add(info);
            }
            // A new adapter is made on each bind and takes whatever listener is held at this
            // moment.
            imageAdapter = new NineGridViewClickAdapter(getContext(), list);
            imageAdapter.setListener(faceClickListener);
            imageGrid.setAdapter(imageAdapter);
            setViewVisibility(videoCard, GONE, 0);
            setViewVisibility(imageGrid, VISIBLE, (int) getResources().getDimension(R.dimen.dp_5));
        } else {
            // No video and no images: both media views are hidden.
            setViewVisibility(imageGrid, GONE, 0);
            setViewVisibility(videoCard, GONE, 0);
        }
        if (data.vote != null) {
            // Vote, circle tag and reply sit dp_10 below the part above them, while the media part
            // uses dp_5.
            setViewVisibility(voteLayout, VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
            voteLayout.setVote(data.vote);
        } else {
            setViewVisibility(voteLayout, GONE, 0);
        }
        //圈子标签
        if (!TextUtils.isEmpty(data.circleName)) {
            circleTag.setCircleInfo(data.circleName, data.circleIcon);
            setViewVisibility(circleTag, VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
        } else {
            circleTag.setVisibility(GONE);
            setViewVisibility(circleTag, GONE, 0);
        }
        //热回 只有点赞数大于0时才显示
        CommunityPost latestPost = data.latestPost;
        // The reply is shown only for a latest post with at least one like, e.g. likeCount 0 hides
        // it.
        if (latestPost != null && latestPost.likeCount > 0) {
            // The reply text is passed twice, once plain and once wrapped in double quotes by
            // ShareTextUitl.addQuotes.
            replyView.setData(new CommunityReplyView.ReplayData(latestPost.nickname, latestPost.headImgUrl,
                    String.valueOf(latestPost.likeCount), data.latestPost.content, data.latestPost.getPostImgLists(),
                    ShareTextUitl.addQuotes(latestPost.content), latestPost.webShareUrl,
                    latestPost.videoUrl, latestPost.getImgUrl(), latestPost.id));
            // Visibility and margin are set on the reply view's parent, so that parent is the view
            // whose params must be LinearLayout params.
            setViewVisibility((View) replyView.getParent(), VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
        } else {
            setViewVisibility((View) replyView.getParent(), GONE, 0);
        }
        //功能栏
        InfoFunctionItemData functionItemData = new InfoFunctionItemData(data.sonNum, data.likeCount,
                0, data.isLike);
        // The function bar gets sonNum, likeCount, 0 and isLike from the post, in that order.
        functionView.setData(functionItemData);
    }

    /**
     * 释放功能栏
     */
    public void releaseFunctions() {
        // Delegates to the function bar's release when the bar was found in the layout.
        if (functionView != null) {
            functionView.release();
        }
    }

    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    public VoteLayout getVoteView() {
        return voteLayout;
    }

    /**
     * Only stored here; it reaches the image grid on the next setData call.
     */
    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.faceClickListener = listener;
    }
}
