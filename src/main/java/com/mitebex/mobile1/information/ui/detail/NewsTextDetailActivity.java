package com.mitebex.mobile1.information.ui.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.information.data.ArticleDetailBean;

/**
 * 图文资讯详情：按 NEWS_ID 加载文章（NewsTextDetailVM），正文以拼好的 HTML 显示在 WebView 里。
 */
@Route(path = "/INFORMATION/NewsTextDetailActivity")
public class NewsTextDetailActivity extends BaseActivity {

    private NewsTextDetailVM viewModel;
    private String newsId;
    private TextView tvState;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvState = new TextView(this);
        root.addView(tvState);
        webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    protected void getIntentData() {
        newsId = getIntent().getStringExtra("NEWS_ID");
    }

    @Override
    protected void initVM() {
        viewModel = new ViewModelProvider(this).get(NewsTextDetailVM.class);
        viewModel.setArticleId(newsId);
    }

    @Override
    protected void observeEvent() {
        viewModel.articleDetail.observe(this, this::onDetail);
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(newsId)) {
            tvState.setText("资讯不存在");
            return;
        }
        tvState.setText("加载中…");
        viewModel.loadArticleDetail();
    }

    private void onDetail(LiveDataResult<ArticleDetailBean> result) {
        if (result == null || !result.isSuccessed() || result.getData() == null || result.getData().getNews() == null) {
            tvState.setText(result == null || TextUtils.isEmpty(result.getErrorMsg()) ? "资讯加载失败" : result.getErrorMsg());
            return;
        }
        tvState.setVisibility(View.GONE);
        ArticleDetailBean detail = result.getData();
        String html = detail.getHtmlParseData();
        if (TextUtils.isEmpty(html)) {
            html = detail.getNews().getContent();
        }
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
