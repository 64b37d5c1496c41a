/*
 * Loads, in pages, the posts one user has replied to, and also sends a reply for a single post.
 * Paged loading takes the user id from the zone parameters and sends 0 while none is set. Reply
 * results go to replyResult rather than to the paged list, so the view observes them separately.
 */
package com.mitebex.mobile1.information.ui.personal.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.information.http.PersonalHttpApi;

import java.util.HashMap;
import java.util.Map;

public class PersonalPostReplyPresenter extends LoadMoreVM<CommunityPost> {

    private PersonalHttpApi httpApi;
    private ZoneParams zoneParams;
    public LiveDataWrap<String> replyResult;

    public PersonalPostReplyPresenter(@NonNull Application application) {
        super(application);
        httpApi = new PersonalHttpApi();
        replyResult = new LiveDataWrap<>();
    }

    private int getUserIdNumber() {
        if (null == zoneParams) {
            return 0;
        }
        return StringParser.toInt(zoneParams.getUserId());
    }

    /**
     * Parses the post id to int for the request. On success, replyResult gets the response string
     * tagged with the post and its list position, so the observer can tell which row the reply
     * belongs to; on failure it gets the error code and message.
     */
    public void replyToPost(CommunityPost post, int position) {
        onScopeStart(httpApi.replyToPost(StringParser.toInt(post.getId()), new ApiCallback<String>() {

            @Override
            public void onSuccess(String t) {
                Map<String, Object> map = new HashMap<>();
                map.put("KEY_BEAN", post);
                map.put("KEY_POSITION", position);
                replyResult.setDataWithTag(t, map);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                replyResult.setError(errorCode, errorMessage);
            }
        }));
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.loadRepliedPosts(getUserIdNumber(), getParams(), getScopeCallback()));
    }
}
