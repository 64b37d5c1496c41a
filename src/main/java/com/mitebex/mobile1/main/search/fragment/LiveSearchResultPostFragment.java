/*
 * Shows community posts that match a search keyword in a list, with pull-to-refresh and load-more
 * turned off. The keyword comes from the "search" argument set in newInstance, or later from
 * setSearchKeyword, and is handed to LiveSearchResultPostVM. Results come back on the view model's
 * refreshData, which bindEvent observes and sends to handleResult. handleResult drops posts whose
 * circle name contains LiveConstant.jcName unless IndexCommunityConfig.isCommunityToggleTwo() is
 * true, then fills the adapter or shows the empty or error page. bindEvent and setSearchKeyword
 * dereference viewModel, so they rely on initVM having run first.
 */
package com.mitebex.mobile1.main.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.base.constant.LiveConstant;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.config.index.IndexCommunityConfig;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.adapter.AnchorSearchPostAdapter;
import com.mitebex.mobile1.main.search.vm.LiveSearchResultPostVM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveSearchResultPostFragment extends BaseRcvFragment {

    /**
     * Stores the keyword under "search", the same key initVM reads back; a null keyword is stored
     * as is and later passed to the view model.
     */
    public static LiveSearchResultPostFragment newInstance(String search){
        Bundle bundle = new Bundle();
        bundle.putString("search",search);
        LiveSearchResultPostFragment fragment = new LiveSearchResultPostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    private LiveSearchResultPostVM viewModel;

    /**
     * Built with an empty list when the field is initialised, so getAdapter can hand it to the
     * base list before any result has arrived.
     */
    private AnchorSearchPostAdapter adapter = new AnchorSearchPostAdapter(new ArrayList());

    @Override
    public void initVM() {
        // Only the keyword is applied here and initVM itself starts no request; without arguments
        // setKeyword is not called at all.
        viewModel = getViewModel(LiveSearchResultPostVM.class);
        Bundle bundle = getArguments();
        if(bundle != null){
            String searchKeyword = bundle.getString("search");
            viewModel.setKeyword(searchKeyword);
        }
    }



    /**
     * finishLoading runs before the null check, so the loading state ends even for a null result.
     * A successful empty list clears the adapter's earlier rows and shows the empty page. On
     * failure, a connected device shows the empty page and an offline one shows the error message.
     */
    private void handleResult(LiveDataResult result) {
        finishRefresh();
        if(result == null)return;
        if(result.isSuccessed()){
            // The raw list is treated as CommunityPost rows, because filterBlockedPosts reads
            // circleName from each element and the item click casts rows to CommunityPost.
            List posts = (List) result.getData();
            // Filtering changes the list in place before the adapter gets it. If every post is
            // removed, the empty page is shown instead.
            if(posts != null) filterBlockedPosts(posts);
            if(posts != null && posts.size() > 0){
                adapter.setNewData(posts);
            }else{
                adapter.setNewData(new ArrayList<CommunityPost>());
                showPageEmpty("暂无相关帖子");
            }
        }else{
            // Both failure branches clear the adapter first, so rows from an earlier search never
            // stay visible under the empty or error page.
            if(NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                adapter.setNewData(new ArrayList<CommunityPost>());
                showPageEmpty("暂无相关帖子");
            }else {
                adapter.setNewData(new ArrayList<CommunityPost>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * Removes each post whose circleName contains LiveConstant.jcName, working in place through
     * the iterator so the loop does not throw ConcurrentModificationException. Null posts and
     * posts with an empty circle name are kept. For example, with circle names "a", null and one
     * containing jcName, only the third post is removed and two remain. Nothing is removed when
     * isCommunityToggleTwo() returns true. Any exception is printed, and the list keeps the
     * removals made before it.
     */
    public void filterBlockedPosts(List<CommunityPost> posts){
        //过滤指定圈子的帖子
        if(!IndexCommunityConfig.isCommunityToggleTwo()){
            try {
                Iterator<CommunityPost> iter  = posts.iterator();
                while(iter.hasNext()){
                    CommunityPost post = iter.next();
                    if(post != null && !TextUtils.isEmpty(post.circleName) &&  post.circleName.contains(LiveConstant.jcName)){
                        iter.remove();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Every value posted to refreshData, null included, goes to handleResult.
        viewModel.refreshData.observe(this,(result)->{

            handleResult(result);
        });
    }

    // 给当前Fragment设置聚焦的keyword
    public void setSearchKeyword(String keyword){
        // The keyword has to be set before refresh, because the refresh request reads it; swapping
        // the two calls would reload the previous keyword.
        viewModel.setKeyword(keyword);
        viewModel.refresh();
    }
    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads rows from the adapter field, not the parameter. Checking position against that
        // data makes a stale index left over from replaced results return quietly.
        List<CommunityPost> postList = this.adapter.getData();
        if(postList == null || position >= postList.size())return;
        CommunityPost model = postList.get(position);
        if(model == null)return;
        // Opens the detail route with the post's id as topicId and isToFirst set to true, using
        // the fragment's context.
        ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                .withString("topicId",model.id).withBoolean("isToFirst",true)
                .navigation(getContext());


    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A click on a child view of a row behaves the same as a click on the row itself.
        onListItemClick(adapter,view,position);
    }

    @Override
    protected void initView() {
        super.initView();
        pageStateLayout.setEmptyImage(R.drawable.ic_search_empty);
        // With both pull-to-refresh and load-more turned off, new results come from refresh calls
        // in code, such as setSearchKeyword.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
    }

}
