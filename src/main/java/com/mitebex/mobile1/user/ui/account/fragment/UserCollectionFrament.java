/*
 * One paged list of favourites or browsing history. onCreate reads the type and user id and builds
 * the view model. bindEvent observes all five result streams through one shared handler, and load
 * calls the loader that matches the type. The handler tags each known item with the page type,
 * replaces the rows on page 1 and appends otherwise, and keeps load-more on while pages come back
 * full.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.user.entity.CollectionNews;
import com.mitebex.mobile1.user.entity.CollectionNewsList;
import com.mitebex.mobile1.user.entity.CommunityPost;
import com.mitebex.mobile1.user.entity.CommunityPostList;
import com.mitebex.mobile1.user.entity.MicroVideo;
import com.mitebex.mobile1.user.entity.MicroVideoList;
import com.mitebex.mobile1.user.ui.account.activity.vm.CollectionVM;
import com.mitebex.mobile1.user.ui.account.adapter.CollectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏 / 我的浏览中的一页列表。type：1 收藏的头条，2 收藏的帖子，3 微视频，4 浏览过的头条，5 浏览过的帖子；
 * 每一项的 itemType 取 type，由 CollectionAdapter 选对应的行布局。
 */
public class UserCollectionFrament extends BaseRcvFragment {

    private int type;
    /**
     * Passed to every loader; it is 0 when the argument is missing.
     */
    private long userId;
    /**
     * The current page, counted from 1. A refresh resets it, load-more increments it before
     * loading, and a failed later page rolls it back.
     */
    private int page = 1;
    private CollectionVM viewModel;
    private CollectionAdapter adapter;

    public static UserCollectionFrament newInstance(int type, long userId) {
        UserCollectionFrament fragment = new UserCollectionFrament();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
            userId = getArguments().getLong("userId", 0);
        }
        // Built directly with the application, this fragment and its child fragment manager, so
        // each page gets a new instance.
        viewModel = new CollectionVM(requireActivity().getApplication(), this, getChildFragmentManager());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        adapter = new CollectionAdapter(new ArrayList<>(), requireActivity());
        return adapter;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.favoriteNews.observe(this, pageObserver(r -> r.getData().getList()));
        viewModel.footprintNews.observe(this, pageObserver(r -> r.getData().getList()));
        viewModel.spaceFavoritePosts.observe(this, pageObserver(r -> r.getData().getList()));
        viewModel.spaceRecordPosts.observe(this, pageObserver(r -> r.getData().getList()));
        viewModel.personalVideos.observe(this, pageObserver(r -> r.getData().getList()));
    }

    /**
     * Pulls the item list out of any result type, so one observer body can serve all five streams.
     */
    private interface ListOf<P> {
        List<? extends MultiItemEntity> items(LiveDataResult<P> result);
    }

    private <P> Observer<LiveDataResult<P>> pageObserver(ListOf<P> listOf) {
        return result -> {
            hidePageLoading();
            finishRefresh();
            // A failure on page 1 shows the error page. A failure on a later page steps the
            // counter back, so the next load-more asks for the same page. For example, a failed
            // page 3 sets page to 2, and the next load requests 3 again.
            if (!result.isSuccessed()) {
                if (page == 1) {
                    showPageError(result.getErrorMsg());
                } else {
                    page--;
                }
                return;
            }
            // The extractor runs only when data is non-null, because each extractor dereferences
            // getData.
            List<? extends MultiItemEntity> items = result.getData() == null ? null : listOf.items(result);
            List<MultiItemEntity> rows = new ArrayList<>();
            if (items != null) {
                for (MultiItemEntity item : items) {
                    // Only the three list types get their item type set; any other item is added
                    // unchanged.
                    if (item instanceof CollectionNewsList) {
                        ((CollectionNewsList) item).setItemType(type);
                    } else if (item instanceof CommunityPostList) {
                        ((CommunityPostList) item).setItemType(type);
                    } else if (item instanceof MicroVideoList) {
                        ((MicroVideoList) item).setItemType(type);
                    }
                    rows.add(item);
                }
            }
            // Page 1 replaces the adapter data and shows the empty page when there are no rows;
            // later pages append.
            if (page == 1) {
                adapter.setNewData(rows);
                if (rows.isEmpty()) {
                    showPageEmpty();
                }
            } else {
                adapter.addData(rows);
            }
            // Load-more stays on only when this page filled a whole page. For example, with a page
            // size of 10, a page of 7 rows turns it off.
            setLoadMoreEnabled(rows.size() >= viewModel.pageSize);
        };
    }

    @Override
    protected void refreshData() {
        page = 1;
        load();
    }

    @Override
    protected void loadMoreData() {
        page++;
        load();
    }

    private void load() {
        // The adapter is given the page number before the request goes out.
        adapter.pageNum = page;
        switch (type) {
            case 1:
                viewModel.loadFavoriteNews(page, userId);
                break;
            case 2:
                viewModel.loadSpaceFavoritePosts(page, userId);
                break;
            case 3:
                viewModel.loadPersonalVideos(page, userId);
                break;
            case 4:
                viewModel.loadFootprintNews(page, userId);
                break;
            // The default covers type 5 and any other value.
            default:
                viewModel.loadSpaceRecordPosts(page, userId);
                break;
        }
    }
}
