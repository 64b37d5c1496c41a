/*
 * Article publishing page. The base class handles the title, tags, category and the five-character
 * title rule, then calls publish here. publish checks the body, adds mediaType 0 to the shared
 * params and sends them through InfoHttpApi.publishNews; on success it signals the author mission
 * list and closes.
 */
package com.mitebex.mobile1.information.ui.home.view;

import android.text.TextUtils;
import android.widget.EditText;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.http.InfoHttpApi;

import java.util.Map;

/**
 * 发文章：标题与正文（可加标签、分类），通过资讯接口发布，成功后提示并关闭。
 * 由发布弹窗与作者任务按类名打开。
 */
public class PublishArticleActivity extends PublishBaseActivity {

    private EditText contentInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_article;
    }

    @Override
    protected void initView() {
        contentInput = findView(R.id.et_publish_article_content);
        // Tapping the body hides the emoji panel so the soft keyboard can be used.
        contentInput.setOnClickListener(v -> onInputClicked());
    }

    @Override
    public EditText getInputView() {
        return contentInput;
    }

    @Override
    protected void publish() {
        // A body of only whitespace counts as empty. The title has already passed the base class
        // check by this point.
        if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
            showToastMsgShort(getString(R.string.community_new_empty));
            return;
        }
        Map<String, Object> params = getPublishParams();
        params.put("mediaType", 0);
        // The loading dialog stays until one of the callbacks hides it. LifecycleCallback ties the
        // callback to this activity.
        showDialogLoading();
        new InfoHttpApi().publishNews(params, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                showToastMsgShort(getString(R.string.t_g));
                // Posts true so observers of the author mission list reload, before this page
                // closes.
                LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).post(true);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                // Falls back to a local message when the server sends none.
                showToastMsgShort(TextUtils.isEmpty(msg) ? getString(R.string.publish_failed) : msg);
            }
        });
    }
}
