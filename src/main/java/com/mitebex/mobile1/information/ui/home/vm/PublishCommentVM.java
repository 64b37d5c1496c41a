/*
 * Publishes a news comment in up to three async steps: an optional sensitive-word check through
 * checkContent, sequential image uploads through uploadNext, then publishComment with the
 * collected URLs. requestBean must be set before uploading, because uploadNext publishes it once
 * the last file finishes. A subclass can override inspectionType and publishComment to change the
 * check category and the final request while reusing the upload chain.
 */
package com.mitebex.mobile1.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.InspectionType;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.ui.home.bean.FileDataBean;
import com.mitebex.mobile1.information.ui.home.bean.PublishCommentReqBean;
import com.mitebex.mobile1.information.ui.home.bean.PublishCommentResBean;
import com.mitebex.mobile1.information.utils.CheckInspectionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发表资讯评论：敏感词检测，附图逐张上传，再连同图片地址发表；结果写进 commentLiveData。
 * 回复帖子的子类把结果写进 postLiveData。
 */
public class PublishCommentVM extends BaseViewModel {

    protected final InfoHttpApi api = new InfoHttpApi();
    public final LiveDataWrap<PublishCommentResBean> commentLiveData = new LiveDataWrap<>();
    public final LiveDataWrap<CommunityPost> postLiveData = new LiveDataWrap<>();
    /**
     * Kept between setRequestBean and the end of the upload chain; publishComment receives
     * whatever value it holds at that moment.
     */
    private PublishCommentReqBean requestBean;

    public PublishCommentVM(@NonNull Application application) {
        super(application);
    }

    public void setRequestBean(PublishCommentReqBean requestBean) {
        this.requestBean = requestBean;
    }

    /**
     * 敏感词检测：通过时 callBack.onError(200)，命中时 onSuccess2 给出标红的文字。
     */
    public void checkContent(int publishMode, String content, AppCompatActivity activity, CheckInspectionManager.InsCallBack callBack) {
        CheckInspectionManager.getInstance().checkInspection(publishMode, inspectionType(), content, activity, callBack);
    }

    protected String inspectionType() {
        return InspectionType.HEADLINE_POST;
    }

    public void uploadFiles(File first, File second, String fileType) {
        uploadFileList(Arrays.asList(first, second), fileType);
    }

    public void uploadFileList(List<File> files, String fileType) {
        // Starts at index 0 with a fresh URL list; an empty file list skips uploading and
        // publishes straight away with no image URLs.
        uploadNext(files, 0, fileType, new ArrayList<>());
    }

    /**
     * 逐张上传，全部成功后发表；任一张失败即报错，不再发表。
     */
    private void uploadNext(List<File> files, int index, String fileType, List<String> imgUrls) {
        // Reaching the end means every file succeeded. With two files, for example, this runs on
        // the third call, at index 2, with two URLs collected.
        if (index >= files.size()) {
            publishComment(requestBean, imgUrls);
            return;
        }
        onScopeStart(api.uploadFile(files.get(index), fileType, 0, new LifecycleCallback<FileDataBean>(getOwner()) {
            @Override
            public void onSuccess(FileDataBean data) {
                // A null response still adds an empty string, so URL positions stay aligned with
                // file order.
                imgUrls.add(data == null ? "" : data.getImgUrl());
                uploadNext(files, index + 1, fileType, imgUrls);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Upload failures go to commentLiveData even in a subclass that reports publish
                // results elsewhere, and the chain stops here without publishing.
                commentLiveData.setError(code, msg);
            }
        }));
    }

    public void publishComment(PublishCommentReqBean bean, List<String> imgUrls) {
        onScopeStart(api.publishComment(bean, imgUrls, new ScopeCallback<PublishCommentResBean>(this) {
            @Override
            public void onSuccess(PublishCommentResBean data) {
                commentLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                commentLiveData.setError(code, msg);
            }
        }));
    }
}
