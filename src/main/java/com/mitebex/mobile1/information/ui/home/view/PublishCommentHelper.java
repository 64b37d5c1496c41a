/*
 * Collects a comment's text and attached images, runs a content inspection, then either uploads
 * images or publishes the comment through a view model, with a loading dialog shown while the
 * request runs. checkAndPublish is the entry point. It inspects non-empty text and passes approved
 * or empty input to submitContent, which checks length and attachments before doPublish fills the
 * shared request bean. Results come back through the two LiveData streams registered in the
 * constructor, whose handlers close the dialog, show a toast and pass the data to the registered
 * listener. The setters for ids, type and request code should be called before publishing, because
 * doPublish and the success handlers read those fields.
 */
package com.mitebex.mobile1.information.ui.home.view;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.dialog.LoadingDialog;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.ui.home.bean.InfoPublishImgBean;
import com.mitebex.mobile1.information.ui.home.bean.PublishCommentReqBean;
import com.mitebex.mobile1.information.ui.home.bean.PublishCommentResBean;
import com.mitebex.mobile1.information.ui.home.vm.PublishCommentVM;
import com.mitebex.mobile1.information.ui.home.vm.TopicPublishCommentVM;
import com.mitebex.mobile1.information.utils.CheckInspectionManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishCommentHelper {
    private String newsId, replyId;
    /**
     * A value of 1 selects PublishCommentVM and any other value selects TopicPublishCommentVM. The
     * same value is also passed to the content check.
     */
    private final int publishMode;
    private LoadingDialog loadingDialog;
    private final PublishCommentVM viewModel;
    /**
     * Set to true before each publish attempt and reset to false by comment success or comment
     * error.
     */
    private boolean submitting = false;
    private final AppCompatActivity activity;
    /**
     * One bean is reused for every attempt; doPublish sets all of its fields again each time
     * before handing it over.
     */
    private final PublishCommentReqBean requestBean;
    private String nickName, type, createdBy, createdDate, lastModifiedBy, lastModifiedDate, likeCount, userId, id, commentType, mainCommentId;
    private OnPublishResultListener listener;
    /**
     * Entries with a path are uploaded as one list when imageFiles holds fewer than two files.
     */
    private final List<InfoPublishImgBean> photoData = new ArrayList<>();
    /**
     * Used only when it holds two or more entries, and then only its first two files are uploaded
     * as a pair.
     */
    private final List<File> imageFiles = new ArrayList<>();
    private int requestCode;

    public PublishCommentHelper(AppCompatActivity activity, int publishMode) {
        this.activity = activity;
        this.publishMode = publishMode;
        // The view model must exist before observeLiveData runs below. The assignment compiles
        // only because TopicPublishCommentVM is a PublishCommentVM.
        if (publishMode != 1) {
            viewModel = getViewModel(TopicPublishCommentVM.class);
        } else {
            viewModel = getViewModel(PublishCommentVM.class);
        }
        requestBean = new PublishCommentReqBean();
        observeLiveData();
    }

    /**
     * Text longer than 5000 characters is refused with a toast, so 5001 characters sends nothing.
     * Empty text is accepted only when there is at least one photo or image file, and is then
     * published as "".
     */
    private void submitContent(String content) {
        // 获取评论最后的附图数量
        int size = photoData.size();
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 5000) {
                ToastUtils.show(activity.getString(R.string.r_w));
            } else {
                submitting = true;
                doPublish(content);
            }
        } else {
            if (size <= 0 && imageFiles.size() <= 0) {
                ToastUtils.show(AppUtils.getString(R.string.y_l));
            } else {
                submitting = true;
                doPublish("");
            }
        }
    }

    /**
     * Chooses one of three request paths: a two-file upload when imageFiles has two or more
     * entries, a list upload of photoData paths, or a plain publish. The loading dialog is shown
     * only right before a request starts, so the early returns leave no dialog open.
     */
    private void doPublish(String content) {

        requestBean.setId(id);
        requestBean.setCommentType(commentType);
        requestBean.setContent(content);
        requestBean.setCreatedBy(createdBy);
        requestBean.setCreatedDate(createdDate);
        requestBean.setLastModifiedBy(lastModifiedBy);
        requestBean.setLastModifiedDate(lastModifiedDate);
        requestBean.setLikeCount(likeCount);
        requestBean.setMainCommentId(mainCommentId);
        requestBean.setNickName(nickName);
        requestBean.setUserId(userId);
        requestBean.setNewsId(newsId);
        requestBean.setReplyId(replyId);
        requestBean.setType(type);
        viewModel.setRequestBean(requestBean);
        if (imageFiles.size() > 1) {
            File file = imageFiles.get(1);
            // Only the second file is size-checked, against 1024*1024*50 = 52,428,800 bytes. A 60
            // MB second file stops here with a toast and no request.
            if (file != null && file.exists() && file.length() > (1024 * 1024 * 50)) {
                ToastUtils.show(activity.getString(R.string.t_o));
                return;
            }
            showPublishing();
            viewModel.uploadFiles(imageFiles.get(0), imageFiles.get(1), "image");
        } else {
            if (photoData.size() > 0) {
                List<File> list = new ArrayList<>();
                for (InfoPublishImgBean bean : photoData) {
                    String path = bean.getPath();
                    // Entries with empty paths are dropped; if every path is empty the list stays
                    // empty and nothing is sent.
                    if (!TextUtils.isEmpty(path)) {
                        list.add(new File(path));
                    }
                }
                if (list.size() == 0) {
                    return;
                }
                showPublishing();
                viewModel.uploadFileList(list, "image");
            } else {
                showPublishing();
                // With no images the comment goes out directly, with null as the second argument.
                viewModel.publishComment(requestBean, null);
            }
        }
        // Logs each photo path after the request has started; this does not affect publishing.
        if (photoData.size() != 0) {
            for (InfoPublishImgBean data : photoData) {
                Logan.info("===z", "mListPhotoData path = " + data.getPath());
            }
        }
    }

    /**
     * Both streams share onCommentError, so a failed post and a failed comment look the same to
     * the user. Observation is tied to the activity's lifecycle.
     */
    protected void observeLiveData() {
        viewModel.commentLiveData.observe(activity, new LiveDataObserver<PublishCommentResBean>() {
            @Override
            public void onError(int code, String msg) {
                onCommentError(code, msg);
            }

            @Override
            public void onSuccess(PublishCommentResBean data) {
                onCommentSuccess(data);
            }
        });

        viewModel.postLiveData.observe(activity, new LiveDataObserver<CommunityPost>() {
            @Override
            public void onError(int code, String msg) {
                onCommentError(code, msg);
            }

            @Override
            public void onSuccess(CommunityPost data) {
                onPostSuccess(data);

            }
        });
    }

    /**
     * The provider is scoped to the activity, so the helper shares view model instances with
     * anything else in that activity that asks for the same class.
     */
    protected <T extends ViewModel> T getViewModel(Class<T> clazz) {
        return new ViewModelProvider(activity, new ViewModelProvider.AndroidViewModelFactory(activity.getApplication())).get(clazz);
    }

    public void dismissLoading() {
        // Returns quietly when no dialog was ever created.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismissAllowingStateLoss();
    }

    public void showPublishing() {
        showLoading();
    }

    /**
     * Only codes 1 and 0 show a toast: 1 shows a fixed message and 0 shows the server's msg. Any
     * other code just closes the dialog and clears submitting.
     */
    public void onCommentError(int code, String msg) {
        dismissLoading();
        submitting = false;
        switch (code) {
            case 1:
                ToastUtils.show(activity.getString(R.string.y_o));
                break;
            case 0:
                ToastUtils.show(msg);
                break;
        }
    }

    /**
     * Reports result code 1001 to the listener with the CommunityPost, as onCommentSuccess does
     * with its bean.
     */
    public void onPostSuccess(CommunityPost data) {
        dismissLoading();
        ToastUtils.show(activity.getString(R.string.t_g));
        if (listener != null) {
            listener.onPublishResult(requestCode, 1001, data);
        }
    }

    public void onCommentSuccess(PublishCommentResBean data) {
        // Posts the news id on the "KEY_NEWS_COLLECTION" bus key before closing the dialog, so
        // subscribers of that key receive it.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).post(newsId);
        dismissLoading();
        submitting = false;
        ToastUtils.show(activity.getString(R.string.t_g));
        if (listener != null) {
            listener.onPublishResult(requestCode, 1001, data);
        }
    }

    /**
     * Non-empty text first goes through the view model's content check. The callback's onError
     * carries the result: 200 triggers submitContent, and any other code shows a fixed toast about
     * suspected advertising. Empty text skips the check, so submitContent can handle the
     * attachment-only case.
     */
    public void checkAndPublish(final String content) {
        if (!TextUtils.isEmpty(content)) {
            viewModel.checkContent(publishMode, content, activity, new CheckInspectionManager.InsCallBack() {
                @Override
                public void onSuccess2(SpannableString spannableString) {

                }

                @Override
                public void onError(int i) {
                    try {
                        if (i == 200) {
                            submitContent(content);
                        } else {
                            ToastUtils.show("您发布的内容有广告嫌疑，请重新编辑");
                        }
                    } catch (Exception e) {
                        Log.e("publishComment", "onEmpty: ", e);
                    }
                }
            });
        } else {
            submitContent(content);
        }
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void showLoading() {
        showLoadingDialog("", 0);
    }

    /**
     * The dialog is created once and then reused. Later calls only update its message and icon and
     * show it again on the activity's fragment manager, and a touch outside never cancels it.
     */
    protected void showLoadingDialog(String message, @DrawableRes int resId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.setTouchOutsideCancelable(false);
        }
        loadingDialog.setMessage(message)
                .setIconRes(resId)
                .showDialog(activity.getSupportFragmentManager());
    }

    public void setOnPublishResultListener(OnPublishResultListener listener) {
        this.listener = listener;
    }

    /**
     * resultCode is 1001 on both success paths. data is a PublishCommentResBean for comments or a
     * CommunityPost for posts.
     */
    public interface OnPublishResultListener {
        void onPublishResult(int requestCode, int resultCode, Object data);
    }
}
