/*
 * Backs the video player screens, loading either the home feed or one author's videos and sending
 * follow, like, collect, delete and download requests. applyParams copies paging settings and a
 * source tag from a map built by MicroVideoParams, and load uses that tag to pick which list to
 * fetch. Each action turns the server's Response into a short message for a LifecycleCallback:
 * status 200 means success, and any other status is sent to onFailed with code -1 and the server's
 * text. Most actions use ScopeCallback bound to this view model. The add-like and add-collect
 * branches use a plain ApiCallback instead.
 */
package com.mitebex.mobile1.micro_video.presenter;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.LifecycleDownloadCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.micro_video.api.MicroVideoApi;
import com.mitebex.mobile1.micro_video.bean.MicroVideo;
import com.mitebex.mobile1.micro_video.util.MicroVideoParams;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rxhttp.wrapper.entity.Response;

public class MicroVideoVM extends LoadMoreVM<MicroVideo> {
    private MicroVideoApi api;
    /**
     * Map last given to applyParams; it stays null until then, which keeps load on the home feed.
     */
    private Map<String, String> params;
    /**
     * Value of the "frome" key from that map; "2" selects the author list in load.
     */
    private String type;

    /**
     * Status 200 is success; any other status goes to onFailed with code -1 and response.getMsg() as
     * the message.
     */
    public void deleteVideo(String videoId, LifecycleCallback<String> callback) {
        ScopeCallback<Response> scopeCallback = new ScopeCallback<Response>(this) {
            @Override
            public void onSuccess(Response response) {
                int status = response.getCode();
                if(status == 200) {
                    callback.onSuccess("");
                }else {
                    // Goes through the override below, so the caller sees -1 and the server
                    // message.
                    onFailed(-1, response.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        };

        api.deleteVideo(videoId, scopeCallback);
    }

    /**
     * The view model is created with the application, and the API client is built once and reused
     * by every request.
     */
    public MicroVideoVM(@NonNull Application application) {
        super(application);
        api = new MicroVideoApi();
    }

    /**
     * The true branch sends followUser and false sends unfollowUser. The two branches differ only
     * in the endpoint and the success text.
     */
    public void updateFollow(boolean isFollow, String userId, LifecycleCallback<String> callback) {
        ScopeCallback<Response> scopeCallback;
        if(isFollow) {
            scopeCallback = new ScopeCallback<Response>(this) {
                @Override
                public void onSuccess(Response response) {
                    if (200 == response.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.u_g));
                    }else {
                        onFailed(-1, response.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            };

            api.followUser(userId, scopeCallback);
        }else {
            scopeCallback = new ScopeCallback<Response>(this) {
                @Override
                public void onSuccess(Response response) {
                    if (200 == response.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.m_j));
                    }else {
                        onFailed(-1, response.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            };

            api.unfollowUser(userId, scopeCallback);
        }
    }

    /**
     * The name says favorite, but this sends the same followUser request as updateFollow(true,
     * ...). It reports a different success string.
     */
    public void updateFavorite(String userId, LifecycleCallback<String> callback) {
        ScopeCallback<Response> scopeCallback = new ScopeCallback<Response>(this) {
            @Override
            public void onSuccess(Response response) {
                if (200 == response.getCode()) {
                    callback.onSuccess(AppUtils.getString(R.string.f_a));
                }else {
                    onFailed(-1, response.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        };

        api.followUser(userId, scopeCallback);
    }

    public void updateLike(boolean isAdd, String videoId, LifecycleCallback<String> callback) {
        if(isAdd) {
            // Plain ApiCallback, not tied to this view model's scope like the cancel branch below.
            ApiCallback<Response> apiCallback = new ApiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    if (200 == response.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.u_g));
                    }else {
                        onFailed(-1, response.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            };

            api.addLike(videoId, apiCallback);
        }else {
            ScopeCallback<Response> scopeCallback = new ScopeCallback<Response>(this) {
                @Override
                public void onSuccess(Response response) {
                    if (200 == response.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.u_h));
                    }else {
                        onFailed(-1, response.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            };

            api.cancelLike(videoId, scopeCallback);
        }
    }

    public void updateCollect(String videoId, boolean isAdd, LifecycleCallback<String> callback) {
        if(isAdd) {
            // The add branch mirrors updateLike's add branch, including its success text and
            // unscoped callback; the cancel branch uses a scoped callback with its own text.
            ApiCallback<Response> apiCallback = new ApiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    if (200 == response.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.u_g));
                    }else {
                        onFailed(-1, response.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            };

            api.addCollect(videoId, apiCallback);
        }else {
            ScopeCallback<Response> scopeCallback = new ScopeCallback<Response>(this) {
                @Override
                public void onSuccess(Response response) {
                    if (200 == response.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.b_s));
                    }else {
                        onFailed(-1, response.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            };

            api.cancelCollect(videoId, scopeCallback);
        }
    }

    /**
     * The file goes under a "dq" folder in external storage and is named from the current time to
     * the second, so two downloads started in the same second get the same path. The context
     * argument is not used. Any exception while building the path or starting the download is
     * printed, and the callback is not told.
     */
    public void downloadVideo(Context context, String uri, LifecycleDownloadCallback<String> callback) {
        try {
            DateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String date = format.format(new Date());
            String localPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "dq" + File.separator + date + ".mp4";
            api.download(uri, localPath, callback);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page number, page size, load-more flag and reset flag are pushed into the paging base, and
     * type is read from the "frome" key. A null map only clears params, so load falls back to the
     * home feed. Example: {"pageNum":"3","frome":"2"} sets page 3 and selects the author list.
     */
    public void applyParams(Map<String, String> map) {
        this.params = map;
        if(map != null) {
            setPageNum(MicroVideoParams.getPageNum(map));
            setPageSize(MicroVideoParams.getPageSize(map));
            setEnableLoadMore(MicroVideoParams.isEnableLoadMore(map));
            setReset(MicroVideoParams.isReset(map));
            type = MicroVideoParams.getFrome(map);
        }
    }

    @Override
    protected void load() {
        Map<String, String> map = getParams();
        if(params == null || !"2".equals(type)) {
            // 翻页时带上已加载视频的id
            JSONArray jsonArray = new JSONArray();
            try {
                // Ids go out only on pages after the first, as in the home view model.
                if(pageNum > 1 && recyclerView != null) {
                    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    if(adapter != null) {
                        List<MicroVideo> list = adapter.getData();
                        if(list != null && !list.isEmpty()) {
                            for(MicroVideo video : list) {
                                jsonArray.put(video.getId());
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // A fresh getParams() is passed here; the map fetched above is not used on this path.
            api.getHomeVideos(getParams(), jsonArray, getScopeCallback());
        }else {
            // authorId and type come from the map given to applyParams. If a key is missing, its
            // null value is put as is.
            map.put("authorId", params.get("authorId"));
            map.put("type", params.get("type"));
            api.getAuthorVideos(map, getScopeCallback());
        }
    }

    /**
     * Set by the screen; load reads the adapter's current data from it.
     */
    private RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
