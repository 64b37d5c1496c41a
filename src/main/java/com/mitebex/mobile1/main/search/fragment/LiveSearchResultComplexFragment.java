/*
 * Shows the combined search result page for one keyword: a view model loads anchors, live rooms,
 * matches, news, posts and teams. Each result arrives through its own observed LiveData into a
 * handler that trims the list to a few rows and fills that section's adapter. After every handler,
 * updateEmptyState checks all six adapters together to decide which section headers are shown and
 * whether the page shows content, an empty hint or a network error. Item clicks open live rooms,
 * match pages, articles, topics or team pages, and each "more" button asks the host activity to
 * switch to the matching full tab. Following an anchor goes through the view model; the new state
 * is written into the anchor list and broadcast through FollowState, and follow changes from other
 * pages are applied back to the same list.
 */
package com.mitebex.mobile1.main.search.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.base.constant.LiveConstant;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchAnchor;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchLive;
import com.mitebex.mobile1.baselib.data.live.data.entity.Teams;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.RecyclerViewLayoutManagerUtil;
import com.mitebex.mobile1.common.widget.sticky.PowerfulStickyDecoration;
import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;
import com.mitebex.mobile1.config.index.IndexCommunityConfig;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.adapter.AnchorSearchMatchAdapter;
import com.mitebex.mobile1.main.anchor.adapter.AnchorSearchNewsAdapter;
import com.mitebex.mobile1.main.anchor.adapter.AnchorSearchPostAdapter;
import com.mitebex.mobile1.main.anchor.adapter.AnchorSearchTeamAdapter;
import com.mitebex.mobile1.main.search.activity.LiveSearchResultActivity;
import com.mitebex.mobile1.main.search.vm.LiveSearchResultComplexVM;
import com.mitebex.mobile1.main.ui.adapter.LiveSearchResultAnchorAdapter;
import com.mitebex.mobile1.main.ui.adapter.LiveSearchResultLiveAdapter;
import com.mitebex.mobile1.manager.VibratorManager;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 直播搜索的综合结果页，各栏目只显示部分数据，点击更多跳转到对应的tab
 */
public class LiveSearchResultComplexFragment extends BaseRefreshFragment {

    private PlaceholderView placeholderView;
    private LinearLayout moreAnchorLayout;
    private RecyclerView anchorRecycler;
    private RelativeLayout noAnchorLayout;
    /**
     * Anchor section adapter. Its current list is what the click handlers read, what both follow
     * callbacks update in place, and what updateEmptyState checks.
     */
    private LiveSearchResultAnchorAdapter anchorAdapter = new LiveSearchResultAnchorAdapter(new ArrayList<>());


    private LinearLayout moreLiveLayout;
    private RecyclerView liveRecycler;
    private RelativeLayout noLiveLayout;
    /**
     * Live room section adapter, laid out as a two-column grid in initView.
     */
    private LiveSearchResultLiveAdapter liveAdapter = new LiveSearchResultLiveAdapter(new ArrayList<>());
    /**
     * Assigned in initVM and seeded with the keyword from the arguments. search, initData and the
     * retry handler all call search on it, so they need initVM to have run first.
     */
    private LiveSearchResultComplexVM viewModel;

    private ViewGroup anchorTitleLayout;
    private ViewGroup liveTitleLayout;
    private ViewGroup matchTitleLayout;
    private ViewGroup moreMatchLayout;
    private RecyclerView matchRecycler;
    /**
     * Match adapter. Its items also supply the sticky date headers built in initView.
     */
    private AnchorSearchMatchAdapter matchAdapter = new AnchorSearchMatchAdapter(new ArrayList<>());

    private ViewGroup newsTitleLayout;
    private ViewGroup moreNewsLayout;
    private RecyclerView newsRecycler;
    private AnchorSearchNewsAdapter newsAdapter = new AnchorSearchNewsAdapter(new ArrayList<>());

    private ViewGroup postTitleLayout;
    private ViewGroup morePostLayout;
    private RecyclerView postRecycler;
    private AnchorSearchPostAdapter postAdapter = new AnchorSearchPostAdapter(new ArrayList<>());

    private ViewGroup teamTitleLayout;
    private ViewGroup moreTeamLayout;
    private RecyclerView teamRecycler;
    private AnchorSearchTeamAdapter teamAdapter = new AnchorSearchTeamAdapter(new ArrayList<>());

    /**
     * 之前待关注的主播对象
     */
    private LiveSearchAnchor pendingAnchor;

    /**
     * 根据关键字进行搜索
     * @param keyword 关键字
     */
    public void search(String keyword){
        // The keyword is stored on the view model first, and search takes no argument. The new
        // keyword therefore replaces the one set from the arguments in initVM.
        viewModel.setKeyword(keyword);
        viewModel.search();
    }

    public static LiveSearchResultComplexFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        // initVM reads the "search" key back to seed the view model's keyword.
        args.putString("search", keyword);
        LiveSearchResultComplexFragment fragment = new LiveSearchResultComplexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void switchTab(String tabName) {
        // Only a LiveSearchResultActivity host can switch tabs. Under any other host, or once the
        // fragment is detached, a "more" click does nothing.
        if (getActivity() != null && getActivity() instanceof LiveSearchResultActivity) {
            LiveSearchResultActivity activity = (LiveSearchResultActivity) getActivity();
            activity.selectTab(tabName);
        }
    }

    @Override
    protected void processClick(View view) {

    }

    private void openLogin() {
        // Opens the login route through ARouter with the host activity and a request code, so the
        // result is delivered to that activity.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_search_result_complex;
    }

    @Override
    protected void initData() {
        // The page stays in its loading state until a section result reaches updateEmptyState.
        // That method then calls hidePage, showPageEmpty or showPageError.
        showPageLoading();

        viewModel.search();
    }

    @Override
    protected void bindEvent() {
        // Retry shows the loading page again and reruns the whole search, which refreshes all six
        // sections.
        placeholderView.setPageErrorRetryListener(this::onRetryClick);

        moreAnchorLayout.setOnClickListener(this::onAnchorMoreClick);
        moreLiveLayout.setOnClickListener(this::onLiveMoreClick);
        moreMatchLayout.setOnClickListener(this::onMatchMoreClick);
        moreTeamLayout.setOnClickListener(this::onTeamMoreClick);

        moreNewsLayout.setOnClickListener(this::onNewsMoreClick);
        morePostLayout.setOnClickListener(this::onPostMoreClick);
        // Each of the six sections has its own LiveData and handler, so results can arrive in any
        // order. Every handler ends in updateEmptyState, which recomputes visibility from all
        // adapters rather than from the one result.
        viewModel.anchorsData.observe(this, this::handleAnchorResult);
        viewModel.liveRoomsData.observe(this, this::handleLiveResult);
        viewModel.matchesData.observe(this, this::handleMatchResult);
        viewModel.newsData.observe(this, this::handleNewsResult);
        viewModel.postsData.observe(this, this::handlePostResult);
        viewModel.teamsData.observe(this, this::handleTeamResult);

        //直播点击
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked against the adapter's current list first. A click on a
                // stale position after the list was replaced by a shorter one is ignored.
                List<LiveSearchLive> hoverDatas = liveAdapter.getData();
                if (hoverDatas == null || position >= hoverDatas.size())
                    return;
                LiveSearchLive live = hoverDatas.get(position);
                if (live == null)
                    return;
                // A live room always opens on the "聊天" tab of the anchor's page.
                LiveLauncher.launch(getActivity(), new LiveParams(live.getAnchorId(), "聊天"));
            }
        });

        anchorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LiveSearchAnchor> list = ((LiveSearchResultAnchorAdapter) adapter).getData();
                if (list == null || position >= list.size())
                    return;
                LiveSearchAnchor anchor = list.get(position);
                if (anchor == null)
                    return;
                // An anchor whose isLive is "1" opens on the "聊天" tab; any other anchor opens on
                // the "主播" tab.
                String tabCode = "1".equals(anchor.getIsLive()) ? "聊天" : "主播";
                LiveLauncher.launch(getActivity(), new LiveParams(anchor.getAnchorId(), tabCode));
            }
        });
        anchorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Any exception here, such as an out-of-range position or an item of another
                    // type, is printed and the click is dropped.
                    LiveSearchAnchor anchor = (LiveSearchAnchor) adapter.getData().get(position);
                    if (view.getId() == R.id.layout_follow) {
                        VibratorManager.INSTANCE.vibrate();
                        //判断一下，如果是已关注的话，则按条目点击处理
                        if ("1".equals(anchor.getIsAttention())) {
                            // Tapping follow on an anchor who is already followed reuses the item
                            // click. It opens the anchor rather than sending an unfollow.
                            BaseQuickAdapter.OnItemClickListener listener = anchorAdapter.getOnItemClickListener();
                            if (listener != null)
                                listener.onItemClick(adapter, view, position);
                        } else {
                            //判断是否已经登录过
                            UserInfo userinfo = LoginManager.getUserInfo();
                            //已经登录过，则进行关注用户的逻辑
                            if (userinfo != null) {
                                showDialogLoading();
                                // The anchor is remembered so the follow result observer knows
                                // which row to update. Only one follow can be pending, and a later
                                // tap replaces it. Without a logged-in user, no request is sent
                                // and nothing is marked pending.
                                viewModel.follow(userinfo.getUid(), anchor.getUserId());
                                pendingAnchor = anchor;
                            }
                            //没有登录过，则进入登录流程
                            else
                                openLogin();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //关注的事件
        viewModel.getFollowResult().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                //隐藏加载框
                hideDialogLoading();
                // On failure, the anchor's follow flag and fan count are left unchanged.
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    //隐藏加载框
                    hideDialogLoading();
                    List<LiveSearchAnchor> adapterData = anchorAdapter.getData();
                    // The row is updated only if it is still in the adapter list, matched with
                    // contains and so by equals. If a new search has replaced the list, the result
                    // changes nothing on screen and no event is posted.
                    if (pendingAnchor != null && adapterData.contains(pendingAnchor)) {
                        // The flag is flipped rather than set, so "0" becomes "1" and any other
                        // value becomes "1" only when it was not already "1".
                        String isFollowState = pendingAnchor.getIsAttention();
                        //切换关注状态
                        pendingAnchor.setIsAttention("1".equals(isFollowState) ? "0" : "1");
                        //设置关注变化
                        boolean newIsFollow = "1".equals(pendingAnchor.getIsAttention());
                        long oldFans = StringParser.toLong(pendingAnchor.getFans());
                        // The fan count moves by one in the direction of the new state. For
                        // example, fans "120" becomes "121" after following. StringParser turns
                        // the text into a long before the arithmetic, and the result is stored
                        // back as text.
                        long newFans = newIsFollow ? oldFans + 1 : oldFans - 1;
                        pendingAnchor.setFans(newFans + "");
                        // After redrawing, the change is broadcast with this fragment's hashCode.
                        // The FollowState observer below uses it to ignore events this page sent
                        // itself.
                        anchorAdapter.notifyDataSetChanged();

                        //发送关注状态变化的事件
                        FollowState.postFollowChangeEvent("1".equals(pendingAnchor.getIsAttention()), pendingAnchor.getUserId(), LiveSearchResultComplexFragment.this.hashCode());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Applies follow changes made on other pages to the anchor rows here, so follow flags and
        // fan counts stay in step across pages.
        FollowState.registerFollowChangeEvent(this, new androidx.lifecycle.Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Besides null events and an empty list, events carrying this fragment's own
                // hashCode are skipped, since onSuccess above has already updated that row.
                if (followState == null || anchorAdapter == null)
                    return;

                //如果是来源于自己改变的数据，则不进行处理
                if (LiveSearchResultComplexFragment.this.hashCode() == followState.getPageHashCode())
                    return;
                List<LiveSearchAnchor> data = anchorAdapter.getData();
                if (data == null || data.size() <= 0)
                    return;
                //遍历其中所有的主播
                for (LiveSearchAnchor anchor : data) {
                    if (anchor == null)
                        continue;
                    String userId = anchor.getUserId();
                    if (TextUtils.isEmpty(userId) || !userId.equals(followState.getUserId()))
                        continue;
                    //判断是否同样的关注状态
                    if (followState.isFollow() == "1".equals(anchor.getIsAttention()))
                        continue;

                    // This point is reached only when the row's state differs from the event. A
                    // repeated event therefore does not adjust the fan count a second time.
                    anchor.setIsAttention(followState.isFollow() ? "1" : "0");
                    //设置关注变化
                    boolean newIsFollow = "1".equals(anchor.getIsAttention());
                    long oldFans = StringParser.toLong(anchor.getFans());
                    long newFans = newIsFollow ? oldFans + 1 : oldFans - 1;
                    anchor.setFans(newFans + "");
                    // Only the first anchor with a matching user id is updated; the loop stops
                    // after it.
                    anchorAdapter.notifyDataSetChanged();
                    break;
                }

            }
        });

        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A match with status "2" that lists anchors opens the live room of the anchor
                    // chosen by viewModel.getTopAnchorId. Any other match opens its match page on
                    // the "直播" tab.
                    MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
                    //状态为2且赛程内有主播时，直接进入直播间
                    if ("2".equals(matchInfo.getStatus()) && matchInfo.getAnchors() != null && !matchInfo.getAnchors().isEmpty()) {
                        List<AnchorInfo2> anchorInfo2s = matchInfo.getAnchors();
                        String topAnchorId = viewModel.getTopAnchorId(anchorInfo2s);
                        LiveLauncher.launch(getActivity(), new LiveParams(topAnchorId));
                    } else {
                        // Sport and match ids are strings on MatchInfo and are parsed to ints for
                        // the match page route.
                        int sportId = StringParser.toInt(matchInfo.getSportType());
                        int matchId = StringParser.toInt(matchInfo.getMatchId());
                        RouterIntent.openMatchPageWithTab(getActivity(), matchId, sportId, "直播");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    List<InfoNews> newsData = newsAdapter.getData();
                    if (newsData == null || position >= newsData.size())
                        return;
                    InfoNews news = newsData.get(position);

                    if (news == null)
                        return;
                    // Media type 1 opens the InformationDetailActivity route. Every other media
                    // type opens the text detail route, and both routes receive the news id.
                    if (1 == news.getMediaType()) {
                        ARouter.getInstance().build("/INFORMATION/InformationDetailActivity")
                                .withString("NEWS_ID", news.getId())
                                .withString("IS_REVIEW", "2")
                                .navigation(getContext());
                    } else {
                        ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                                .withString("NEWS_ID", news.getId())
                                .withString("IS_REVIEW", "2")
                                .navigation(getContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A click on a child view in a news row behaves like tapping the row itself.
                BaseQuickAdapter.OnItemClickListener listener = newsAdapter.getOnItemClickListener();
                if (listener != null)
                    listener.onItemClick(adapter, view, position);
            }
        });

        postAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CommunityPost> optPosts = postAdapter.getData();
                if (optPosts == null || position >= optPosts.size())
                    return;
                CommunityPost post = optPosts.get(position);
                if (post == null)
                    return;
                // A post opens its topic detail by id, with isToFirst set to true.
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", post.id)
                        .withBoolean("isToFirst", true)
                        .navigation(getContext());
            }
        });
        postAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks on a post row are forwarded to the row click, as in the news list.
                BaseQuickAdapter.OnItemClickListener listener = postAdapter.getOnItemClickListener();
                if (listener != null)
                    listener.onItemClick(adapter, view, position);
            }
        });

        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Teams> teams = teamAdapter.getData();
                if (teams == null || position >= teams.size())
                    return;
                Teams team = teams.get(position);
                if (team == null)
                    return;
                try {
                    // The team's sport id and team id are passed as serializable extras to the
                    // team detail route.
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", team.getSportId())
                            .withSerializable("teamId", team.getTeamId())
                            .navigation(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        teamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // As in the news and post lists, a child view click opens the team just like a row
                // click.
                BaseQuickAdapter.OnItemClickListener listener = teamAdapter.getOnItemClickListener();
                if (listener != null)
                    listener.onItemClick(adapter, view, position);
            }
        });
    }

    private void onRetryClick(View view) {
        showPageLoading();
        viewModel.search();
    }

    private void onAnchorMoreClick(View view) {
        // The "more" handlers differ only in the tab name given to switchTab: 主播, 直播, 赛程, 头条, 球队
        // and 社区.
        switchTab("主播");
    }

    private void onLiveMoreClick(View view) {
        switchTab("直播");
    }

    private void onMatchMoreClick(View view) {
        switchTab("赛程");
    }

    private void onNewsMoreClick(View view) {
        switchTab("头条");
    }

    private void onTeamMoreClick(View view) {
        switchTab("球队");
    }

    private void onPostMoreClick(View view) {
        switchTab("社区");
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        // The search-specific empty image is set once here and is used whenever showPageEmpty
        // runs.
        placeholderView.setEmptyImage(R.drawable.ic_search_empty);

        moreAnchorLayout = findView(R.id.llMoreAnchor);
        anchorRecycler = findView(R.id.rvAnchor);
        noAnchorLayout = findView(R.id.rlNoAnchor);

        moreLiveLayout = findView(R.id.llMoreLive);
        liveRecycler = findView(R.id.rvLive);
        noLiveLayout = findView(R.id.rlNoLive);

        anchorTitleLayout = findView(R.id.layout_anchor_title);
        liveTitleLayout = findView(R.id.layout_live_title);

        // The anchor, team, match, news and post lists all use a vertical layout manager; only the
        // live list uses a grid.
        anchorRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        anchorRecycler.setAdapter(anchorAdapter);

        teamTitleLayout = findView(R.id.layout_team_title);
        moreTeamLayout = findView(R.id.llMoreTeam);
        teamRecycler = findView(R.id.rvTeam);
        teamRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        teamRecycler.setAdapter(teamAdapter);

        // Horizontal padding of dp_5 on each side frames the two-column live grid.
        liveRecycler.setPadding((int) getResources().getDimension(R.dimen.dp_5), 0, (int) getResources().getDimension(R.dimen.dp_5), 0);
        liveRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createGridLayoutManager(getContext(), 2));
        liveRecycler.setAdapter(liveAdapter);

        matchTitleLayout = findView(R.id.layout_match_title);
        moreMatchLayout = findView(R.id.llMoreMatch);
        matchRecycler = findView(R.id.rvMatch);
        matchRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        matchRecycler.setAdapter(matchAdapter);
        //设置赛程的分组标题
        PowerfulStickyDecoration stickyDecoration = PowerfulStickyDecoration
                .Builder.init(new PowerGroupListener() {
                    // Consecutive matches with the same match date form one group, headed by a
                    // sticky title showing that date. For example, dates [d1, d1, d2] give two
                    // headers, one above the first row and one above the third.
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        String groupName = "";
                        // On a bad position or item type, the exception is printed and the group
                        // name falls back to an empty string.
                        try {
                            groupName = ((MatchInfo) matchAdapter.getData().get(position)).getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return groupName;
                    }

                    @SuppressLint("MissingInflatedId")
                    @Override
                    public View getGroupView(int position) {
                        // A header view is inflated for each call and filled with that row's match
                        // date.
                        View groupView = getLayoutInflater().inflate(R.layout.item_sticky_group_title, null, false);
                        try {
                            String groupName = ((MatchInfo) matchAdapter.getData().get(position)).getMatchDate();
                            ((TextView) groupView.findViewById(R.id.tv_content)).setText(groupName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return groupView;
                    }

                }).setGroupHeight(DensityUtil.dp2px(matchRecycler.getContext(), 40)).setCacheEnable(false)
                .setGroupBackground(SkinCompatResources.getColor(matchRecycler.getContext(), R.color.skin_eef1f7_transparent))
                .setDivideColor(SkinCompatResources.getColor(matchRecycler.getContext(), R.color.skin_eef1f7_transparent)).build();
        // Headers are 40dp tall with caching disabled, and the background and divider take the
        // same skin color.
        matchRecycler.addItemDecoration(stickyDecoration);

        newsTitleLayout = findView(R.id.layout_news_title);
        moreNewsLayout = findView(R.id.llMoreNews);
        newsRecycler = findView(R.id.rvNews);
        newsRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        newsRecycler.setAdapter(newsAdapter);

        postTitleLayout = findView(R.id.layout_post_title);
        morePostLayout = findView(R.id.llMorePost);
        postRecycler = findView(R.id.rvPost);
        postRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        postRecycler.setAdapter(postAdapter);
    }

    @Override
    public void initVM() {
        // The keyword from newInstance is copied into the view model here. Without arguments, the
        // view model keeps whatever keyword it already had.
        viewModel = getViewModel(LiveSearchResultComplexVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String search = bundle.getString("search");
            viewModel.setKeyword(search);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Lets the base fragment show loading, empty and error pages through this view.
        return placeholderView;
    }

    private void handlePostResult(LiveDataResult result) {
        String error = "";
        // A failed or null result leaves the previous posts in the adapter; only a successful
        // non-null list replaces them.
        if (result != null && result.isSuccessed()) {
            List<CommunityPost> data = (List<CommunityPost>) result.getData();
            if (data != null) {
                // At most five posts are shown. subList returns a view backed by the original
                // list, so removals made by filterPosts also reach that list.
                if (data.size() > 5)
                    data = data.subList(0, 5);

                //过滤数据
                filterPosts(data);
                postAdapter.setNewData(data);
            }
        }

        // The error text is read even after success. It is used only when every section is empty
        // and the network is down; an empty text falls back to the default message.
        error = result != null ? result.getErrorMsg() : "";
        updateEmptyState(TextUtils.isEmpty(error) ? "网络出了小差，连接失败~" : error);
    }

    private void handleNewsResult(LiveDataResult result) {
        String error = "";
        if (result != null && result.isSuccessed()) {
            List<InfoNews> data = (List<InfoNews>) result.getData();
            if (data != null) {
                // News is capped at five rows, and shadow types are assigned before display.
                if (data.size() > 5)
                    data = data.subList(0, 5);
                List<InfoNews> infoNews = applyShadowTypes(data);
                newsAdapter.setNewData(infoNews);
            }
        }

        error = result != null ? result.getErrorMsg() : "";
        updateEmptyState(TextUtils.isEmpty(error) ? "网络出了小差，连接失败~" : error);
    }

    private void handleMatchResult(LiveDataResult result) {
        String error = "";
        if (result != null && result.isSuccessed()) {
            List<MatchInfo> data = (List<MatchInfo>) result.getData();
            if (data != null) {
                // Matches are capped at three rows.
                if (data.size() > 3)
                    data = data.subList(0, 3);
                matchAdapter.setNewData(data);
            }
        }

        error = result != null ? result.getErrorMsg() : "";
        updateEmptyState(TextUtils.isEmpty(error) ? "网络出了小差，连接失败~" : error);
    }

    private void handleLiveResult(LiveDataResult result) {
        String error = "";
        if (result != null && result.isSuccessed()) {
            List<LiveSearchLive> data = (List<LiveSearchLive>) result.getData();
            if (data != null) {
                // Live rooms are capped at six, which fills three rows of the two-column grid.
                if (data.size() > 6)
                    data = data.subList(0, 6);
                liveAdapter.setNewData(data);
            }
        }

        error = result != null ? result.getErrorMsg() : "";
        updateEmptyState(TextUtils.isEmpty(error) ? "网络出了小差，连接失败~" : error);
    }

    private void handleTeamResult(LiveDataResult result) {
        String error = "";
        if (result != null && result.isSuccessed()) {
            List<Teams> data = (List<Teams>) result.getData();
            if (data != null) {
                if (data.size() > 5)
                    data = data.subList(0, 5);
                // The team title is set here because updateEmptyState never changes the team
                // views. An empty list hides the title but keeps the old team rows in the adapter,
                // and a null list leaves everything as it was.
                if (data.size() > 0) {
                    teamAdapter.setNewData(data);
                    teamTitleLayout.setVisibility(View.VISIBLE);
                } else
                    teamTitleLayout.setVisibility(View.GONE);
            }
        }

        error = result != null ? result.getErrorMsg() : "";
        updateEmptyState(TextUtils.isEmpty(error) ? "网络出了小差，连接失败~" : error);
    }

    private void handleAnchorResult(LiveDataResult result) {
        String error = "";
        if (result != null && result.isSuccessed()) {
            List<LiveSearchAnchor> data = (List<LiveSearchAnchor>) result.getData();
            if (data != null) {
                // Anchors are capped at three rows. A successful empty list also replaces the old
                // rows, which hides the section in updateEmptyState.
                if (data.size() > 3)
                    data = data.subList(0, 3);
                anchorAdapter.setNewData(data);
            }
        }

        error = result != null ? result.getErrorMsg() : "";
        updateEmptyState(TextUtils.isEmpty(error) ? "网络出了小差，连接失败~" : error);
    }

    /**
     * 社区未开启时，过滤掉圈子名包含指定名称的帖子
     *
     * @param postList 帖子列表
     */
    public void filterPosts(List<CommunityPost> postList) {
        // Filtering applies only when isCommunityToggleOne is false. Any post whose circle name
        // contains LiveConstant.jcName is then removed in place, while null posts and posts
        // without a circle name are kept.
        if (!IndexCommunityConfig.isCommunityToggleOne()) {
            try {
                // Removal goes through the iterator so the list can change while looping. Any
                // exception stops the filtering and leaves the remaining items as they are.
                Iterator<CommunityPost> iterator = postList.iterator();
                while (iterator.hasNext()) {
                    CommunityPost post = iterator.next();
                    if (post == null || TextUtils.isEmpty(post.circleName))
                        continue;
                    if (post.circleName.contains(LiveConstant.jcName)) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 相邻两条数据的编辑类型相同时，type为2，否则为1；最后一条为0或3；编辑发布的数据为0
     **/
    protected List<InfoNews> applyShadowTypes(List<InfoNews> datas) {
        // preNews holds the last non-null item seen. A null item is skipped without updating it,
        // so the items on either side of it are compared with each other.
        InfoNews preNews = null;
        for (int index = 0; index < datas.size(); index++) {
            InfoNews dataEntity = datas.get(index);
            if (dataEntity == null)
                continue;
            // Worked case with editor flags [0, 0, 0]: the first item gets 1 and the second
            // matches and gets 2. The third also matches and gets 2, then, being last after a 2,
            // becomes 3, giving [1, 2, 3].
            if (preNews == null) {
                dataEntity.setShadowType(1);
            } else if (dataEntity.getUser().getIsEditor() == preNews.getUser().getIsEditor()) {
                dataEntity.setShadowType(2);
            } else {
                // When the editor flag changes, the previous item closes its run: a 2 becomes 3,
                // and a 1 (a run of one) becomes 0. For example, flags [0, 0, 1] turn the second
                // item into 3 and end as [1, 3, 0].
                dataEntity.setShadowType(1);
                if (preNews.getShadowType() == 2) {
                    preNews.setShadowType(3);
                } else if (preNews.getShadowType() == 1) {
                    preNews.setShadowType(0);
                }
            }
            // The last item gets 3 if the item before it still has 1 or 2, and 0 otherwise. If the
            // last element is null, it is skipped and this end step never runs.
            if (index == datas.size() - 1) {
                if (preNews != null && (preNews.getShadowType() == 1 || preNews.getShadowType() == 2)) {
                    dataEntity.setShadowType(3);
                } else {
                    dataEntity.setShadowType(0);
                }
            }
            //如果是编辑则不需要设置阴影
            if (dataEntity.getUser().getIsEditor() == 1) {
                // Editor items (flag 1) always end with type 0, overriding the steps above. This
                // happens before preNews is updated, so the next item sees the 0.
                dataEntity.setShadowType(0);
            }
            preNews = dataEntity;
        }
        // The list is changed in place, and the same list is returned.
        return datas;
    }

    /**
     * 根据各栏目的数据更新空view的状态
     */
    public void updateEmptyState(String msg) {
        boolean hasAnchorData = false;
        boolean hasLiveData = false;
        boolean hasNewsData = false;
        boolean hasPostData = false;
        boolean hasTeamData = false;
        boolean hasMatchData = false;

        // Each flag is true only when that adapter's list is non-null and non-empty. A section
        // therefore counts as having data from whatever it currently holds, including rows kept
        // after a failed load.
        List<LiveSearchAnchor> anchorList = anchorAdapter.getData();
        if (anchorList != null && !anchorAdapter.getData().isEmpty()) {
            hasAnchorData = true;
        }
        List<LiveSearchLive> liveList = liveAdapter.getData();
        if (liveList != null && !liveAdapter.getData().isEmpty()) {
            hasLiveData = true;
        }
        List<MatchInfo> matchList = matchAdapter.getData();
        if (matchList != null && !matchAdapter.getData().isEmpty()) {
            hasMatchData = true;
        }
        List<InfoNews> newsList = newsAdapter.getData();
        if (newsList != null && !newsAdapter.getData().isEmpty()) {
            hasNewsData = true;
        }
        List<CommunityPost> postList = postAdapter.getData();
        if (postList != null && !postAdapter.getData().isEmpty()) {
            hasPostData = true;
        }
        List<Teams> teamList = teamAdapter.getData();
        if (teamList != null && !teamAdapter.getData().isEmpty()) {
            hasTeamData = true;
        }

        // For anchors and live rooms, the title, the "more" button and the list are hidden or
        // shown together.
        anchorTitleLayout.setVisibility(hasAnchorData ? View.VISIBLE : View.GONE);
        moreAnchorLayout.setVisibility(hasAnchorData ? View.VISIBLE : View.GONE);
        anchorRecycler.setVisibility(hasAnchorData ? View.VISIBLE : View.GONE);

        liveTitleLayout.setVisibility(hasLiveData ? View.VISIBLE : View.GONE);
        moreLiveLayout.setVisibility(hasLiveData ? View.VISIBLE : View.GONE);
        liveRecycler.setVisibility(hasLiveData ? View.VISIBLE : View.GONE);

        // The match title is hidden in every case; match rows still show under their sticky date
        // headers.
        matchTitleLayout.setVisibility(View.GONE);

        // For news and posts, only the title row is toggled here.
        newsTitleLayout.setVisibility(hasNewsData ? View.VISIBLE : View.GONE);

        postTitleLayout.setVisibility(hasPostData ? View.VISIBLE : View.GONE);

        // The whole-page fallback applies only when all six sections are empty. Matches and teams
        // count here even though their titles are handled elsewhere.
        if (!hasAnchorData && !hasLiveData && !hasMatchData && !hasNewsData && !hasPostData && !hasTeamData) {
            // With a network connection, the empty page suggests another keyword. Without one, the
            // error page shows the message passed in, and its retry listener from bindEvent reruns
            // the search.
            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                showPageEmpty("换个关键词试试");
            } else {
                showPageError(msg);
            }
        } else {
            // If any section has data, the loading page (or an earlier search's empty or error
            // page) is hidden and the sections are shown on their own.
            hidePage();
        }
    }
}
