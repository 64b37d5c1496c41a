/*
 * Base basketball (sport type 2) score list that builds its filter config, requests data with it
 * and keeps the shown rows in sync with LiveEventBus events. observeEvent binds some observers to
 * the fragment lifecycle and registers others with observeForever; onDestroy removes the latter.
 * Selecting a filter tab rewrites and saves the config, sets the filter type (1 for all, 3 for id
 * 21, otherwise 2), shows loading and reloads. Live status pushes patch only rows near the visible
 * range on a worker thread, then rebind those rows with a status payload. Score pushes may show a
 * floating animation view that is dismissed after five seconds.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.NotifyItemChangedEvent;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.data.MatchItem;
import com.mitebex.mobile1.baselib.data.match.ConstantStatusCode;
import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.ListUtil;
import com.mitebex.mobile1.common.api.UpdateDataCallback;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.im.entity.PsScoreBasketball;
import com.mitebex.mobile1.common.im.entity.PsStatus;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.FilterHeaderView;
import com.mitebex.mobile1.manager.MatchListManager;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.common.event.AttentionMatchsEvent;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.component.manager.ScoreAnimationHelper;
import com.mitebex.mobile1.score.data.MatchEventFilterLeagueConfig;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.FilterHandlerHelper;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchStateUpdateHelper;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.mitebex.mobile1.score.util.ScoreTabUtil;
import com.mitebex.mobile1.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseBasketballFragment extends BaseScoreListFragment {

  /**
   * Reassigned from MatchFilterConstants by buildFilterConfig on each getFilterConfig call, so
   * in-memory changes last only until the next rebuild.
   */
  protected FilterHandlerHelper filterHandler = new FilterHandlerHelper();
  protected boolean resumed2 = false;
  protected MatchFilterConfig filterConfig;
  /**
   * Marks each score row as followed (focus 1) or not (focus 0) by whether its match id is in the
   * event's list, then redraws everything. The observer does nothing while a timer refresh is
   * needed.
   */
  Observer<AttentionMatchsEvent> attentionObserver = new Observer<AttentionMatchsEvent>() {

    @Override
    public void onChanged(AttentionMatchsEvent event) {
      if (event == null || event.type != getSportType()) {
        return;
      }

      if (isNeedTimerRefresh()) {
        return;
      }

      BaseQuickAdapter listAdapter = getAdapter();
      if (listAdapter == null) {
        return;
      }
      List<MultiItemEntity> listItems = listAdapter.getData();
      if (listItems == null) {
        return;
      }
      for (MultiItemEntity multiItem : listItems) {
        if (multiItem instanceof MatchScheduleScoreBean) {
          MatchScheduleScoreBean scoreBallEntity = (MatchScheduleScoreBean) multiItem;
          scoreBallEntity.getMatch().focus = (event.matchIds.contains(scoreBallEntity.getMatch().matchId) ? 1 : 0);
        }
      }
      listAdapter.notifyDataSetChanged();
    }
  };

  private Observer<MatchSettingEvent> settingObserver = event -> handleSettingEvent(event);
  private FilterHeaderView filterHeaderView2;
  private Observer<Boolean> dataRefreshObserver;

  /**
   * Events for other sports are ignored. A sort change reloads without a loading indicator, while
   * rank and language changes only redraw the rows. Any other key is ignored.
   */
  private void handleSettingEvent(MatchSettingEvent t) {
    if (t == null || t.getSportType() != getSportType()) {
      return;
    }
    switch (t.getKey()) {
      case "b_matchSort_basket":
        refreshData(RefreshType.NO_LOADING);
        break;
      case "b_matchRankShow_basket":
      case "b_language_basket":
        getAdapter().notifyDataSetChanged();
        break;
    }
  }

  /**
   * Replaces the row's match with the pushed one. When the event marks a status change, it also
   * updates the status at that row index through stateUpdateHelper. Exceptions inside the update
   * are printed rather than thrown.
   */
  Observer<NotifyItemChangedEvent> itemChangedObserver = new Observer<NotifyItemChangedEvent>() {

    @Override
    public void onChanged(NotifyItemChangedEvent changeEvent) {
      if (changeEvent == null || changeEvent.getSportType() != getSportType()) {
        return;
      }

      notifyMatchItemsChanged(getItems(), changeEvent, new UpdateDataCallback<MatchScheduleScoreBean, NotifyItemChangedEvent>() {
        @Override
        public void onUpdate(MatchScheduleScoreBean scoreBallEntity, NotifyItemChangedEvent event, int index) {
          MatchScheduleListItemBean match = changeEvent.getMatchListItemBean();
          try {
            scoreBallEntity.match = match;
            boolean isStatus = changeEvent.isStatus();
            if (isStatus) {
              stateUpdateHelper.updateMatchStatus(index, match.getStatus());
            }
            Logan.log("=======>>>>> 比分变化 " + ConstantStatusCode.getBallNameBySportType(getSportType()) + "  角标：" + index + "   " + match.hostTeamScore + " " + match.guestTeamScore);
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
      });
    }
  };
  /**
   * Created in initView around the adapter; it is used by itemChangedObserver to apply status
   * changes by row index.
   */
  private MatchStateUpdateHelper stateUpdateHelper;
  /**
   * Applies live status pushes only while the fragment is RESUMED and has items; hidden tabs skip
   * them.
   */
  Observer<PsStatus> statusObserver = new Observer<PsStatus>() {

    @Override
    public void onChanged(PsStatus status) {

      if (status == null) {
        return;
      }
      if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
        //非可见不刷新
        return;
      }
      if (ListUtil.isEmpty(getItems())) {
        return;
      }

      // The scan starts one row above the first visible row and ends at the last visible row,
      // clamped to the list end. Example: first 5, last 12 and 30 items scan rows 4 to 12. First
      // 0, last 12 and 10 items scan rows 0 to 9.
      int startIndex = firstVisiblePosition > 0 ? firstVisiblePosition - 1 : 0;
      int endIndex = getItems().size() > lastVisiblePosition ? lastVisiblePosition : getItems().size() - 1;
      List<MultiItemEntity> adapterItems = getItems();
      RxJavaUtils.execute(
          new RxAsyncTask<List<MultiItemEntity>, List<Integer>>(adapterItems) {
            @Override
            public List<Integer> doInThread(List<MultiItemEntity> items) {
              List<Integer> updateIndexs = new ArrayList<>();

              // Every row in range whose match id equals the pushed id gets status, time played
              // and status code copied in; its index is collected for the UI step.
              for (int i = startIndex; i <= endIndex; i++) {
                MultiItemEntity item = items.get(i);
                if (item instanceof MatchScheduleScoreBean) {
                  MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
                  if (scoreBean.match != null && status.getMatchId() == scoreBean.match.matchId) {
                    try {
                      scoreBean.match.status = status.getStatus();
                      scoreBean.match.timePlayed = status.getTimePlayed();
                      scoreBean.match.statusCode = status.getStatusCode();
                      updateIndexs.add(i);
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                }
              }
              return updateIndexs;
            }

            @Override
            public void doInUIThread(List<Integer> indexs) {
              if (getAdapter() != null) {
                for (Integer index : indexs) {
                  // The PAYLOAD_STATUS payload lets the adapter rebind only the status part of
                  // each changed row.
                  getAdapter().notifyItemChanged(index, ScoreBasketballAdapter.PAYLOAD_STATUS);
                }
              }
            }
          });
    }
  };
  /**
   * Created lazily by the score-animation observer the first time an animation is allowed.
   */
  ScoreAnimationHelper animationHelper = null;

  private MatchFilterConfig buildFilterConfig() {
    return MatchFilterConstants.getFilterConfig(getSportType(), getListType());
  }

  public MatchFilterConfig getFilterConfig() {
    filterConfig = buildFilterConfig();
    return filterConfig;
  }

  /**
   * Returns the inherited tabIndex, which onFilterConfigChanged uses to look up this tab's name.
   */
  protected int getLeagueId2() {
    return tabIndex;
  }

  /**
   * Configs for other sports are ignored. If this tab's name matches the status name of the new
   * config and no timer refresh is needed, the fragment adopts the config and reloads. For list
   * types 0 or 2 it also stores the config as today's filter, with the current time. Here ids
   * other than 10 and 21 map to filter type 1, unlike initView and onTabSelectedExtra, which map
   * them to 2. A "going" tab whose name does not match only reloads.
   */
  @Override
  public void onFilterConfigChanged(MatchEventFilterLeagueConfig matchFilterConfig, boolean isFromSetting) {
    super.onFilterConfigChanged(matchFilterConfig, isFromSetting);
    if (getSportType() != matchFilterConfig.getSportType()) {
      return;
    }
    String tabName = MatchFilterConstants.getTabName(getLeagueId2());
    String newTabName = ScoreListUtil.getStatusName(matchFilterConfig.getMacthFilterConfig().getStatus());
    if (tabName.equals(newTabName) && !isNeedTimerRefresh()) {

      filterConfig = matchFilterConfig.getMacthFilterConfig();
      if (getListType() == 0 || 2 == getListType()) {
        MatchHomeDataManager.getInstance().setTodayFilter(filterConfig, System.currentTimeMillis());
      }
      loadNetData(RefreshType.FILTER_LOADING);

      if (filterConfig.isAll) {
        onFilterTypeChanged(1);
      } else if (filterConfig.getId() == 21) {
        onFilterTypeChanged(3);
      } else if (filterConfig.getId() == 10) {
        onFilterTypeChanged(2);
      } else {
        onFilterTypeChanged(1);
      }
    } else if ("going".equals(tabName)) {
      loadNetData(RefreshType.FILTER_LOADING);
    }
  }

  /**
   * Does nothing until initView has built filterConfig. A view id that matches none of the three
   * tabs keeps the current isAll, id and name, but still clears the lists, saves and reloads.
   */
  @Override
  protected void onTabSelectedExtra(int viewId) {

    if (filterConfig == null) {
      return;
    }
    if (viewId == MatchEnum.ALL_BASKETBALL.code) {
      filterConfig.isAll = true;
      filterConfig.id = 0;
      filterConfig.name = "篮球-全部";
    } else if (viewId == MatchEnum.HOT_BASKETBALL.code) {
      filterConfig.isAll = false;
      filterConfig.id = 10;
      filterConfig.name = "篮球-热门";
    } else if (viewId == MatchEnum.SEARCH.code) {
      filterConfig.isAll = false;
      filterConfig.id = 21;
      filterConfig.name = "篮球-" + StringChartEncrypt.j_cai;
    }
    // Tab and league id lists are cleared and saveType set to 1 before the config is saved for
    // this sport and list type.
    filterConfig.tabIdList = null;
    filterConfig.leagueIdList = null;
    filterConfig.saveType = 1;
    MatchFilterConstants.saveConfig(getSportType(), getListType(), filterConfig);

    if (filterConfig.isAll) {
      onFilterTypeChanged(1);
    } else if (filterConfig.getId() == 21) {
      onFilterTypeChanged(3);
    } else {
      onFilterTypeChanged(2);
    }

    //添加加载loading
    showPageLoading();
    //刷新页面
    loadNetData(RefreshType.FILTER_LOADING);

    // Keeps a JSON map of filter names in shared preferences keyed by sport type, here "2". A new
    // map is started when nothing could be parsed.
    Map<String, String> parse = (Map<String, String>) JSON.parse(SpUtil.getString("KEY_SCORE_FILTER"));
    if (parse == null) {
      parse = new HashMap<>();
    }
    parse.put(String.valueOf(2), filterConfig.name);
    SpUtil.putString("KEY_SCORE_FILTER", JSON.toJSONString(parse));
  }

  /**
   * Builds the config, stores it as today's filter and starts the first load. A null config, or
   * one with isAll set, gives filter type 1; id 21 gives 3 and anything else 2.
   */
  @Override
  protected void initView() {
    super.initView();
    filterConfig = buildFilterConfig();
    MatchHomeDataManager.getInstance().setTodayFilter(filterConfig, System.currentTimeMillis());
    loadNetData(RefreshType.FILTER_LOADING);

    if (filterConfig != null) {
      Log.d("matchFilterConfig", JSON.toJSONString(filterConfig));
    } else {
      Log.d("matchFilterConfig", "null");
    }
    if (filterConfig == null || filterConfig.isAll) {
      onFilterTypeChanged(1);
    } else {
      if (filterConfig.getId() == 21) {
        onFilterTypeChanged(3);
      } else {
        onFilterTypeChanged(2);
      }
    }
    stateUpdateHelper = new MatchStateUpdateHelper(getAdapter());
  }

  @Override
  protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
    return new ScoreBasketballAdapter(tabIndex, getItems());
  }

  /**
   * Mode 4 turns on the shared basketball hot flag in MatchListManager; any other mode turns it
   * off. All rows are then redrawn.
   */
  @Override
  protected void onFilterModeChanged(int mode) {
    MatchListManager.getInstance().basketballHotEnabled = (mode == 4);
    if (getAdapter() != null) {
      getAdapter().notifyDataSetChanged();
    }
  }

  /**
   * Subclasses overriding this must call super. The three observeForever registrations outlive the
   * view lifecycle and are removed only in onDestroy.
   */
  @CallSuper
  @Override
  protected void observeEvent() {
    super.observeEvent();
    LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, filterConfigObserver);
    LiveEventBus.get("key_setting_event_basketball", MatchSettingEvent.class).observe(this, settingObserver);
    LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observeForever(attentionObserver);

    LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(itemChangedObserver);
    LiveEventBus.get("KEY_REFRESH_BASKETBALL_LIST_TIME", PsStatus.class).observe(this, statusObserver);
    // Only acts when resumed2 is true, which subclasses such as AllBasketballFragment toggle in
    // onResume and onPause. It scrolls to the top if the list is not already there, then triggers
    // the refresh layout's auto refresh.
    LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(dataRefreshObserver = new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean refresh) {
        if (resumed2 && getRecyclerView() != null) {

          try {
            if (getRecyclerView().canScrollVertically(-1)) {
              getRecyclerView().scrollToPosition(0);
            }
            getRefreshLayout().autoRefresh();
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
      }
    });
    // Football setting keys are also handled here, by handleFootballSettingEvent.
    LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observe(this, event -> handleFootballSettingEvent(event));
    LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASKETBALL", PsScoreBasketball.class).observe(
        this, new Observer<PsScoreBasketball>() {

          // Shared by the five-second timer and the close button: hides the view and drops the
          // match id, boxed as an Integer, from the helper's footballScores.
          private void dismissAnimation(View view, PsScoreBasketball score) {
            animationHelper.dismissView(view);
            animationHelper.footballScores.remove(Integer.valueOf(score.pushScore.getMatchId()));
          }

          @Override
          public void onChanged(PsScoreBasketball score) {

            // The static expiryCache, keyed by match id text, lets only the first push per match
            // through while its key is present.
            if (ScoreAnimationHelper.expiryCache.containsKey(score.getMatchId() + "")) {
              return;
            }
            ScoreAnimationHelper.expiryCache.put(score.getMatchId() + "", "");

            List<MatchItem> watchList = MatchListManager.getInstance().getCollectionList(2);

            boolean isContain = false;

            // isContain becomes true if any followed basketball match (collection list 2) has this
            // id, compared as strings.
            for (int i = 0; i < watchList.size(); i++) {
              if (watchList.get(i).getMatchId().equals(String.valueOf(score.getMatchId()))) {
                isContain = true;
              }
            }

            if (!ScoreAnimationHelper.canShowScore(score.getMatchId(), 2, isContain, getActivity())) {
              return;
            }

            if (animationHelper == null) {
              animationHelper = new ScoreAnimationHelper(getActivity());
            }
            // Inflated with no parent; the view is shown through animationHelper.pushView, and the
            // timer is posted before the push.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_basketball_score_animation,null);
            View rlRoot = view.findViewById(R.id.cl_root);
            rlRoot.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.bg_basketball_score_animation));
            TextView tvChapterNum = view.findViewById(R.id.tv_chapter_num);
            tvChapterNum.setText(score.basketBallChapter + "");
            animationHelper.bindVsaItem(score.pushScore, view);
            AppUtils.postDelayed(() -> {
              dismissAnimation(view, score);
            }, 5000L);
            animationHelper.pushView(view);
            // 点击事件
            view.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new OnSingleClickListener() {
              @Override
              public void onSingleClick(View v) {
                RouterIntent.openMatchPage(getContext(), score.matchId, 2);
              }
            });
            view.findViewById(R.id.img_close).setOnClickListener(new OnSingleClickListener() {
              @Override
              public void onSingleClick(View v) {
                animationHelper.dismissView(view);
                animationHelper.footballScores.remove(Integer.valueOf(score.pushScore.getMatchId()));
              }
            });
          }
        });

  }

  /**
   * "f_index_type" only redraws, "f_odd_company_id" reloads without a loading indicator, and other
   * keys are ignored.
   */
  private void handleFootballSettingEvent(MatchSettingEvent event) {
    switch (event.getKey()) {
      case "f_index_type":
        getAdapter().notifyDataSetChanged();
        break;
      case "f_odd_company_id":
        refreshData(RefreshType.NO_LOADING);
        break;
      default:
        break;
    }
  }


  /**
   * Created once, hidden and reused on later calls.
   */
  @Override
  public FilterHeaderView createHeaderView() {
    if (filterHeaderView2 == null) {
      filterHeaderView2 = new FilterHeaderView(getContext());
      filterHeaderView2.initHeader();
      filterHeaderView2.setVisibility(View.GONE);
    }
    return filterHeaderView2;
  }

  /**
   * Rebuilds the config before every request, so each request uses the currently saved filter.
   * League filter parameters are added only when needLeagueFilter is set.
   */
  @Override
  protected Map<String, Object> createRequestParams() {
    filterConfig = getFilterConfig();
    Map<String, Object> params = ScoreListUtil.buildRequestParams(this, filterConfig);
    if (needLeagueFilter) {
      ScoreTabUtil.addLeagueFilterParams(params);
    }
    return params;
  }

  @Override
  public int getDefaultSortType() {
    // Sort type 1 when the basketball score setting is enabled, otherwise 2.
    if (Constants.ScoreBasketballSet.Companion.getEnabled()) {
      return 1;
    } else {
      return 2;
    }
  }

  @Override
  protected void processClick(View view) {

  }

  /**
   * Default list type 0; AllBasketballFragment overrides this with 0 or 5 by tab index.
   */
  @Override
  public int getListType() {
    return 0;
  }

  @Override
  public int getSportType() {
    // Sport type 2 is what every event handler compares against to drop other sports' events.
    return 2;
  }

  @Override
  public void onDestroy() {
    // The forever observers are removed before super.onDestroy. dataRefreshObserver is
    // null-checked because it is assigned only inside observeEvent.
    LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attentionObserver);
    LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(itemChangedObserver);
    if (dataRefreshObserver != null) {
      LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
    }
    super.onDestroy();
  }
}
