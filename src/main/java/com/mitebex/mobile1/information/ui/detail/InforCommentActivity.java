/*
 * Shows a news comment and its replies through InfoCommentVM, which publishes the first page and
 * each later page on the same sonCommentsLiveData. The loadingMore flag is how onSonComments tells
 * the two apart. First-page rows are the comment, a type 6 header carrying the sort choice and
 * count, the replies, and a type 5 trailing row; later pages are inserted just before that
 * trailing row. Replies are sent through CommentVM.publishComment and come back on publishResult.
 * Like results come back through the "KEY_COMMIT_LIKE" event bus channel rather than through a
 * callback.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.view.NewsCommentBlockProvider;
import com.mitebex.mobile1.information.data.CommitBean;
import com.mitebex.mobile1.information.data.CommitBeanList;
import com.mitebex.mobile1.information.data.RootBean;
import com.mitebex.mobile1.information.data.SonCommentList;
import com.mitebex.mobile1.information.ui.home.bean.PublishCommentResBean;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.home.vm.CommentVM;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯评论详情（消息页的“资讯评论”进入）：第一行是这条评论，第二行是“n条评论”与按热度/时间切换，
 * 下面是分页加载的回复（InfoCommentVM）。COMMENT_ID 是这条评论，MAIN_COMMENT_ID 是要定位的那条回复；
 * 登录后可在底部输入框回复这条评论，点某条回复则改为回复那一条（CommentVM.publishComment）。
 */
@Route(path = "/INFORMATION/InforCommentActivity")
public class InforCommentActivity extends BaseActivity {

    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private EditText commentEdit;
    private InforCommentQuickAdapter adapter;
    /** 回复上的“屏蔽”：弹出屏蔽理由，选中后提交 */
    private NewsCommentBlockProvider blockProvider;

    /**
     * Loads the comment and its replies page by page and sends likes.
     */
    private InfoCommentVM viewModel;
    /**
     * A separate view model used only to publish replies.
     */
    private CommentVM commentVM;

    private int commentId;
    private int targetReplyId;
    /**
     * Passed unchanged to publishComment, so replies are filed under this news item.
     */
    private String newsId;
    /** 第一页显示的这条评论 */
    private CommitBean mainComment;
    /** 当前回复的对象，null 表示回复这条评论 */
    private CommitBean replyTarget;
    /**
     * True only between loadMore and the next result, so that result is handled as an appended
     * page.
     */
    private boolean loadingMore;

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
        // Missing int extras fall back to 0, and a missing news id is null.
        commentId = getIntent().getIntExtra("COMMENT_ID", 0);
        targetReplyId = getIntent().getIntExtra("MAIN_COMMENT_ID", 0);
        newsId = getIntent().getStringExtra("NEWS_ID");
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeView);
        recyclerView = findView(R.id.recyclerView);
        commentEdit = findView(R.id.et_comment);
        ((TextView) findView(R.id.tv_title)).setText("评论详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InforCommentQuickAdapter(new ArrayList<MultiItemEntity>(), this);
        blockProvider = new NewsCommentBlockProvider(this, this, 2);
        // 直接回复这条评论的回复不再引用它
        adapter.setReplyParentId(commentId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(InfoCommentVM.class);
        viewModel.setParentCommentId(commentId);
        // The target reply id is also given to the view model before the first load.
        viewModel.setReplyId(targetReplyId);
        commentVM = getViewModel(CommentVM.class);
    }

    @Override
    protected void bindEvent() {
        bindClick(findView(R.id.tv_back), findView(R.id.tv_send));
        setPageErrorRetryListener(v -> reload());
        // Load-more goes through this activity first, so loadMore can set the paging flag before
        // the request.
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnElementClickListener(this::onElementClick);
    }

    @Override
    protected void observeEvent() {
        viewModel.sonCommentsLiveData.observe(this, this::onSonComments);
        commentVM.publishResult.observe(this, this::onReplyPublished);
        // The like result arrives as the liked comment's id, published on this event bus channel.
        LiveEventBus.get("KEY_COMMIT_LIKE", String.class).observe(this, this::onLiked);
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
        if (mainComment == null) {
            showPageLoading();
        }
        // Reset so that the result of a reload is never mistaken for an appended page.
        loadingMore = false;
        // InfoCommentVM 把这个标记当作“按热度”传给接口
        viewModel.setCanLoadMore(adapter.isSortByHot());
        viewModel.loadSonComments();
    }

    private void loadMore() {
        // With no next page, paging ends without a request.
        if (!viewModel.hasNextPage()) {
            adapter.loadMoreEnd();
            return;
        }
        loadingMore = true;
        viewModel.loadMoreSonComments();
    }

    private void onSonComments(LiveDataResult<SonCommentList> result) {
        hidePageLoading();
        // Takes a copy and clears the flag first, so the flag is clear after every outcome,
        // including failure.
        boolean more = loadingMore;
        loadingMore = false;
        if (result == null || !result.isSuccessed() || result.getData() == null) {
            String msg = result == null ? null : result.getErrorMsg();
            // A failed page shows the retry footer. A failed first load fills the page only if the
            // comment has never been shown; otherwise a toast appears.
            if (more) {
                adapter.loadMoreFail();
            } else if (mainComment == null) {
                showPageError(msg);
            } else {
                ToastUtils.show(TextUtils.isEmpty(msg) ? "加载失败" : msg);
            }
            return;
        }
        CommitBeanList son = result.getData().getSonComments();
        // A missing page or list is treated as no replies.
        List<CommitBean> replies = son == null || son.getList() == null ? new ArrayList<>() : son.getList();
        if (more) {
            // 新的一页插在尾行之前
            int at = adapter.getData().size() - 1;
            for (CommitBean reply : replies) {
                adapter.addData(at++, reply);
            }
            finishLoadMore();
            return;
        }
        // A successful first page without a parent is treated as a comment that does not exist.
        if (result.getData().getParent() == null) {
            showPageEmpty("评论不存在");
            return;
        }
        mainComment = result.getData().getParent();
        // The larger of the view model's total and the replies received: a total of 0 with 3
        // replies shows 3.
        int count = Math.max(viewModel.getTotalCount(), replies.size());
        List<MultiItemEntity> rows = new ArrayList<>();
        rows.add(mainComment);
        // Header of type 6, with 0 when sorting by hot and 1 otherwise, plus the count computed
        // above.
        rows.add(new RootBean(6, adapter.isSortByHot() ? 0 : 1, count));
        rows.addAll(replies);
        // Trailing row of type 5, with 0 when there are no replies and 1 otherwise.
        rows.add(new RootBean(5, replies.isEmpty() ? 0 : 1));
        // Replaces every row, so pages loaded earlier are dropped on each reload.
        adapter.setNewData(rows);
        finishLoadMore();
        scrollToTarget(rows);
    }

    /** 从消息进入时滚到那条回复 */
    private void scrollToTarget(List<MultiItemEntity> rows) {
        if (targetReplyId <= 0) {
            return;
        }
        // Starts at index 2 and searches only the rows of the first page.
        for (int i = 2; i < rows.size(); i++) {
            if (rows.get(i) instanceof CommitBean && StringParser.toInt(((CommitBean) rows.get(i)).getId()) == targetReplyId) {
                recyclerView.scrollToPosition(i);
                break;
            }
        }
        // Cleared even without a match, so the jump is tried only once.
        targetReplyId = 0;
    }

    private void finishLoadMore() {
        if (viewModel.hasNextPage()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Header and trailing rows are not CommitBean, so tapping them leaves the reply target as
        // it was.
        if (item instanceof CommitBean) {
            // 点这条评论回复它，点某条回复则回复那一条
            setReplyTarget(position == 0 ? null : (CommitBean) item);
        }
    }

    private void setReplyTarget(CommitBean target) {
        replyTarget = target;
        commentEdit.setHint(target == null ? "说点什么…" : "回复 " + target.getNickName() + "：");
        commentEdit.requestFocus();
    }

    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Type 5 reloads, 6 opens the author's profile, 3 likes, and 8 opens the block popup.
        int type = adapter.resolveClickType(view);
        if (type == 5) {
            // 排序已在适配器里切换，按新顺序从第一页重新加载
            reload();
            return;
        }
        Object item = adapter.getItem(position);
        if (!(item instanceof CommitBean)) {
            return;
        }
        CommitBean comment = (CommitBean) item;
        if (type == 6) {
            InformationPersonalActivityNew.start(this, comment.getUserId(), InformationPersonalActivityNew.TYPE_INFO);
        } else if (type == 3) {
            if (!LoginManager.isLoggedIn()) {
                NavigateToDetailUtil.toLogin(this);
            } else if (!comment.isLike()) {
                viewModel.likeComment(StringParser.toInt(comment.getId()));
            }
        } else if (type == 8) {
            blockProvider.showReportPopup(null, null, view, comment.getId());
        }
    }

    /** 点赞成功（InfoCommentVM 发出被赞的评论 id） */
    private void onLiked(String likedId) {
        // Matches ids as strings and updates every row with that id. Only a bound view holder is
        // redrawn; off-screen rows show the new data when they are bound again.
        List<MultiItemEntity> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof CommitBean && TextUtils.equals(((CommitBean) rows.get(i)).getId(), likedId)) {
                CommitBean comment = (CommitBean) rows.get(i);
                comment.setLike(true);
                comment.setLikeCount(comment.getLikeCount() + 1);
                // The header layout count is added because the view-holder lookup uses raw adapter
                // positions.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
                if (holder instanceof BaseViewHolder) {
                    adapter.updateLike(comment, (BaseViewHolder) holder);
                }
            }
        }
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
        // Nothing is sent before the comment has loaded.
        if (mainComment == null) {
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
        // The reply goes to the tapped reply if one is set, otherwise to the main comment.
        String parentId = replyTarget == null ? mainComment.getId() : replyTarget.getId();
        // The result comes back asynchronously through publishResult and is handled in
        // onReplyPublished.
        commentVM.publishComment(newsId, parentId, "", content);
    }

    private void onReplyPublished(LiveDataResult<PublishCommentResBean> result) {
        // A null result is ignored, leaving the input and the reply target as they were.
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            // On success the input and target are cleared and the list reloads from page one, so
            // the new reply is shown in the server's order.
            commentEdit.setText("");
            setReplyTarget(null);
            reload();
        } else {
            ToastUtils.show(TextUtils.isEmpty(result.getErrorMsg()) ? "回复失败" : result.getErrorMsg());
        }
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
