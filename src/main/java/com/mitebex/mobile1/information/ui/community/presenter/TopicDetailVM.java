package com.mitebex.mobile1.information.ui.community.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.information.ui.community.bean.TopicComment;
import com.mitebex.mobile1.information.ui.community.bean.TopicCommentList;

/**
 * 帖子详情：按页加载帖子（parent）与它的回复（son）。第一页的结果写进 firstPage，之后的页写进 nextPage。
 */
public class TopicDetailVM extends BaseViewModel {

    private static final int PAGE_SIZE = 20;

    public final LiveDataWrap<TopicCommentList> firstPage = new LiveDataWrap<>();
    public final LiveDataWrap<TopicCommentList> nextPage = new LiveDataWrap<>();

    private final InforMationHttpApi httpApi = new InforMationHttpApi();

    private String topicId;
    private int pageNum = 1;
    private boolean hasMore = true;
    /** true 按时间倒序（新的在前），false 按时间正序 */
    private boolean newestFirst = true;

    public TopicDetailVM(@NonNull Application application) {
        super(application);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setNewestFirst(boolean newestFirst) {
        this.newestFirst = newestFirst;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void refresh() {
        pageNum = 1;
        hasMore = true;
        load(firstPage);
    }

    public void loadMore() {
        if (!hasMore) {
            nextPage.setError(Integer.MAX_VALUE, "没有更多数据了");
            return;
        }
        load(nextPage);
    }

    private void load(LiveDataWrap<TopicCommentList> target) {
        final int requestPage = pageNum;
        onScopeStart(httpApi.loadTopicComments(StringParser.toInt(topicId), requestPage, PAGE_SIZE, newestFirst, "",
                new ScopeCallback<TopicCommentList>(this) {
                    @Override
                    public void onSuccess(TopicCommentList data) {
                        TopicComment son = data == null ? null : data.getSon();
                        int size = son == null || son.getList() == null ? 0 : son.getList().size();
                        // 本页不满或已到最后一页时不再加载
                        hasMore = size >= PAGE_SIZE && (son.getTotalPage() <= 0 || requestPage < son.getTotalPage());
                        pageNum = requestPage + 1;
                        target.setData(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        target.setError(code, msg);
                    }
                }));
    }
}
