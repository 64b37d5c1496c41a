/*
 * Drives the video publishing screen. loadData opens the system picker when there is no usable
 * draft, and handleActivityResult turns the picked content URI into a uri/path pair in
 * selectedVideo; a draft is one serialized bean on disk. publish chains a title check, a content
 * check and a first-frame grab. It then either posts the assembled VideoUpBean to videoUpResult so
 * the page can pick a category, or calls submitVideo directly. submitVideo uploads the cover, then
 * the video through the inherited uploadVideo, then posts the publishNews result to submitResult;
 * upload errors go to uploadFileResult.
 */
package com.mitebex.mobile1.information.ui.home.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.utils.utils.MediaUtils;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.InspectionType;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.ui.community.UpFileVM;
import com.mitebex.mobile1.information.ui.home.bean.FileDataBean;
import com.mitebex.mobile1.information.ui.home.bean.FileVideoUriPathBean;
import com.mitebex.mobile1.information.ui.home.bean.IndexLableLetterBean;
import com.mitebex.mobile1.information.ui.home.bean.InfoPublishCategoryBean;
import com.mitebex.mobile1.information.ui.home.bean.InfoUpVideoFileBean;
import com.mitebex.mobile1.information.ui.home.bean.PublishVideoDataBean;
import com.mitebex.mobile1.information.ui.home.bean.VideoUpBean;
import com.mitebex.mobile1.information.ui.home.utils.cache.OutputUtil;
import com.mitebex.mobile1.information.utils.CheckInspectionManager;
import com.util.ToastUtils;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发视频：选视频、存取草稿；发布时先检测标题与正文的敏感词，再取视频首帧作封面，
 * 交给页面选分类（已选分类时直接发），然后上传封面与视频（分片），最后带上地址发布。
 */
public class PublishVideoVM extends UpFileVM {

    private static final String DRAFT_FILE = "publish_video_draft";
    private static final int REQUEST_VIDEO = 5091;

    private final InfoHttpApi api = new InfoHttpApi();
    public final MutableLiveData<Boolean> uploadingState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> submitResult = new MutableLiveData<>();
    private final MutableLiveData<VideoUpBean> videoUpResult = new MutableLiveData<>();
    private final MutableLiveData<InfoUpVideoFileBean> uploadFileResult = new MutableLiveData<>();
    private final MutableLiveData<FileVideoUriPathBean> selectedVideo = new MutableLiveData<>();
    /**
     * Extra request fields the page supplies on each publish call; submitVideo copies them and
     * then overwrites the keys it sets itself, such as title and videoUrl.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Sent as categoryId in the publish body. publish sets it only when a category is passed in;
     * otherwise it keeps whatever setCategoryId last stored.
     */
    private String categoryId;
    /**
     * Becomes true only after publishNews succeeds.
     */
    private boolean published;

    public PublishVideoVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public MutableLiveData<Boolean> getSubmitResult() {
        return submitResult;
    }

    public MutableLiveData<VideoUpBean> getVideoUpResult() {
        return videoUpResult;
    }

    public MutableLiveData<InfoUpVideoFileBean> getUploadFileResult() {
        return uploadFileResult;
    }

    public MutableLiveData<FileVideoUriPathBean> getSelectedVideo() {
        return selectedVideo;
    }

    public boolean isPublished() {
        return published;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 草稿里没有视频时，进入页面即打开系统的视频选择，结果以请求码 5091 回到页面。
     */
    public void loadData(Activity activity) {
        PublishVideoDataBean draft = getDraft();
        // A draft counts only if both its path and its uri are non-empty, as hasVideo requires.
        if (draft == null || !hasVideo(draft.getPath(), draft.getUri())) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_VIDEO);
        }
    }

    public void handleActivityResult(int resultCode, Intent data) {
        // Only the result code is checked, so the caller must route just the picker's result here;
        // a cancelled pick leaves selectedVideo unchanged.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // Stores the content URI string together with a file path resolved from it; hasVideo later
        // needs both to be non-empty.
        selectedVideo.setValue(new FileVideoUriPathBean(uri.toString(), PathUtils.getPath(getApplication(), uri)));
    }

    public boolean hasVideo(String path, String uri) {
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(uri);
    }

    public void saveDraft(String title, String content, String path, String uri,
                          ArrayList<IndexLableLetterBean> tags, InfoPublishCategoryBean category) {
        // Writing replaces the single draft file; note that the bean takes uri before path and
        // content before title.
        OutputUtil.writeObjectToFile(DRAFT_FILE, new PublishVideoDataBean(uri, path, content, title, tags, category));
    }

    public PublishVideoDataBean getDraft() {
        Object draft = OutputUtil.readObjectFromFile(DRAFT_FILE);
        // Returns null when the stored object is missing or is not a PublishVideoDataBean, so
        // callers treat both cases as no draft.
        return draft instanceof PublishVideoDataBean ? (PublishVideoDataBean) draft : null;
    }

    public void clearDraft() {
        OutputUtil.deleteFile(DRAFT_FILE);
    }

    public void publish(Map<String, Object> params, EditText titleInput, EditText contentInput, AppCompatActivity activity,
                        String title, String content, String path, String uri,
                        ArrayList<IndexLableLetterBean> tags, String categoryId) {
        // With no chosen video nothing else runs, and the stored params stay as they were.
        if (!hasVideo(path, uri)) {
            ToastUtils.showToastRes(R.string.publish_video_empty);
            return;
        }
        this.params = params;
        List<String> tagIds = new ArrayList<>();
        for (IndexLableLetterBean tag : tags) {
            tagIds.add(tag.getId());
        }
        // The steps run strictly in order: the content check starts only after the title passes,
        // and frame extraction starts only after both pass.
        checkText(titleInput, title, activity, () -> checkText(contentInput, content, activity,
                () -> MediaUtils.loadVideoFrame(path, face -> {
                    // The extracted frame becomes the cover file, and mediaType is fixed at 1 for
                    // this flow.
                    VideoUpBean bean = new VideoUpBean(title, content, face, new File(path), 1, tagIds);
                    // Without a category, the page gets the bean so it can choose one. With a
                    // category, the cover URL is passed empty so submitVideo uploads the frame
                    // first.
                    if (TextUtils.isEmpty(categoryId)) {
                        videoUpResult.setValue(bean);
                    } else {
                        setCategoryId(categoryId);
                        submitVideo(title, content, face, bean.getVideoFile(), 1, tagIds, "");
                    }
                })));
    }

    /**
     * 敏感词检测通过（onError(200)）后继续；命中时把标红的文字放回输入框。
     */
    private void checkText(EditText input, String text, AppCompatActivity activity, Runnable next) {
        // An empty field is not checked at all, and the chain moves on.
        if (TextUtils.isEmpty(text)) {
            next.run();
            return;
        }
        CheckInspectionManager.getInstance().checkInspection(2, InspectionType.HEADLINE_POST, text, activity,
                new CheckInspectionManager.InsCallBack() {
                    @Override
                    public void onSuccess2(SpannableString spannableString) {
                        // A hit writes the highlighted text back into the input and does not call
                        // next, so the chain ends here.
                        input.setText(spannableString);
                    }

                    @Override
                    public void onError(int code) {
                        // Only code 200 means the text passed; any other code ends the chain
                        // without feedback from this method.
                        if (code == 200) {
                            next.run();
                        }
                    }
                });
    }

    /**
     * 先上传封面（faceUrl 为空且有封面文件时），再分片上传视频，都成功后发布；上传失败报给 uploadFileResult。
     */
    public void submitVideo(String title, String content, File faceFile, File videoFile, int type,
                            List<String> tagIds, String faceUrl) {
        loadingState.setValue(true);
        uploadingState.setValue(true);
        // The cover uploads first only when there is a cover file and no URL yet. On success the
        // method calls itself with faceFile null and the new URL, so the second pass skips this
        // branch even if the URL came back empty.
        if (faceFile != null && TextUtils.isEmpty(faceUrl)) {
            onScopeStart(api.uploadFile(faceFile, "video", 1, new LifecycleCallback<FileDataBean>(getOwner()) {
                @Override
                public void onSuccess(FileDataBean data) {
                    submitVideo(title, content, null, videoFile, type, tagIds, data == null ? "" : data.getImgUrl());
                }

                @Override
                public void onFailed(int code, String msg) {
                    uploadFileResult.setValue(new InfoUpVideoFileBean(1, msg));
                }
            }));
            return;
        }
        // By this point the cover URL is final: uploaded above, passed in, or empty.
        uploadVideo(videoFile.getPath(), false, getOwner(), new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                uploadFileResult.setValue(new InfoUpVideoFileBean(1, msg));
            }

            @Override
            public void onSuccess(String videoUrl) {
                // Copying params leaves the page's map untouched; the keys below replace any
                // same-named entries from it.
                Map<String, Object> body = new HashMap<>(params);
                body.put("title", title);
                body.put("content", content);
                body.put("tags", tagIds);
                body.put("categoryId", categoryId);
                body.put("mediaType", type);
                body.put("imgUrl", faceUrl);
                body.put("videoUrl", videoUrl);
                onScopeStart(api.publishNews(body, new LifecycleCallback<String>(getOwner()) {
                    @Override
                    public void onSuccess(String data) {
                        published = true;
                        // submitResult reports only the publish outcome; earlier upload failures
                        // never reach it and go to uploadFileResult instead.
                        submitResult.setValue(true);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        submitResult.setValue(false);
                    }
                }));
            }
        });
    }
}
