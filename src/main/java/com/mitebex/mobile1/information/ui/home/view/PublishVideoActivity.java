/*
 * Runs the screen for publishing a video post with a title, content text, one video, tags and a
 * category, and hands uploads, drafts and submission to PublishVideoVM. bindEvent wires observers
 * so the view model drives the screen. A picked video arrives through the selected-video stream
 * and is played, and publish hands every field to the view model. A finished video upload opens
 * the category picker, and choosing a category submits the post, whose result closes the screen.
 * Drafts are saved on pause and on a confirmed exit and restored in initView, while draftDiscarded
 * stops a save after the user chose to discard.
 */
package com.mitebex.mobile1.information.ui.home.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.mitebex.mobile1.baselib.widget.chat.EmojiLayout;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.presenter.PlayPresenter;
import com.mitebex.mobile1.information.ui.dialog.StringSelectDialog;
import com.mitebex.mobile1.information.ui.home.bean.FileVideoUriPathBean;
import com.mitebex.mobile1.information.ui.home.bean.IndexLableLetterBean;
import com.mitebex.mobile1.information.ui.home.bean.InfoPublishCategoryBean;
import com.mitebex.mobile1.information.ui.home.bean.InfoUpVideoFileBean;
import com.mitebex.mobile1.information.ui.home.bean.PublishVideoDataBean;
import com.mitebex.mobile1.information.ui.home.bean.VideoUpBean;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.information.ui.home.vm.PublishVideoVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布视频
 */
@Route(path = "/INFORMATION/PublishVideoActivity")
public class PublishVideoActivity extends PublishBaseActivity {
    /**
     * Set by video selection or a restored draft and reset to "" by the close button. Draft
     * saving, the exit check and publish all read these values.
     */
    private String videoUri, videoPath;
    private ImageView closeButton;

    private DKVideoView videoView;
    private StringSelectDialog categoryDialog;
    private PlayPresenter playPresenter;
    private PublishVideoVM viewModel;
    private EditText contentInput;
    private CardView videoCard;
    /**
     * Set only when the user discards in the exit dialog, so the onPause that follows finish()
     * does not save the draft again.
     */
    private boolean draftDiscarded;

    @Override
    public int getLayoutId() {
        return R.layout.n_r;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(PublishVideoVM.class);
        viewModel.setOwner(this);
        playPresenter = new PlayPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying request code 5091 reach the view model; other results are left to
        // the base class.
        if (requestCode == 5091) {
            viewModel.handleActivityResult(resultCode, data);
        }
    }

    /**
     * Only true shows the dialog. Hiding it is left to onSubmitResult and to a failed file upload.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading)
            showDialogLoading();
    }

    /**
     * Null is ignored. A valid selection replaces the stored video, starts playback and moves
     * focus to the content field.
     */
    private void onVideoSelected(FileVideoUriPathBean fileVideoUriPathBean) {
        if (fileVideoUriPathBean == null) return;
        videoPath = fileVideoUriPathBean.getPath();
        videoUri = fileVideoUriPathBean.getUri();
        playVideo(videoUri, videoPath);
        focusInput(contentInput);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playPresenter != null) {
            playPresenter.pause();
        }
        // Any pause before publishing, unless the draft was discarded, saves a draft, provided at
        // least one of title, content, video, tags or category is present. An untouched form saves nothing.
        if (!viewModel.isPublished() && !draftDiscarded) {
            String content = contentInput.getText().toString().trim();
            String title = getTitleText();
            ArrayList<IndexLableLetterBean> arrayList = getSelectedTags();
            InfoPublishCategoryBean infoPublishCategoryBean = getSelectedCategory();
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content) ||
                    viewModel.hasVideo(videoPath, videoUri)
                    || arrayList != null && arrayList.size() != 0 || infoPublishCategoryBean != null)
                viewModel.saveDraft(title, content,
                        videoPath, videoUri, arrayList, infoPublishCategoryBean);
        }
    }

    /**
     * An emoji goes into the title only when the title has focus. Otherwise it goes into the
     * content field at its cursor, whether or not that field has focus.
     */
    private void insertEmoji(EditText input, String unicode) {
        if (!input.hasFocus()) {
            int index = contentInput.getSelectionStart();
            Editable editable = contentInput.getEditableText();
            if (editable != null) {
                editable.insert(index, unicode);
            }
        } else {
            int index = input.getSelectionStart();
            Editable editable = input.getEditableText();
            if (editable != null) {
                editable.insert(index, unicode);
            }
        }
    }

    private void playVideo(String uri, String path) {
        // Needs a non-empty path and a non-null uri; otherwise the card and the stored fields stay
        // as they are. For example, a draft without a video shows nothing.
        if (!TextUtils.isEmpty(path) && uri != null) {
            setVideoVisible(true);
            if (playPresenter != null) {
                playPresenter.setVideo(path, uri, "");
            }
            // Stored here so that a video from a restored draft is also kept for saving and
            // publishing.
            videoUri = uri;
            videoPath = path;
        }
    }

    private void observeSubmitResult() {
        viewModel.getSubmitResult().observe(this, this::onSubmitResult);
    }

    /**
     * Upload state only raises the uploading flag. Video and file results go to the two handlers
     * further down.
     */
    private void observeUploadState() {
        viewModel.uploadingState.observe(this, this::onUploadingChanged);
        viewModel.getVideoUpResult().observe(this, this::onVideoUploaded);
        viewModel.getUploadFileResult().observe(this, this::onUploadFileUpdated);
    }

    private void observeLoading() {
        viewModel.getLoadingState().observe(this, this::onLoadingChanged);
    }

    private void observeVideoSelection() {
        viewModel.getSelectedVideo().observe(this, this::onVideoSelected);
    }

    private void setupCloseButton() {
        closeButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Hides the card and clears uri and path, so later draft saves, the exit check and
                // publish read no video.
                setVideoVisible(false);
                videoUri = "";
                videoPath = "";
            }
        });
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onBackAction() {
        confirmExit();
    }

    /**
     * An entirely empty form finishes at once; otherwise a dialog asks what to do with the draft.
     * Confirming saves the draft and finishes, while cancelling clears it and sets draftDiscarded
     * before finishing.
     */
    private void confirmExit() {
        String content = contentInput.getText().toString().trim();
        String title = getTitleText();
        ArrayList<IndexLableLetterBean> arrayList = getSelectedTags();
        InfoPublishCategoryBean infoPublishCategoryBean = getSelectedCategory();
        // This test is the exact negation of the one in onPause, so both agree on what counts as
        // an empty form.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) &&
                !viewModel.hasVideo(videoPath, videoUri)
                && (arrayList == null || arrayList.size() == 0) && infoPublishCategoryBean == null) {
            finish();
        } else {
            CommonDialog dialog = new CommonDialog(this, "", getString(R.string.t_w));
            dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void sure() {
                    if (dialog != null) {
                        dialog.dismiss();
                        viewModel.saveDraft(title, content,
                                videoPath, videoUri, arrayList, infoPublishCategoryBean);
                        finish();
                    }
                }

                @Override
                public void cancel() {
                    if (dialog != null) {
                        dialog.dismiss();
                        viewModel.clearDraft();
                        // Must be set before finish(), because onPause runs while the activity
                        // finishes and would otherwise save the draft that was just cleared.
                        draftDiscarded = true;
                        finish();
                    }
                }
            });
            dialog.show();
            // The confirm label is replaced after the dialog has been shown.
            dialog.setSureText(getString(R.string.t_0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playPresenter != null)
            playPresenter.release();
    }

    @Override
    protected void bindEvent() {
        // setupTextWatchers and the click listener read contentInput, which initView assigns, so
        // initView must already have run.
        super.bindEvent();
        setupCloseButton();
        observeVideoSelection();
        observeLoading();
        observeUploadState();
        observeSubmitResult();
        setupTextWatchers();
        if (contentInput != null) {
            contentInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInputClicked();
                }
            });
        }
    }

    @Override
    protected void setupEmojiLayout(EmojiLayout emojiLayout) {
        // Delete acts on the title when it has focus and on the content field otherwise, which
        // matches how insertEmoji chooses.
        EditText titleInput = getTitleInput();
        emojiLayout.setOnEmojiDeleteClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!titleInput.hasFocus()) {
                            deleteEmoji(contentInput);
                        } else {
                            deleteEmoji(titleInput);
                        }
                    }
                });
        emojiLayout.setOnEmojiClickListener(unicode -> insertEmoji(titleInput, unicode));
    }


    @Override
    public void loadData() {
        viewModel.loadData(this);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden card takes no layout space.
     */
    private void setVideoVisible(boolean show) {
        if (show)
            videoCard.setVisibility(View.VISIBLE);
        else
            videoCard.setVisibility(View.GONE);
    }

    /**
     * Names and ids come from the same list and are read at the same position, so picking option i
     * uses the id of category i. The pick then submits the uploaded video's title, content, cover,
     * file, type and tags, with "" as the last argument.
     */
    private void showCategorySelect(final List<InfoPublishCategoryBean> list, VideoUpBean videoUpBean) {
        List<String> stringList = getCategoryNames(list);
        final List<String> idList = getCategoryIds(list);
        categoryDialog = new StringSelectDialog();
        categoryDialog.setOptions(stringList)
                .setTitle(getResources().getString(R.string.v_i))
                .setSelectListener(new StringSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String option, int position) {
                        viewModel.setCategoryId(idList.get(position));
                        viewModel.submitVideo(videoUpBean.getTitle(), videoUpBean.getContent(),
                                videoUpBean.getVideoFaceFile(), videoUpBean.getVideoFile(),
                                videoUpBean.getType(), videoUpBean.getParamTagsList(), "");
                    }
                });
        showCategoryDialog();
    }

    private void showCategoryDialog() {
        if (categoryDialog != null) {
            hideSoftInput();
            categoryDialog.showDialog(getSupportFragmentManager());
        }
    }

    private TextView tipView;
    private View rootView;

    /**
     * Sets the initial publish state from the current content, then adds watchers to the title and
     * the content. Publishing is enabled only when the content is non-empty, at most 5000
     * characters long, and isInputValid() holds.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupTextWatchers() {
        boolean isValid = isInputValid();
        String text = contentInput.getText().toString().trim();

        if (!TextUtils.isEmpty(text)) {
            int lenContent = text.length();
            updateWordCount(lenContent);

            // For example, 5000 trimmed characters can enable publishing, while 5001 disables it.
            boolean isLenOK = lenContent <= 5000;
            if (isValid && isLenOK) {
                setPublishEnabled(true);
            } else {
                setPublishEnabled(false);
            }
        } else {
            setPublishEnabled(false);
        }


        if (titleView != null) {
            titleView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The title tip is hidden once the title reaches 5 characters, and it is not
                    // shown again here.
                    if (s.toString().length() >= 5 && titleTipView.getVisibility() == View.VISIBLE) {
                        titleTipView.setVisibility(View.GONE);
                    }
                    // Counts the current content text, not the title being edited.
                    int currentCount = contentInput.getText().length();
                    updateWordCount(currentCount);

                    boolean isValid = isInputValid();

                    // The 5000 limit here is checked against the content text, while isInputValid
                    // covers the remaining rules.
                    String contentText = contentInput.getText().toString().trim();
                    boolean isLenOK = contentText.length() <= 5000;
                    if (!TextUtils.isEmpty(contentText) && isValid && isLenOK) {
                        setPublishEnabled(true);
                    } else {
                        setPublishEnabled(false);
                    }
                }
            });
        }
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Counts the raw length, spaces included, while the initial check and the title
                // watcher count trimmed text.
                int currentCount = str.length();
                updateWordCount(currentCount);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed text, so the result can differ from the title watcher's
                // trimmed check for text padded with spaces.
                boolean isLenOk = s.toString().length() <= 5000;
                boolean isValid = isInputValid();
                if (TextUtils.isEmpty(s.toString()) || !isLenOk || !isValid) {
                    setPublishEnabled(false);
                } else {
                    setPublishEnabled(true);
                }
            }
        });
    }

    /**
     * On success it clears the draft, posts true on "REFRESH_MISSION_AUTHOR_LIST" and finishes. On
     * failure it only shows a toast and leaves the form open for another try.
     */
    private void onSubmitResult(Boolean state) {
        hideDialogLoading();
        if (state) {
            ToastUtils.showToast(getString(R.string.t_g));
            viewModel.clearDraft();
            LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).post(true);
            finish();
        } else {
            ToastUtils.showToast(getString(R.string.y_0));
        }
    }

    /**
     * Only switches the uploading flag on; nothing in this class switches it off.
     */
    private void onUploadingChanged(Boolean isLoading) {
        if (isLoading) {
            setUploading(true);
        }
    }

    /**
     * Without a video result or with no categories loaded, no picker is shown and nothing is
     * submitted.
     */
    private void onVideoUploaded(VideoUpBean videoUpBean) {
        if (videoUpBean == null) return;
        List<InfoPublishCategoryBean> list = getCategoryList();
        if (list == null || list.size() == 0) return;
        showCategorySelect(list, videoUpBean);
    }

    private void onUploadFileUpdated(InfoUpVideoFileBean infoUpVideoFileBean) {
        if (infoUpVideoFileBean == null) return;
        Logan.debug("justin2", "infoUpVideoFileBean.getState():" + infoUpVideoFileBean.getState());
        // State 0 is ignored. Any other state closes the loading dialog and shows a toast with the
        // result's data appended.
        if (infoUpVideoFileBean.getState() != 0) {
            hideDialogLoading();
            ToastUtils.showToast(getString(R.string.y_y) + infoUpVideoFileBean.getData().toString());
        }
    }

    @Override
    public PublishVideoDataBean getPublishData() {
        // The base class reads the same saved draft that restoreDraft uses.
        return viewModel.getDraft();
    }

    @Override
    protected void publish() {
        // Passes both the input views and their current values. The content is trimmed, and the
        // title comes from getTitleText().
        viewModel.publish(getPublishParams(), getTitleInput(), contentInput, this, getTitleText(), contentInput.getText().toString().trim(), videoPath, videoUri, getSelectedTags(), getSelectedCategoryId());
    }

    @Override
    public void initView() {
        closeButton = findView(R.id.image_close_av);
        videoCard = findView(R.id.cv_publish_video);
        videoView = findView(R.id.player_av_info_pub);
        contentInput = findView(R.id.et_input_av_content);
        rootView = findView(R.id.rootView);
        // Publishing starts disabled until the text checks see valid content.
        setPublishEnabled(false);
        tipView = getTipView();
        // Uses the presenter created in initVM, so initVM must run before initView.
        playPresenter.initPlayer(this, videoView, true);
        restoreDraft();
    }

    private void restoreDraft() {
        PublishVideoDataBean bean = viewModel.getDraft();
        if (bean == null) return;
        // Only the video and the content are restored here.
        playVideo(bean.getUri(), bean.getPath());
        contentInput.setText(bean.getContent());
    }

    @Override
    public void setCloseIcon(ImageView closeIcon) {
        closeIcon.setImageResource(R.drawable.e_3r);
    }

    @Override
    public EditText getInputView() {
        return contentInput;
    }
}
