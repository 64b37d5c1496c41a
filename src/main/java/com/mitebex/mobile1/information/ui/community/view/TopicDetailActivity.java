/*
 * Shows a post and its replies, which TopicDetailVM loads as a first page published on firstPage
 * and later pages published on nextPage. This activity turns those results into adapter rows: row
 * 0 is the post, row 1 a RootBean header carrying the sort choice, then the replies. The adapter
 * keeps the sort choice, and reload copies it into the view model before refreshing, so a sort
 * toggle or a sent reply always restarts from the first page. Tapping a row sets replyTarget,
 * which sendReply turns into the replyId of a CommunityNew sent through CommunityHttpApi. Likes,
 * profile jumps, block popups, media preview and sharing come from the adapter's callbacks and the
 * top bar.
 */
package com.mitebex.mobile1.information.ui.community.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.RootBean;
import com.mitebex.mobile1.information.ui.community.CommunityHttpApi;
import com.mitebex.mobile1.information.ui.community.bean.TopicComment;
import com.mitebex.mobile1.information.ui.community.bean.TopicCommentList;
import com.mitebex.mobile1.information.ui.community.data.CommunityNew;
import com.mitebex.mobile1.information.ui.community.presenter.TopicDetailVM;
import com.mitebex.mobile1.information.ui.detail.CommunityCommentQuickAdapter;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情：第一行是帖子本身，第二行是“全部评论(n)”与按时间/按热度切换，下面是分页加载的回复。
 * 底部输入框回复帖子；点一条回复后改为回复那一条。
 */
@Route(path = "/INFORMATION/TopicDetailActivity")
public class TopicDetailActivity extends BaseActivity {

    /**
     * Intent extra keys that startToComment writes and getIntentData reads.
     */
    private static final String KEY_TOPIC_ID = "topicId";
    private static final String KEY_TO_COMMENT = "toComment";

    /** 排序头部在列表中的位置（帖子之后） */
    private static final int HEADER_POSITION = 1;

    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EditText commentEdit;
    private View shareView;
    private CommunityCommentQuickAdapter adapter;
    /** 回复上的“屏蔽”：弹出屏蔽理由，选中后提交（blockType 为 3 时是举报，其余为屏蔽） */
    private NewsCommentBlockProvider blockProvider;

    private TopicDetailVM viewModel;
    /**
     * Used directly for likes and replies; page loading goes through the view model instead.
     */
    private final CommunityHttpApi communityApi = new CommunityHttpApi();

    private String topicId;
    /**
     * Used once: onFirstPage clears it after the first scroll, so later reloads keep the user's
     * scroll position.
     */
    private boolean toComment;
    /**
     * Null until a first page succeeds. While it is null, failures fill the whole page; afterwards
     * they only show a toast.
     */
    private CommunityPost topic;
    /** 当前回复的对象，null 表示回复帖子 */
    private CommunityPost replyTarget;
    /**
     * Set while a reply request is in flight, so repeated taps on send cannot post the same text
     * twice.
     */
    private boolean sending;

    /**
     * Opens the post without scrolling to the comments.
     */
    public static void start(Context context, String topicId) {
        startToComment(context, topicId, false);
    }

    /**
     * toComment 为 true 时，加载后滚到评论区。
     */
    public static void startToComment(Context context, String topicId, boolean toComment) {
        // A null context or an empty id opens nothing.
        if (context == null || TextUtils.isEmpty(topicId)) {
            return;
        }
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_TO_COMMENT, toComment);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        topicId = getIntent().getStringExtra(KEY_TOPIC_ID);
        toComment = getIntent().getBooleanExtra(KEY_TO_COMMENT, false);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeView);
        recyclerView = findView(R.id.recyclerView);
        commentEdit = findView(R.id.et_comment);
        shareView = findView(R.id.tv_share);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommunityCommentQuickAdapter(new ArrayList<MultiItemEntity>(), this);
        recyclerView.setAdapter(adapter);
        // The block provider needs this screen both as its context and as its second argument.
        blockProvider = new NewsCommentBlockProvider(this, this, 2);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(TopicDetailVM.class);
        // The id must be set before initData, because refresh loads by this id.
        viewModel.setTopicId(topicId);
    }

    @Override
    protected void bindEvent() {
        // These three views are routed to processClick.
        bindClick(findView(R.id.tv_back), shareView, findView(R.id.tv_send));
        setPageErrorRetryListener(v -> reload());
        // Load-more asks the view model for the next page, and the result comes back through
        // nextPage.
        adapter.setOnLoadMoreListener(() -> viewModel.loadMore(), recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnElementClickListener(this::onElementClick);
    }

    @Override
    protected void observeEvent() {
        viewModel.firstPage.observe(this, this::onFirstPage);
        viewModel.nextPage.observe(this, this::onNextPage);
    }

    @Override
    protected void initData() {
        // With no id, an empty page is shown and no request is made.
        if (TextUtils.isEmpty(topicId)) {
            showPageEmpty("帖子不存在");
            return;
        }
        reload();
    }

    private void reload() {
        // The full-page spinner appears only before the post is first shown; later reloads keep
        // the current list on screen.
        if (topic == null) {
            showPageLoading();
        }
        // The sort choice is read from the adapter on every reload, because the header toggle
        // changes it there.
        viewModel.setNewestFirst(adapter.isSortByTime());
        viewModel.refresh();
    }

    private void onFirstPage(LiveDataResult<TopicCommentList> result) {
        hidePageLoading();
        // Counts as failure when the result is missing, not successful, has no data, or has no
        // parent post.
        if (result == null || !result.isSuccessed() || result.getData() == null || result.getData().getParent() == null) {
            if (topic == null) {
                showPageError(result == null ? null : result.getErrorMsg());
            } else {
                ToastUtils.show(result == null || TextUtils.isEmpty(result.getErrorMsg()) ? "加载失败" : result.getErrorMsg());
            }
            return;
        }
        // View type 0 makes the adapter draw this row as the post rather than as a reply.
        topic = result.getData().getParent();
        topic.setItemViewType(0);
        // Sharing is offered only for a post that has been reviewed.
        shareView.setVisibility(topic.isReviewed() ? View.VISIBLE : View.GONE);
        // 直接回复帖子的回复不再引用帖子
        adapter.setHighlightId(StringParser.toInt(topic.getId()));

        List<MultiItemEntity> rows = new ArrayList<>();
        rows.add(topic);
        // Header row of type 6, with 0 when sorting by time and 1 otherwise, so the toggle shows
        // the current choice.
        rows.add(new RootBean(6, adapter.isSortByTime() ? 0 : 1));
        TopicComment son = result.getData().getSon();
        if (son != null && son.getList() != null) {
            rows.addAll(son.getList());
        }
        // Replaces every row, so pages loaded earlier are dropped on each reload.
        adapter.setNewData(rows);
        finishLoadMore();
        // Takes the larger of the server total and the rows received: a total of 0 with 3 replies
        // shows 3, and a null son shows 0.
        final int count = son == null ? 0 : Math.max(son.getTotalCount(), son.getList() == null ? 0 : son.getList().size());
        // Posted to the view's queue so the count update runs after the current setNewData pass.
        recyclerView.post(() -> adapter.updateCommentCount(count));
        if (toComment) {
            toComment = false;
            // Position 1 is the sort header; offset 0 puts it at the top, so the replies start
            // right below it.
            layoutManager.scrollToPositionWithOffset(HEADER_POSITION, 0);
        }
    }

    private void onNextPage(LiveDataResult<TopicCommentList> result) {
        if (result == null || !result.isSuccessed()) {
            // Error code Integer.MAX_VALUE ends paging quietly; any other failure shows the
            // adapter's retry footer.
            if (result != null && result.getErrorCode() == Integer.MAX_VALUE) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreFail();
            }
            return;
        }
        TopicComment son = result.getData() == null ? null : result.getData().getSon();
        if (son != null && son.getList() != null && !son.getList().isEmpty()) {
            // Appends to the end; an empty page adds nothing, and paging still closes through
            // finishLoadMore.
            adapter.addData(new ArrayList<MultiItemEntity>(son.getList()));
        }
        finishLoadMore();
    }

    private void finishLoadMore() {
        // Whether paging continues is decided only by the view model's hasMore.
        if (viewModel.hasMore()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Object item = adapter.getItem(position);
        // The sort header row is not a CommunityPost, so tapping it does not change the reply
        // target.
        if (!(item instanceof CommunityPost)) {
            return;
        }
        // 点帖子回复帖子，点某条回复则回复那一条
        setReplyTarget(position == 0 ? null : (CommunityPost) item);
    }

    private void setReplyTarget(CommunityPost target) {
        replyTarget = target;
        // The hint names the person being replied to, or the generic prompt when replying to the
        // post.
        commentEdit.setHint(target == null ? "说点什么…" : "回复 " + target.getNickname() + "：");
        commentEdit.requestFocus();
    }

    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The adapter maps the tapped child view to a numeric type. Type 5 reloads, 6 opens the
        // author's profile, 3 likes, and 8 opens the block popup.
        int type = adapter.getChildClickType(view);
        if (type == 5) {
            // 排序已在适配器里切换，按新顺序从第一页重新加载
            reload();
            return;
        }
        Object item = adapter.getItem(position);
        // The other child types need a post row; taps on the header row stop here.
        if (!(item instanceof CommunityPost)) {
            return;
        }
        CommunityPost post = (CommunityPost) item;
        if (type == 6) {
            InformationPersonalActivityNew.start(this, post.getUserId(), InformationPersonalActivityNew.TYPE_COMMUNITY);
        } else if (type == 3) {
            likePost(post, position);
        } else if (type == 8) {
            blockProvider.showReportPopup(null, null, view, post.getId());
        }
    }

    private void likePost(CommunityPost post, int position) {
        if (!LoginManager.isLoggedIn()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        // A post already liked sends no request, so a tap never removes a like.
        if (post.isLike()) {
            return;
        }
        communityApi.likePost(post.getId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                // Updates the row in place rather than reloading. The header layout count is added
                // because notifyItemChanged uses raw adapter positions.
                post.setLike(true);
                post.setLikeCount(post.getLikeCount() + 1);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(TextUtils.isEmpty(msg) ? "点赞失败" : msg);
            }
        });
    }

    private void onElementClick(String tag, int clickType, int position, List<String> list) {
        // A non-empty image list opens a preview at the tapped index; otherwise a non-empty tag is
        // played as a video.
        if (list != null && !list.isEmpty()) {
            NavigateToDetailUtil.toImagePreview(this, list, position);
        } else if (!TextUtils.isEmpty(tag)) {
            NavigateToDetailUtil.openVideoPlayer(this, tag, null);
        }
    }

    private void sendReply() {
        // Nothing is sent before the post has loaded or while another reply is in flight.
        if (topic == null || sending) {
            return;
        }
        if (!LoginManager.isLoggedIn()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        String content = commentEdit.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.show("请输入回复内容");
            return;
        }
        CommunityNew reply = new CommunityNew();
        reply.userId = String.valueOf(LoginManager.getUid2());
        reply.circleId = StringParser.toLong(topic.circleId);
        // Replies go to the tapped reply when there is one, otherwise to the post, with the id
        // parsed to an int.
        reply.replyId = StringParser.toInt(replyTarget == null ? topic.getId() : replyTarget.getId());
        reply.content = content;
        // Both callbacks clear this flag, so a failure still allows another attempt.
        sending = true;
        showDialogLoading();
        communityApi.publishPost(reply, null, new LifecycleCallback<CommunityPost>(this) {
            @Override
            public void onSuccess(CommunityPost post) {
                sending = false;
                hideDialogLoading();
                // On success the input and reply target are reset and the list reloads from page
                // one, so the new reply appears in the server's order.
                commentEdit.setText("");
                setReplyTarget(null);
                ToastUtils.show("回复成功");
                reload();
            }

            @Override
            public void onFailed(int code, String msg) {
                sending = false;
                hideDialogLoading();
                ToastUtils.show(TextUtils.isEmpty(msg) ? "回复失败" : msg);
            }
        });
    }

    private void share() {
        if (topic == null) {
            return;
        }
        // Builds the share data from the post's text, shortened for the title, its web share URL,
        // image and id.
        ShareSdkParamBean paramBean = new ShareSdkParamBean(ShareTextUitl.limitShareText(topic.content), topic.webShareUrl,
                topic.content, topic.getImgUrl(), topic.webShareUrl, topic.getId(), "2");
        ShareSdkUtils.shareWithInfoDialog(this, paramBean);
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_share) {
            share();
        } else if (id == R.id.tv_send) {
            sendReply();
        }
    }
}
