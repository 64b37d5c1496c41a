/*
 * Pages through one author's videos filtered by a type number, and submits a like or collect
 * action for a video. load reads userId and type into the request map, so setUserId and setType
 * must be called first; without them it asks for author "" and type 1. submit picks the action
 * from that same type field. Each request handle is passed to onScopeStart so the base class
 * tracks it.
 */
package com.mitebex.mobile1.micro_video.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.micro_video.api.MicroVideoApi;
import com.mitebex.mobile1.micro_video.bean.MicroVideo;

import java.util.Map;

import rxhttp.wrapper.entity.Response;

public class MicroVideoReleasePresenter extends LoadMoreVM<MicroVideo>  {
    private MicroVideoApi api;
    private String userId;
    private int type;

    public MicroVideoReleasePresenter(@NonNull Application application) {
        super(application);
        api = new MicroVideoApi();
        // Defaults used until the setters run; type 1 also makes submit do nothing.
        userId = "";
        type = 1;
    }

    /**
     * Uses addLike. Success is reported only for a non-null response whose a() is 200; anything
     * else is reported as a failure. Failures always report -1 with a fixed message and drop
     * the server's text.
     */
    private void submitTypeThree(String id, ApiCallback<String> callback) {
        ApiCallback<Response> apiCallback = new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.f_a));
                        return;
                    }
                }
                callback.onFailed(-1, AppUtils.getString(R.string.y_4));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(-1, AppUtils.getString(R.string.y_4));
            }
        };

        onScopeStart(api.addLike(id, apiCallback));
    }

    /**
     * Uses addCollect and reports the same fixed success text as submitTypeThree. Unlike that
     * method, a transport failure passes the server's message through, falling back to the fixed
     * text only when the message is empty. Its code is still replaced with -1.
     */
    private void submitTypeTwo(String id, ApiCallback<String> callback) {
        ApiCallback<Response> apiCallback = new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.f_a));
                        return;
                    }
                }
                callback.onFailed(-1, AppUtils.getString(R.string.y_4));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(-1, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.y_4) : msg);
            }
        };

        onScopeStart(api.addCollect(id, apiCallback));
    }

    /**
     * Only types 2 and 3 trigger a request; for any other type the callback is never called. For
     * example, after setType(2), submit("v1", cb) sends a collect for v1.
     */
    public void submit(String videoId, LifecycleCallback<String> callback) {
        if(type == 2) {
            submitTypeTwo(videoId, callback);
        }else if (type == 3) {
            submitTypeThree(videoId, callback);
        }
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The type is sent as its decimal text, for example 3 becomes "3".
     */
    @Override
    protected void load() {
        Map<String, String> map = getParams();
        map.put("authorId", userId);
        map.put("type", type + "");
        onScopeStart(api.getAuthorVideos(map, getScopeCallback()));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
