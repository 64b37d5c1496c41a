/*
 * Shows one text article and its comments on a screen built entirely in code. initVM hands the
 * article id to NewsTextDetailVM, and observeEvent subscribes to its article LiveData and to
 * CommentVM's list, count and publish results. initData then starts both loads, and the results
 * arrive in onDetail and onComments. Posting a comment goes through CommentVM, and on success the
 * comments are reloaded from the first page, so the new comment appears through that reload rather
 * than being inserted locally.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.data.ArticleDetailBean;
import com.mitebex.mobile1.information.ui.home.bean.CommentBean;
import com.mitebex.mobile1.information.ui.home.bean.PublishCommentResBean;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.home.vm.CommentVM;

import java.util.List;

/**
 * 图文资讯详情：按 NEWS_ID 加载文章（NewsTextDetailVM），正文以拼好的 HTML 显示在 WebView 里；
 * 下方是文章的评论（CommentVM），登录后可在底部输入框发表评论。
 */
@Route(path = "/INFORMATION/NewsTextDetailActivity")
public class NewsTextDetailActivity extends BaseActivity {

    private NewsTextDetailVM viewModel;
    private String newsId;
    private TextView tvState;
    private WebView webView;
    private CommentVM commentVM;
    private TextView tvCommentTitle;
    private LinearLayout commentList;
    private EditText etComment;

    @Override
    public int getLayoutId() {
        // There is no layout resource; the screen comes from viewBindRootView.
        return 0;
    }

    @Override
    public View viewBindRootView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvState = new TextView(this);
        root.addView(tvState);
        webView = new WebView(this);
        // Zero height with weight 1 lets the WebView take whatever vertical space the status line,
        // comment section and input bar leave over.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        tvCommentTitle = new TextView(this);
        root.addView(tvCommentTitle);
        commentList = new LinearLayout(this);
        commentList.setOrientation(LinearLayout.VERTICAL);
        root.addView(commentList);
        LinearLayout inputBar = new LinearLayout(this);
        etComment = new EditText(this);
        etComment.setHint("写评论…");
        // Uses the same weight trick horizontally: the input stretches, and the send label keeps
        // its natural width.
        inputBar.addView(etComment, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView tvSend = new TextView(this);
        tvSend.setText("发送");
        tvSend.setOnClickListener(v -> sendComment());
        inputBar.addView(tvSend);
        root.addView(inputBar);
        return root;
    }

    @Override
    protected void getIntentData() {
        newsId = getIntent().getStringExtra("NEWS_ID");
    }

    @Override
    protected void initVM() {
        viewModel = new ViewModelProvider(this).get(NewsTextDetailVM.class);
        // Relies on newsId already having been read by getIntentData. An empty id is still passed
        // here and is caught in initData.
        viewModel.setArticleId(newsId);
        commentVM = new ViewModelProvider(this).get(CommentVM.class);
    }

    @Override
    protected void observeEvent() {
        viewModel.articleDetail.observe(this, this::onDetail);
        commentVM.commentList.observe(this, this::onComments);
        commentVM.totalCount.observe(this, count -> {
            // The title changes only on a successful, non-null count; a failure leaves the
            // previous text.
            if (count != null && count.isSuccessed() && count.getData() != null) {
                tvCommentTitle.setText("评论(" + count.getData() + ")");
            }
        });
        commentVM.publishResult.observe(this, this::onCommentPublished);
    }

    @Override
    protected void initData() {
        // Without an id, neither the article nor the comments are requested.
        if (TextUtils.isEmpty(newsId)) {
            tvState.setText("资讯不存在");
            return;
        }
        tvState.setText("加载中…");
        viewModel.loadArticleDetail();
        loadComments();
    }

    private void loadComments() {
        // Paging is reset first so the request is for the first page, whose result replaces the
        // rows already shown.
        commentVM.resetPaging();
        commentVM.loadComments(newsId, "", null, false);
    }

    private void onComments(LiveDataResult<List<CommentBean.ListBean>> result) {
        // A failed result leaves the list untouched, except for the Integer.MIN_VALUE code, which
        // empties the list and shows a count of 0.
        if (result == null || !result.isSuccessed()) {
            if (result != null && result.getErrorCode() == Integer.MIN_VALUE) {
                // 第一页为空
                commentList.removeAllViews();
                tvCommentTitle.setText("评论(0)");
            }
            return;
        }
        // -2147483647 is Integer.MIN_VALUE + 1. Any other successful code appends its rows below
        // the existing ones.
        if (result.getErrorCode() == -2147483647) {
            // 第一页：替换已显示的评论
            commentList.removeAllViews();
        }
        if (result.getData() == null) {
            return;
        }
        for (CommentBean.ListBean comment : result.getData()) {
            TextView row = new TextView(this);
            // Each row is plain text: the nickname and the content joined by a full-width colon.
            row.setText(comment.getNickName() + "：" + comment.getContent());
            commentList.addView(row);
        }
    }

    private void sendComment() {
        // Logged-out users are sent to login, and their text stays in the box.
        if (!LoginManager.isLoggedIn()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        String content = etComment.getText().toString().trim();
        // Input that is only whitespace is trimmed to empty and silently dropped.
        if (content.isEmpty()) {
            return;
        }
        commentVM.publishComment(newsId, "", "", content);
    }

    private void onCommentPublished(LiveDataResult<PublishCommentResBean> result) {
        if (result == null) {
            return;
        }
        // On success the box is cleared and the comments are reloaded from page one. On failure
        // the server message is shown as a toast and the typed text is kept.
        if (result.isSuccessed()) {
            etComment.setText("");
            loadComments();
        } else {
            showToastMsgShort(result.getErrorMsg());
        }
    }

    private void onDetail(LiveDataResult<ArticleDetailBean> result) {
        if (result == null || !result.isSuccessed() || result.getData() == null || result.getData().getNews() == null) {
            // Shows the server's error message when there is one, otherwise a generic failure
            // text. The status line stays visible in both cases.
            tvState.setText(result == null || TextUtils.isEmpty(result.getErrorMsg()) ? "资讯加载失败" : result.getErrorMsg());
            return;
        }
        tvState.setVisibility(View.GONE);
        ArticleDetailBean detail = result.getData();
        // Prefers the pre-built HTML and falls back to the article's raw content. If both are
        // null, an empty page is loaded.
        String html = detail.getHtmlParseData();
        if (TextUtils.isEmpty(html)) {
            html = detail.getNews().getContent();
        }
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // The null check covers teardown before viewBindRootView created the WebView. It is
        // destroyed before the base class's onDestroy.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
