/*
 * Basketball score list whose list type follows the tab index: index 0 gives list type 0 and any
 * other index gives 5. The factory methods put the index into the arguments bundle and into
 * fields. Two of them also add league ids or a league-filter flag. When today's schedule arrives,
 * a worker thread feeds the response to BasketballDataManager and asks it for the list that
 * matches this fragment's type. The UI thread then hides the page loading and shows that list.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.ui.match.manager.BasketballDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

public class AllBasketballFragment extends BaseBasketballFragment {

  /**
   * Set directly by the factories and refreshed from the "index" argument in getListType, so a
   * fragment recreated from its arguments still gets the right index.
   */
  int tabIndex2;

  public static AllBasketballFragment ofIndex(int tabIndex) {

    AllBasketballFragment fragment = new AllBasketballFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("index", tabIndex);
    fragment.setArguments(bundle);
    fragment.tabIndex2 = tabIndex;
    return fragment;
  }

  public static AllBasketballFragment ofLeague(
      int tabIndex,
      int tabId,
      String tabIds) {

    AllBasketballFragment fragment = new AllBasketballFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("index", tabIndex);
    bundle.putInt("league_id", tabId);
    bundle.putString("league_ids", tabIds);
    fragment.setArguments(bundle);
    fragment.tabIndex2 = tabIndex;
    // Only the single league id is kept in a field; the "league_ids" string stays in the bundle
    // alone.
    fragment.leagueId = tabId;
    return fragment;
  }

  public static AllBasketballFragment ofIndexWithLeagueFilter(int tabIndex, boolean isNeedLeagueFilter) {

    AllBasketballFragment fragment = new AllBasketballFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("index", tabIndex);
    bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
    fragment.setArguments(bundle);
    fragment.tabIndex2 = tabIndex;
    return fragment;
  }

  @Override
  public int getListType() {
    Bundle args = getArguments();
    if (args != null) {
      // The stored argument wins; the field is only the fallback when "index" is absent.
      tabIndex2 = args.getInt("index", tabIndex2);
    }
    if (tabIndex2 == 0) {
      return 0;
    }
    return 5;
  }

  @Override
  protected void onTodayScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
    // handleTodaySchedule must run before getMatchList in the same task, so the list it returns
    // already includes this response; getListType and isAllMatchList are therefore evaluated on
    // the worker thread.
    RxJavaUtils.execute(
        new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {

          @Override
          public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse item) {
            BasketballDataManager.getInstance().handleTodaySchedule(item, refreshType);
            return BasketballDataManager.getInstance()
                .getMatchList(
                    getListType(),
                    isAllMatchList());
          }

          @Override
          public void doInUIThread(List<MultiItemEntity> item) {

            hidePageLoading();
            setItems(item, refreshType);
          }
        });
  }

  /**
   * List type 5 (any nonzero index) is always the full list. For index 0 it is only full when
   * filterType is 2 and no league filter is requested. For example, filterType 2 with
   * needLeagueFilter false gives true, and the same with needLeagueFilter true gives false.
   */
  public boolean isAllMatchList() {
    if (getListType() == 5) {
      return true;
    }
    return filterType == 2 && !needLeagueFilter;
  }

  @MainThread
  @Override
  protected void setItems(List<MultiItemEntity> items, RefreshType refreshType) {
    super.setItems(items, refreshType);
  }

  @Override
  protected void initView() {
    super.initView();
  }

  @Override
  public void onPause() {
    super.onPause();
    // resumed2 gates the KEY_DataRefresh observer in BaseBasketballFragment, so only a resumed tab
    // scrolls up and auto-refreshes.
    resumed2 = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed2 = true;
  }
}
