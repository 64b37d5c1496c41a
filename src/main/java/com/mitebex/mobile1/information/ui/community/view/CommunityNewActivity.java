/*
 * Lets the user compose a post in an input box, with picked media held in the view model's adapter
 * and shown as a three-column grid. initView reads the view model's adapter, so it depends on
 * initVM having run first. initData then either restores a draft saved through SpUtil or clears
 * the adapter. The publish button tracks the view model's hasEditedContent after every text
 * change. Publishing needs a logged-in user and non-blank text. Back presses, camera and video
 * results, and permission grants are all handed to the view model.
 */
package com.mitebex.mobile1.information.ui.community.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.data.bean.Vote;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.CommunityNewVM;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;

import java.util.List;

/**
 * 发帖：输入正文，可加图片或一段视频，发到所选圈子。退出时可存草稿，下次进入时恢复。
 */
@Route(path = "/INFORMATION/CommunityNewActivity")
public class CommunityNewActivity extends BaseActivity {

    /**
     * Intent extra keys that start writes and getIntentData reads, so both sides must use the same
     * strings.
     */
    private static final String KEY_CIRCLE_ID = "circleId";
    private static final String KEY_CIRCLE_NAME = "circleName";
    private static final String KEY_CIRCLE_ICON = "circleIcon";

    private EditText inputView;
    private TextView publishView;
    private TextView circleView;
    private RecyclerView mediaView;

    private CommunityNewVM viewModel;
    /**
     * Stays 0 when the screen was opened without a circle, and that 0 is passed straight to
     * submit.
     */
    private long circleId;
    private String circleName;

    /**
     * Opens the composer with circle id 0 and a null name and icon, so the circle label is hidden.
     */
    public static void start(Context context) {
        start(context, 0, null, null);
    }

    /**
     * 从圈子页进入时带上圈子，帖子发到该圈子。
     */
    public static void start(Context context, long circleId, String circleName, String circleIcon) {
        // A null context is ignored silently and no screen is opened.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CommunityNewActivity.class);
        intent.putExtra(KEY_CIRCLE_ID, circleId);
        intent.putExtra(KEY_CIRCLE_NAME, circleName);
        intent.putExtra(KEY_CIRCLE_ICON, circleIcon);
        // Android refuses to start an activity from a non-Activity context, such as the
        // application context, unless the new-task flag is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_new;
    }

    @Override
    protected void getIntentData() {
        // A missing extra falls back to 0, which matches the no-circle overload.
        circleId = getIntent().getLongExtra(KEY_CIRCLE_ID, 0);
        circleName = getIntent().getStringExtra(KEY_CIRCLE_NAME);
    }

    @Override
    protected void initView() {
        inputView = findViewById(R.id.et_input_text);
        publishView = findViewById(R.id.tv_publish);
        circleView = findViewById(R.id.tv_circle_name);
        mediaView = findViewById(R.id.rv_media);
        mediaView.setLayoutManager(new GridLayoutManager(this, 3));
        // Uses the adapter owned by the view model, so the media list survives in the view model
        // rather than in this view.
        mediaView.setAdapter(viewModel.getAdapter());
        // A null or empty name hides the label entirely instead of showing a blank row.
        circleView.setText(TextUtils.isEmpty(circleName) ? "" : circleName);
        circleView.setVisibility(TextUtils.isEmpty(circleName) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CommunityNewVM.class);
        viewModel.init(this);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        publishView.setOnClickListener(v -> onPublishClick());
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the publish button on every edit, including the setText call made
                // while a draft is restored.
                refreshPublishState();
            }
        });
    }

    @Override
    protected void initData() {
        // 有草稿时恢复正文与所选媒体
        if (SpUtil.getBoolean("draftBoxHasData")) {
            // The draft is stored under separate SpUtil keys: the text, a JSON array of media
            // paths, and a video flag.
            inputView.setText(SpUtil.getString("communityInputTextContent"));
            List<String> paths = null;
            // Malformed or missing JSON is caught, so paths stays null and restoreDraft receives
            // null together with the saved video flag.
            try {
                paths = new Gson().fromJson(SpUtil.getString("communityImageVideoItemsJson"),
                        new TypeToken<List<String>>() {
                        }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewModel.restoreDraft(paths, SpUtil.getBoolean("isVideo"));
        } else {
            // With no draft, the adapter is reset so that no media from an earlier session is
            // shown.
            viewModel.clearAdapter();
        }
        // Runs again after restoreDraft, because the setText call above triggered the watcher
        // before the restored media were in the adapter.
        refreshPublishState();
    }

    private void onPublishClick() {
        // A user who is not logged in is sent to login, and nothing is submitted.
        if (LoginManager.getUserInfo() == null) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        // Text is required here whatever media is selected; for example, "   " trims to empty and
        // shows the empty toast.
        String content = getInputText().trim();
        if (TextUtils.isEmpty(content)) {
            showToastMsgShort(getString(R.string.community_new_empty));
            return;
        }
        // Submits the trimmed text together with circleId, which is 0 when no circle was given.
        viewModel.submit(circleId, false, content, inputView, this);
    }

    public String getInputText() {
        return inputView.getText().toString();
    }

    /**
     * 本页不编辑投票，发帖不带投票。
     */
    public Vote getVote() {
        // Always null, so any caller that reads the vote from this screen gets no vote.
        return null;
    }

    /**
     * 所选媒体变了：有媒体或添加按钮时显示媒体格子。
     */
    public void refreshMediaState() {
        // The grid is shown only when the adapter reports at least one item; zero items hides it.
        mediaView.setVisibility(viewModel.getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 有正文或媒体时才能发布。
     */
    public void refreshPublishState() {
        publishView.setEnabled(viewModel.hasEditedContent());
    }

    @Override
    public void onBackPressed() {
        // Unsaved content routes Back to the view model's exit dialog, so the screen closes only
        // when nothing has been edited.
        if (viewModel.hasEditedContent()) {
            viewModel.showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 291 adds the view model's capture file as an image, but only if that file was set.
        if (requestCode == 291 && viewModel.getCaptureImageFile() != null) {
            viewModel.addCapturedImage(viewModel.getCaptureImageFile().getAbsolutePath());
        } else if (requestCode == 18 && data != null) {
            Uri uri = data.getData();
            // Code 18 resolves the returned URI to a file path; a missing URI is passed on as a
            // null path.
            viewModel.addCapturedVideo(uri == null ? null : com.zhihu.matisse.internal.utils.PathUtils.getPath(this, uri));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, forwards nothing.
        if (grantResults.length == 0) {
            return;
        }
        // A single denied permission stops here, so the view model continues only when every
        // permission in the request was granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        viewModel.requestPermissionsThen(requestCode);
    }
}
