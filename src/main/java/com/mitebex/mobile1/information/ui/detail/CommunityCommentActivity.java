/*
 * Shows one community comment and the replies to it. The comment is itself a post, so
 * TopicDetailVM loads it by id exactly as it loads a post on the post screen: a first page on
 * firstPage and later pages on nextPage. Rows are built as comment, sort header, then replies.
 * reload copies the adapter's sort choice into the view model and refreshes from page one. After
 * each first page, scrollToTarget jumps once to the reply id from the intent. Tapping a row picks
 * the reply target, and sendReply publishes a CommunityNew whose replyId is that target or the
 * comment.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.view.NewsCommentBlockProvider;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.RootBean;
import com.mitebex.mobile1.information.ui.community.CommunityHttpApi;
import com.mitebex.mobile1.information.ui.community.bean.TopicComment;
import com.mitebex.mobile1.information.ui.community.bean.TopicCommentList;
import com.mitebex.mobile1.information.ui.community.data.CommunityNew;
import com.mitebex.mobile1.information.ui.community.presenter.TopicDetailVM;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论详情（消息页的“帖子评论”进入）：帖子的评论也是一条帖子，按它的 id 加载（TopicDetailVM）。
 * 第一行是这条评论，第二行是回复数与按时间/热度切换，下面是分页加载的回复。
 * TOPIC_ID 是这条评论，MAIN_TOPIC_ID 是要定位的那条回复；登录后可回复这条评论或点中的那条回复。
 */
@Route(path = "/INFORMATION/CommunityCommentActivity")
public class CommunityCommentActivity extends BaseActivity {

    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private EditText commentEdit;
    private CommunityCommentQuickAdapter adapter;
    /** 回复上的“屏蔽”：弹出屏蔽理由，选中后提交 */
    private NewsCommentBlockProvider blockProvider;

    private TopicDetailVM viewModel;
    /**
     * Used directly for likes and replies; page loading goes through the view model.
     */
    private final CommunityHttpApi communityApi = new CommunityHttpApi();

    /**
     * The comment's id read from the intent; 0 or less means there is nothing to show.
     */
    private int commentId;
    /**
     * Cleared after the first attempt to scroll, so later reloads do not jump back to it.
     */
    private int targetReplyId;
    /** 第一页显示的这条评论 */
    private CommunityPost mainComment;
    /** 当前回复的对象，null 表示回复这条评论 */
    private CommunityPost replyTarget;
    /**
     * Set while a reply request is in flight, so repeated taps on send cannot post twice.
     */
    private boolean sending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        // Missing extras fall back to 0.
        commentId = getIntent().getIntExtra("TOPIC_ID", 0);
        targetReplyId = getIntent().getIntExtra("MAIN_TOPIC_ID", 0);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeView);
        recyclerView = findView(R.id.recyclerView);
        commentEdit = findView(R.id.et_comment);
        ((TextView) findView(R.id.tv_title)).setText("评论详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommunityCommentQuickAdapter(new ArrayList<MultiItemEntity>(), this);
        // The block provider needs this screen both as its context and as its second argument.
        blockProvider = new NewsCommentBlockProvider(this, this, 2);
        // 直接回复这条评论的回复不再引用它
        adapter.setHighlightId(commentId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(TopicDetailVM.class);
        // The int id is passed as a string, because the view model loads by post id.
        viewModel.setTopicId(String.valueOf(commentId));
    }

    @Override
    protected void bindEvent() {
        // These views are routed to processClick.
        bindClick(findView(R.id.tv_back), findView(R.id.tv_send));
        setPageErrorRetryListener(v -> reload());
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
        // A missing or non-positive id shows an empty page and makes no request.
        if (commentId <= 0) {
            showPageEmpty("评论不存在");
            return;
        }
        reload();
    }

    private void reload() {
        // The full-page spinner appears only before the comment is first shown.
        if (mainComment == null) {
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
        // parent.
        if (result == null || !result.isSuccessed() || result.getData() == null || result.getData().getParent() == null) {
            // Before the comment has loaded a failure fills the page; afterwards only a toast is
            // shown and the list stays.
            if (mainComment == null) {
                showPageError(result == null ? null : result.getErrorMsg());
            } else {
                ToastUtils.show(result == null || TextUtils.isEmpty(result.getErrorMsg()) ? "加载失败" : result.getErrorMsg());
            }
            return;
        }
        mainComment = result.getData().getParent();
        // View type 0 makes the adapter draw this row as the main comment.
        mainComment.setItemViewType(0);

        List<MultiItemEntity> rows = new ArrayList<>();
        rows.add(mainComment);
        // Header of type 6, with 0 when sorting by time and 1 otherwise.
        rows.add(new RootBean(6, adapter.isSortByTime() ? 0 : 1));
        TopicComment son = result.getData().getSon();
        if (son != null && son.getList() != null) {
            rows.addAll(son.getList());
        }
        // Replaces every row, so pages loaded earlier are dropped on each reload.
        adapter.setNewData(rows);
        finishLoadMore();
        // Takes the larger of the server total and the rows received: a total of 0 with 4 replies
        // shows 4, and a null son shows 0.
        final int count = son == null ? 0 : Math.max(son.getTotalCount(), son.getList() == null ? 0 : son.getList().size());
        // Posted to the view's queue so the count update runs after the current setNewData pass.
        recyclerView.post(() -> adapter.updateCommentCount(count));
        scrollToTarget(rows);
    }

    /** 从消息进入时滚到那条回复 */
    private void scrollToTarget(List<MultiItemEntity> rows) {
        if (targetReplyId <= 0) {
            return;
        }
        // Starts at index 2, skipping the comment and the header. Only the first page is searched,
        // so a reply outside it is not found.
        for (int i = 2; i < rows.size(); i++) {
            // Compares numerically: a reply id of "42" matches a target of 42.
            if (rows.get(i) instanceof CommunityPost && StringParser.toInt(((CommunityPost) rows.get(i)).getId()) == targetReplyId) {
                recyclerView.scrollToPosition(i);
                break;
            }
        }
        // Cleared even when no row matched, so the jump is tried only once.
        targetReplyId = 0;
    }

    private void onNextPage(LiveDataResult<TopicCommentList> result) {
        if (result == null || !result.isSuccessed()) {
            // Error code Integer.MAX_VALUE ends paging quietly; any other failure shows the retry
            // footer.
            if (result != null && result.getErrorCode() == Integer.MAX_VALUE) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreFail();
            }
            return;
        }
        TopicComment son = result.getData() == null ? null : result.getData().getSon();
        if (son != null && son.getList() != null && !son.getList().isEmpty()) {
            // Appends to the end; an empty page adds nothing.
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
        // The header row is not a CommunityPost, so tapping it leaves the reply target as it was.
        if (item instanceof CommunityPost) {
            // 点这条评论回复它，点某条回复则回复那一条
            setReplyTarget(position == 0 ? null : (CommunityPost) item);
        }
    }

    private void setReplyTarget(CommunityPost target) {
        replyTarget = target;
        commentEdit.setHint(target == null ? "说点什么…" : "回复 " + target.getNickname() + "：");
        commentEdit.requestFocus();
    }

    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Type 5 reloads, 6 opens the author's profile, 3 likes, and 8 opens the block popup.
        int type = adapter.getChildClickType(view);
        if (type == 5) {
            // 排序已在适配器里切换，按新顺序从第一页重新加载
            reload();
            return;
        }
        Object item = adapter.getItem(position);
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
        // A comment already liked sends no request, so a tap never removes a like.
        if (post.isLike()) {
            return;
        }
        communityApi.likePost(post.getId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                // Updates the row in place. The header layout count is added because
                // notifyItemChanged uses raw adapter positions.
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
        // Nothing is sent before the comment has loaded or while a reply is in flight.
        if (mainComment == null || sending) {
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
        reply.circleId = StringParser.toLong(mainComment.circleId);
        // Replies go to the tapped reply when there is one, otherwise to this comment.
        reply.replyId = StringParser.toInt(replyTarget == null ? mainComment.getId() : replyTarget.getId());
        reply.content = content;
        // Both callbacks clear this flag, so a failure still allows another attempt.
        sending = true;
        showDialogLoading();
        communityApi.publishPost(reply, null, new LifecycleCallback<CommunityPost>(this) {
            @Override
            public void onSuccess(CommunityPost post) {
                sending = false;
                hideDialogLoading();
                // On success the input and target are reset and the list reloads from page one.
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

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_send) {
            sendReply();
        }
    }
}
