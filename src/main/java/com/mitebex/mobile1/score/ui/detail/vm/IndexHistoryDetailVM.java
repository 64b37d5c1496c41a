/*
 * Loads same-odds history for one match, company and index type one page at a time.
 * setRequestParams fills a shared base query once; refresh and loadMore then set the page counter
 * and send a copy of that query with pageNum added. First-page results go to refreshData and later
 * pages to loadMoreData, so the list can replace or append. The page counter is shared state,
 * changed before each request and wound back when a later page fails.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.data.IndexHistoryData;
import com.mitebex.mobile1.score.data.IndexHistoryItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史同赔：本场比赛某公司某类指数的历史上赔率相同（可只看同盘）的比赛，分页加载。
 * 第一页进 refreshData，后续页进 loadMoreData；没有更多时 loadMoreData 的错误码为 Integer.MAX_VALUE。
 */
public class IndexHistoryDetailVM extends BaseViewModel {

    private static final int PAGE_SIZE = 20;

    public LiveDataWrap<List<IndexHistoryItem>> refreshData = new LiveDataWrap<>();
    public LiveDataWrap<List<IndexHistoryItem>> loadMoreData = new LiveDataWrap<>();

    private final MatchHttpApi api = new MatchHttpApi();
    /**
     * Base query shared by every page request; pageNum is never put here, only into per-request
     * copies.
     */
    private final Map<String, String> params = new HashMap<>();
    private int page = 1;

    public IndexHistoryDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Must be called before refresh or loadMore, otherwise the query carries only pageNum.
     * sameHistory maps to isSame "1" or "0".
     */
    public void setRequestParams(String matchId, String bookId, int indexType, boolean sameHistory) {
        params.put("matchId", String.valueOf(matchId));
        params.put("bookId", String.valueOf(bookId));
        params.put("type", String.valueOf(indexType));
        params.put("isSame", sameHistory ? "1" : "0");
        params.put("pageSize", String.valueOf(PAGE_SIZE));
    }

    public void refresh() {
        // Resetting to 1 means a later loadMore asks for page 2, whatever page had been reached
        // before.
        page = 1;
        load(refreshData, false);
    }

    public void loadMore() {
        // The counter moves forward before the request; for example, after refresh, the first
        // loadMore asks for page 2.
        page++;
        load(loadMoreData, true);
    }

    private void load(LiveDataWrap<List<IndexHistoryItem>> target, boolean more) {
        // Copying keeps the base params free of pageNum, so the next request starts from the same
        // base query.
        Map<String, String> query = new HashMap<>(params);
        query.put("pageNum", String.valueOf(page));
        api.fetchSameOddHistory(query, new ScopeCallback<IndexHistoryData>(this) {
            @Override
            public void onSuccess(IndexHistoryData data) {
                List<IndexHistoryItem> list = data == null ? null : data.list;
                // Only later pages treat an empty or missing list as an error; an empty first page
                // is delivered as data so the page can show its empty state.
                if (more && (list == null || list.isEmpty())) {
                    // Integer.MAX_VALUE with an empty message is the end-of-list marker that
                    // observers of loadMoreData check for.
                    target.setError(Integer.MAX_VALUE, "");
                    return;
                }
                target.setData(list);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (more) {
                    // Winds the counter back so the next loadMore asks for the same page again;
                    // for example, a failed page 3 leaves page at 2.
                    page--;
                }
                target.setError(code, msg);
            }
        });
    }
}
