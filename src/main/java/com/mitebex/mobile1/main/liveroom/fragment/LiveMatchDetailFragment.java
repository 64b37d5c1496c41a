/*
 * Shows the score details of the match in a live room. initData shows the loading page and asks
 * the view model to load the match by its id. The observer set up in bindEvent gets back a sport
 * id, and a positive id reveals the parent layout and adds a routed, sport-specific score fragment
 * to the content frame. Any other result shows the error page, and its retry runs initData again.
 * Both bindEvent and initData read viewModel and params, and bindEvent also reads placeholderView,
 * so initVM and initView must have run before them.
 */
package com.mitebex.mobile1.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.vm.LiveMatchDetailVM;

/**
 * 比赛详情
 */
@SuppressWarnings("ALL")
public class LiveMatchDetailFragment extends BaseRefreshFragment {

    /**
     * Stays as the layout sets it until a sport fragment has been added, and only then is made
     * visible.
     */
    private ViewGroup parentLayout;

    /**
     * Supplies the loading and error pages, and is handed to the base class through
     * getPlaceholderView.
     */
    private PlaceholderView placeholderView;

    private LiveMatchDetailVM viewModel;

    /**
     * Read from the fragment arguments in initVM and replaced by an empty LiveRoomParams when
     * missing, so it is non-null after initVM.
     */
    private LiveRoomParams params;

    /**
     * Any child already under the tag is removed in its own transaction before the new one is
     * added, so a repeated load does not leave two fragments in the frame. Both commits allow
     * state loss, so they can still run after state is saved. Any exception is printed and
     * swallowed, which leaves the frame unchanged.
     */
    private void replaceFragment(Fragment fragment, int viewId, String tag) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment tempFragment = fragmentManager.findFragmentByTag(tag);
            if (tempFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(tempFragment);
                transaction.commitAllowingStateLoss();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(viewId, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is ignored; the retry reruns initData, which shows the loading page again.
     */
    private void retryLoad(View v) {
        initData();
    }

    /**
     * The params go into the arguments bundle that initVM later hands to ParamsUtil.getParams.
     */
    public static LiveMatchDetailFragment newInstance(LiveRoomParams params) {
        LiveMatchDetailFragment fragment = new LiveMatchDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 根据运动项目创建不同的赛事 Fragment
     *
     * @param sportId 运动项目
     * @param matchId 比赛ID
     * @return 创建的Fragment
     */
    protected Fragment createSportFragment(int sportId, String matchId) {
        // Sport ids 1, 2, 3 and 5 pick the football, basketball, baseball and tennis routes. Any
        // other id, for example 4, falls to the football route. Every route receives the same
        // three extras, and matchId is joined to an empty string, so a null id is passed as the
        // text "null".
        if (1 == sportId) {
            return (BaseFragment) ARouter.getInstance()
                    .build("/SCORE/LiveScoreFootballFragment")
                    .withString("matchId", ""+matchId)
                    .withString("anchorId", params.getAnchorId())
                    .withInt("screenWidth", params.getScreenWidth())
                    .navigation();
        } else if (2 == sportId) {
            return (BaseFragment) ARouter.getInstance()
                    .build("/SCORE/LiveScoreBasketballFragment")
                    .withString("matchId", ""+matchId)
                    .withString("anchorId", params.getAnchorId())
                    .withInt("screenWidth", params.getScreenWidth())
                    .navigation();
        } else if (3 == sportId) {
            return (BaseFragment) ARouter.getInstance()
                    .build("/SCORE/LiveScoreBaseballFragment")
                    .withString("matchId", ""+matchId)
                    .withString("anchorId", params.getAnchorId())
                    .withInt("screenWidth", params.getScreenWidth())
                    .navigation();
        } else if (5 == sportId) {
            return (BaseFragment) ARouter.getInstance()
                    .build("/SCORE/LiveScoreTennisBallFragment")
                    .withString("matchId", ""+matchId)
                    .withString("anchorId", params.getAnchorId())
                    .withInt("screenWidth", params.getScreenWidth())
                    .navigation();
        }else {
            //默认进入足球赛事
            return (BaseFragment) ARouter.getInstance()
                    .build("/SCORE/LiveScoreFootballFragment")
                    .withString("matchId", ""+matchId)
                    .withString("anchorId", params.getAnchorId())
                    .withInt("screenWidth", params.getScreenWidth())
                    .navigation();
        }
    }

    /**
     * 根据运动项目添加不同的赛事 Fragment
     *
     * @param sportId 运动项目
     * @param matchId 比赛ID
     */
    protected void showSportFragment(int sportId, String matchId) {
        // The created fragment's class name becomes its tag, so each sport keeps one tag that
        // replaceFragment can find and remove.
        Fragment fragment = this.createSportFragment(sportId, matchId);
        replaceFragment(fragment, R.id.flContent, fragment.getClass().getName());
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(v -> retryLoad(v));
        viewModel.sportIdLiveData.observe(this, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> result) {
                // Loading is hidden for every result. Only a success with a positive sport id
                // reveals the layout and adds a fragment; any other result shows the error page,
                // whose retry loads again.
                hidePageLoading();
                // A success with a sport id of 0 or below falls through to the error page, just
                // like a failed result.
                if (result.isSuccessed()) {
                    int sportId = result.getData();
                    if (sportId > 0) {
                        parentLayout.setVisibility(View.VISIBLE);
                        showSportFragment(sportId, params.getMatchId());
                        return;
                    }
                }
                showPageError(result.getErrorMsg());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s_x;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The loading page shown here is hidden by the sportIdLiveData observer when the result
        // arrives.
        showPageLoading();
        viewModel.loadMatchDetail(params.getMatchId());
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveMatchDetailVM.class);
        // A missing argument yields empty params, so the later match id and anchor id reads never
        // fail on a null params.
        params = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        parentLayout = findView(R.id.layout_parent);
        placeholderView = findView(R.id.placeholder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
