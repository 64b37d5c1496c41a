/*
 * Reuses PublishCommentVM's check and upload chain for community replies. It swaps in the post
 * inspection category and replaces the final step, so publishComment builds a CommunityNew reply
 * and sends it through the community API. Upload failures still arrive on commentLiveData from the
 * parent, while the publish result goes to postLiveData.
 */
package com.mitebex.mobile1.information.ui.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.InspectionType;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.ui.community.CommunityHttpApi;
import com.mitebex.mobile1.information.ui.community.data.CommunityNew;
import com.mitebex.mobile1.information.ui.home.bean.PublishCommentReqBean;
import com.mitebex.mobile1.baselib.utils.StringParser;

import java.util.List;

/**
 * 回复社区帖子：按帖子检测敏感词，回复作为一条帖子发出（replyId 为所回复的帖子或评论），结果写进 postLiveData。
 */
public class TopicPublishCommentVM extends PublishCommentVM {

    private final CommunityHttpApi communityApi = new CommunityHttpApi();

    public TopicPublishCommentVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected String inspectionType() {
        return InspectionType.CMS_POST;
    }

    @Override
    public void publishComment(PublishCommentReqBean bean, List<String> imgUrls) {
        CommunityNew reply = new CommunityNew();
        reply.userId = bean.getUserId();
        // An empty replyId means the reply targets the post itself, so newsId is parsed instead;
        // otherwise the given replyId is used.
        reply.replyId = StringParser.toInt(TextUtils.isEmpty(bean.getReplyId()) ? bean.getNewsId() : bean.getReplyId());
        reply.content = bean.getContent();
        // A null URL list simply adds no images to the reply.
        if (imgUrls != null) {
            reply.postImgLists.addAll(imgUrls);
        }
        onScopeStart(communityApi.publishPost(reply, null, new LifecycleCallback<CommunityPost>(getOwner()) {
            @Override
            public void onSuccess(CommunityPost data) {
                postLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                postLiveData.setError(code, msg);
            }
        }));
    }
}
