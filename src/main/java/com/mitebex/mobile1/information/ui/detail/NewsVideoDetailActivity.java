/*
 * Plays one video article and shows its title and preview text, on a screen built in code. The
 * article id and an optional resume offset come from the Intent. initVM passes the id to
 * NewsVideoDetailVM, initData requests the detail, and onDetail fills in the texts and starts
 * playback. Playback is paused in onPause and the player is released in onDestroy.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.information.data.ArticleBean;
import com.mitebex.mobile1.information.data.ArticleDetailBean;

/**
 * 视频资讯详情：按 NEWS_ID 加载（NewsVideoDetailVM），上方播放视频（列表传来的 CurrentPosition 处接着播），
 * 下方标题与简介。
 */
@Route(path = "/INFORMATION/InformationDetailActivity")
public class NewsVideoDetailActivity extends BaseActivity {

    private NewsVideoDetailVM viewModel;
    private String newsId;
    private long startPosition;
    private DKVideoView videoView;
    private TextView tvTitle;
    private TextView tvContent;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        videoView = new DKVideoView(this);
        // Sizes the player at 16:9 from the screen width. For example, a 1080 px wide screen gives
        // 1080 * 9 / 16 = 607 px after integer division.
        int height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        root.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tvTitle = new TextView(this);
        tvTitle.setTextSize(17);
        root.addView(tvTitle);
        tvContent = new TextView(this);
        root.addView(tvContent);
        return root;
    }

    @Override
    protected void getIntentData() {
        newsId = getIntent().getStringExtra("NEWS_ID");
        // The offset to resume from, read as a long. It is 0 when the caller sends none.
        startPosition = getIntent().getLongExtra("CurrentPosition", 0);
    }

    @Override
    protected void initVM() {
        viewModel = new ViewModelProvider(this).get(NewsVideoDetailVM.class);
        viewModel.setArticleId(newsId);
    }

    @Override
    protected void observeEvent() {
        viewModel.detailLiveData.observe(this, this::onDetail);
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(newsId)) {
            // The title view doubles as the error line, since this screen has no separate status
            // view.
            tvTitle.setText("资讯不存在");
            return;
        }
        viewModel.loadDetail();
    }

    private void onDetail(LiveDataResult<ArticleDetailBean> result) {
        if (result == null || !result.isSuccessed() || result.getData() == null || result.getData().getNews() == null) {
            tvTitle.setText(result == null || TextUtils.isEmpty(result.getErrorMsg()) ? "资讯加载失败" : result.getErrorMsg());
            return;
        }
        ArticleBean news = result.getData().getNews();
        tvTitle.setText(news.getTitle());
        tvContent.setText(news.getPreview());
        // Without a play URL the texts are still shown, but the player is never started.
        if (!TextUtils.isEmpty(news.getPlayUrl())) {
            videoView.setUrl(news.getPlayUrl());
            // A zero or negative offset plays from the start.
            if (startPosition > 0) {
                videoView.skipPositionWhenPlay(startPosition);
            }
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses on every onPause, so playback stops when the screen is left or covered. Nothing
        // in this class resumes it afterwards.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        videoView.release();
        super.onDestroy();
    }
}
