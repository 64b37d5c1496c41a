/*
 * Loads one company's change history for one index type of a match into indexResult. Each success
 * or failure is stored with the requested bookId as its tag, so an observer can compare the tag
 * with the currently selected company.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.data.MatchIndex;

import java.util.List;

/**
 * 一家公司在本场比赛某类指数的变化记录；结果带着所请求公司的 bookId 作 tag，页面据此丢弃已切走的公司的回复。
 */
public class IndexDetailVM extends BaseViewModel {

    public LiveDataWrap<List<MatchIndex>> indexResult = new LiveDataWrap<>();

    private final MatchHttpApi api = new MatchHttpApi();

    public IndexDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call starts an independent request; when several are in flight, replies can arrive in
     * any order, and only the bookId tag tells them apart.
     */
    public void loadIndexDetail(String matchId, String bookId, String typeId) {
        api.fetchMatchIndexes(matchId, bookId, typeId, new ScopeCallback<List<MatchIndex>>(this) {
            @Override
            public void onSuccess(List<MatchIndex> list) {
                // The captured bookId is the one from this call, not the latest one, so a slow
                // reply still carries its own company's id.
                indexResult.setDataWithTag(list, bookId);
            }

            @Override
            public void onFailed(int code, String msg) {
                indexResult.setErrorWithTag(code, msg, bookId);
            }
        });
    }
}
