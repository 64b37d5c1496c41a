/*
 * Builds paged queries for a user's saved and viewed content and passes each one to the base
 * class's getEntity, together with the LiveDataWrap it targets and the class to parse into. Every
 * list query sends pageNum and the shared pageSize. The news queries add a descending createdDate
 * order and send userId only when it is not null. removeConcern chooses the posts or news endpoint
 * by type and appends the id to the path. Every URL starts with the same shared prefix.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.entity.CollectionNews;
import com.mitebex.mobile1.user.entity.CommunityPost;
import com.mitebex.mobile1.user.entity.MicroVideo;

import java.util.HashMap;
import java.util.Map;

public class CollectionVM extends BaseViewModel {

    UserHttpApi httpApi = new UserHttpApi();

    public LiveDataWrap<CollectionNews> favoriteNews = new LiveDataWrap<>();
    public LiveDataWrap<CommunityPost> spaceFavoritePosts = new LiveDataWrap<>();
    public   LiveDataWrap<MicroVideo> personalVideos = new LiveDataWrap<>();

    public LiveDataWrap<CollectionNews> footprintNews = new LiveDataWrap<>();

    public LiveDataWrap<CommunityPost> spaceRecordPosts = new LiveDataWrap<>();

    /**
     * Sent as pageSize by every list query; it is public, so callers can change it before loading.
     */
    public int pageSize = 10;


    public CollectionVM(@NonNull Application application, LifecycleOwner lifecycleOwner, FragmentManager childFragmentManager) {
        super(application);

    }

    public void loadPersonalVideos(int page, Long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("authorId",userId);
        // type is fixed at 3, and authorId is added even when it is null, unlike userId in the
        // news queries.
        params.put("type",3);
        getEntity(params, StringChartEncrypt.url_qiu + "-news/app/query/video/personal", personalVideos, MicroVideo.class);

    }

    /**
     * 收藏的新闻
     */
    public void loadFavoriteNews(int page, Long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("order", "desc");
        params.put("orderField", "createdDate");
        // A null userId leaves the key out, so the request carries only paging and ordering.
        if (userId != null) {
            params.put("userId", userId);
        }
        getEntity(params, StringChartEncrypt.url_qiu + "-news/app/personal/favorites", favoriteNews, CollectionNews.class);
    }

    /**
     * 浏览过的新闻
     * @param userId userId 用户号
     */
    public void loadFootprintNews(int page, Long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("order", "desc");
        params.put("orderField", "createdDate");
        // Same optional userId rule as loadFavoriteNews; only the endpoint differs.
        if (userId != null){
            params.put("userId", userId);
        }
        getEntity(params, StringChartEncrypt.url_qiu + "-news/app/personal/footprint", footprintNews, CollectionNews.class);
    }


    /*
     * 空间浏览记录中的帖子
     * @param authorId 作者号
     * */
    public void loadSpaceRecordPosts(int page, Long authorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        // authorId is added as given, null included.
        params.put("authorId", authorId);
        getEntity(params, StringChartEncrypt.url_qiu + "-news/app/post/space/record", spaceRecordPosts, CommunityPost.class);
    }

    /*
     * 取消收藏 帖子或新闻
     * ID 新闻或者帖子的ID
     * type 为 2 或 4 时取消帖子收藏，否则取消新闻收藏
     * */
    public void removeConcern(String ID, int type) {
        HashMap<String, Object> params = new HashMap<>();
        String url = StringChartEncrypt.url_qiu + "-news/app/news/favorites/removeConcerns/";
        // type 2 or 4 selects the posts endpoint and any other value, 0 included, selects news;
        // for example, ID "15" with type 4 ends in post/favorites/removeConcerns/15.
        if (type == 2||type == 4) {
            url = StringChartEncrypt.url_qiu + "-news/app/post/favorites/removeConcerns/";
        }
        url += ID;
        // Only the URL carries the id; the parameter map stays empty.
        post(params, url);
    }

    /*
     * 获取空间中收藏的帖子
     * */
    public void loadSpaceFavoritePosts(int page, Long authorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("authorId", authorId);
        getEntity(params, StringChartEncrypt.url_qiu + "-news/app/post/space/favorites", spaceFavoritePosts, CommunityPost.class);
    }

}
