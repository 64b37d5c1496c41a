/*
 * Keeps a score-list fragment in step with follow and unfollow events and loads the list of
 * followed matches. getCollectObserver lazily builds one LiveData Observer. For events of the
 * fragment's sport type it may add or remove the row directly, always updates the focus stored in
 * ScoreDataManager, and then starts a position scan. The scan runs over a copy of the list on an
 * IO scheduler, and each hit is applied on the main thread. Those subscriptions live in a
 * CompositeDisposable that the owner reaches through getDisposables. loadCollectionData builds and
 * sorts followed items in the background, swaps them into the adapter, and posts count and match
 * events. removeEmptyHeaders drops headers with no matches left and then recounts the remaining
 * headers.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import capture.utils.SchedulersUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.AttentionCountEvent;
import com.mitebex.mobile1.score.common.event.AttentionMatchsEvent;
import com.mitebex.mobile1.score.common.event.MatchCollectEvent;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.data.MatchScoreRootBean;
import com.mitebex.mobile1.score.data.MatchTimeBean;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.manager.ScoreDataManager;
import com.mitebex.mobile1.score.ui.match.score.ScoreDataUtil;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.CollectionDataHandlerResult;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 比赛关注帮助类
 */

public class MatchCollectHelper {

    /**
     * Holds the position-scan subscriptions; each one deletes itself on completion or error, so
     * only running scans stay here.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Cached so that every call to getCollectObserver returns the same instance, which is needed
     * to remove that exact observer later.
     */
    private Observer<MatchCollectEvent> observer = null;

    private BaseScoreListFragment fragment;

    public MatchCollectHelper(BaseScoreListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 发射matchId在总列表中的position,最后发射-1
     *
     * @param items    总列表
     * @param matchId  比赛id
     * @param emitter
     * @throws Exception
     */
    private static void emitMatchPositions(List<MultiItemEntity> items, long matchId, ObservableEmitter<Integer> emitter) throws Exception {
        // Every index whose row has this matchId is emitted, possibly more than once. The -1
        // sentinel and onComplete always follow, even when nothing matched, so the subscriber
        // always gets at least one onNext.
        for (int i = 0; i < items.size(); i++) {//所有的数据
            MultiItemEntity multiItemEntity = items.get(i);//每个数据
            if (multiItemEntity instanceof MatchScheduleScoreBean) {//类型的检测
                MatchScheduleScoreBean bean = (MatchScheduleScoreBean) multiItemEntity;//转换
                if (bean.getMatch().matchId == matchId) {//如果比赛id相等
                    emitter.onNext(i);//通知接收者
                }
            }
        }

        //发射一个-1
        emitter.onNext(-1);
        emitter.onComplete();
    }

    /**
     * 获取matchId在items中的position位置
     *
     * @param matchId
     * @return
     */
    private Observable<Integer> matchPositionObservable(final long matchId) {
        // A copy of the list is taken on the calling thread and then scanned on the background
        // scheduler when subscribed.
        final List<MultiItemEntity> items = new ArrayList<>(fragment.getItems());
        // Indexes refer to the snapshot taken above, and the live adapter list may have changed
        // before onNext runs on the main thread; applyChange checks the matchId at the index again
        // for this reason.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitMatchPositions(items, matchId, emitter);
            }
        });
    }

    /**
     * 刷新头布局的数字
     */
    private void refreshHeaderValues() {
        // Counts come from fragment.getItems(), while the header rows that get updated are read
        // from the adapter's data list.
        List<MultiItemEntity> items = fragment.getItems();
        int[] allCount = ScoreDataUtil.countDataTypes(items);//数据出来
        for (int i = 0; i < fragment.getAdapter().getData().size(); i++) {
            MultiItemEntity entity = (MultiItemEntity) fragment.getAdapter().getData().get(i);
            if (entity instanceof MatchScoreRootBean) {
                MatchScoreRootBean scoreRootBean = (MatchScoreRootBean) entity;//强转获得头数据,头标题
                // Header types 4 and 3 show the counts at index 4 and 3, and type 1 shows the
                // count at index 2. Other header types keep their text but are still redrawn
                // below.
                switch (scoreRootBean.type) {
                    case 4:
                       scoreRootBean.setValue(String.format(AppUtils.getString(R.string.j_m),String.valueOf(allCount[4])));
                    break;
                    case 3:
                        scoreRootBean.setValue(String.format(AppUtils.getString(R.string.j_t),String.valueOf(allCount[3])));
                        break;
                    case 1:
                        scoreRootBean.setValue(String.format(AppUtils.getString(R.string.j_z),allCount[2]));
                        break;
                }
                // Every MatchScoreRootBean row is redrawn, whether or not its value was just set.
                fragment.getAdapter().notifyItemChanged(i);
            }
        }
    }

    public Observer<MatchCollectEvent> getCollectObserver() {
        if (observer != null) {
            return observer;
        }

        observer = new Observer<MatchCollectEvent>() {
            @Override
            public void onChanged(final MatchCollectEvent matchCollectEvent) {
                //判断当前事件是否是当前类型数据的事件
                if (matchCollectEvent.sportType != fragment.getSportType()) {
                    // An event for another sport type ends here, so it changes neither this list
                    // nor the stored focus below.
                    return;
                }

                //当前展示的是该类型,取消关注时同步更新列表
                if (MatchHomeDataManager.getInstance().getCurrMatchType() == fragment.getSportType()
                        && fragment.isNeedTimerRefresh() && matchCollectEvent.getFocus() == 0) {
                    if (fragment.getAdapter().getData() != null) {
                        //如果当前列表中已经有了
                        MultiItemEntity itemEntity = null;
                        // The loop keeps the last row whose matchId equals the event's; only that
                        // row is removed, followed by a full notifyDataSetChanged.
                        for (MultiItemEntity entity : fragment.getAdapter().getData()) {
                            if (null != entity && entity instanceof MatchScheduleScoreBean) {
                                MatchScheduleScoreBean bean = (MatchScheduleScoreBean) entity;
                                try {
                                    if (bean.getMatch().getMatchId() == matchCollectEvent.getMatchId()) {
                                        itemEntity = entity;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (null != itemEntity) {
                            fragment.getAdapter().getData().remove(itemEntity);
                            fragment.getAdapter().notifyDataSetChanged();
                        }

                    } else {
                        // The raw match is looked up by matchId in ScoreDataManager's map. If the
                        // SoftReference is missing or has been cleared, nothing is added.
                        SoftReference<MatchScheduleListItemBean> rawBean = (SoftReference<MatchScheduleListItemBean>) ScoreDataManager
                                .getInstance(fragment.getSportType()).getMatchMap().get(matchCollectEvent.matchId);
                        if (rawBean != null) {//数据不为空
                            MatchScheduleListItemBean listItemBean = rawBean.get();//获取比赛对象
                            if (listItemBean != null) {
                                MatchScheduleScoreBean scheduleMatchBean = ScoreDataManager.toScoreBean(listItemBean);
                                // isHotItem is set only when the fragment's list type is 5.
                                scheduleMatchBean.isHotItem = fragment.getListType() == 5;
                                fragment.getAdapter().getData().add(scheduleMatchBean);
                                //对数据进行重新排序
                                ScoreDataUtil.sortByDataType(fragment.getAdapter().getData());
                                fragment.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }

                    // The count posted here is the number of match rows in the list.
                    LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(
                            new AttentionCountEvent(ScoreDataUtil.countDataTypes(fragment.getItems())[0], fragment.getSportType(), fragment.getLeagueId()));

                    // When no rows are left, onVisibilityChanged(true) is called;
                    // loadCollectionData makes the opposite call with false.
                    if (fragment.getAdapter().getData().isEmpty()) {
                        fragment.onVisibilityChanged(true);
                    }
                }

                // Runs for every event of this sport type, whether or not the list was changed
                // above, so the manager's stored focus always follows the event.
                ScoreDataManager.getInstance(fragment.getSportType()).updateFocus(matchCollectEvent.getMatchId(), matchCollectEvent.getFocus());

                //判断当前列表中是否包含该item,如果包含,那么就修改状态
                disposables.add(matchPositionObservable(matchCollectEvent.getMatchId())
                        .subscribeOn(SchedulersUtils.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            // Every emitted index, the final -1 included, goes to applyChange;
                            // exceptions are caught per index, so one bad position does not end
                            // the stream.
                            @Override
                            public void onNext(Integer index) {
                                try {
                                    applyChange(matchCollectEvent, index);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // CompositeDisposable.delete takes the finished observer out
                                // without disposing it, so completed scans do not pile up in the
                                // composite.
                                disposables.delete(this);
                            }

                            @Override
                            public void onComplete() {
                                disposables.delete(this);
                            }
                        }));
            }

            /**
             * 应用关注状态事件的改变
             *
             * @param matchCollectEvent  关注事件
             * @param index              关注的比赛的position
             * @throws Exception
             */
            private void applyChange(MatchCollectEvent matchCollectEvent, Integer index) throws Exception {
                // For lists with timer refresh, a new focus (1) reloads the whole list, and any
                // other focus removes the row at index if it still holds this match. Index -1
                // removes nothing.
                if (fragment.isNeedTimerRefresh()) {
                    if (matchCollectEvent.getFocus() == 1 && fragment.isNeedTimerRefresh()) {
                        fragment.reloadWithoutLoading();
                    } else if (index >= 0) {
                        // The snapshot index is checked against the live list: if the row there is
                        // not this match, for example because the direct removal earlier in
                        // onChanged already shifted it, nothing is removed.
                        MultiItemEntity current = (MultiItemEntity) fragment.getAdapter().getItem(index);
                        if (!(current instanceof MatchScheduleScoreBean)
                                || ((MatchScheduleScoreBean) current).getMatch().getMatchId() != matchCollectEvent.getMatchId()) {
                            return;
                        }
                        fragment.getAdapter().remove(index);

                        /* 判断是否展示空布局界面*/
                        removeEmptyHeaders();
                        // The empty check runs after removeEmptyHeaders, so a list that only held
                        // headers for this match also counts as empty.
                        fragment.onVisibilityChanged(fragment.getItems().isEmpty());

                        // The attention count is posted again, now counting the match rows left
                        // after removal.
                        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(
                                new AttentionCountEvent(ScoreDataUtil.countDataTypes(fragment.getItems())[0],
                                        fragment.getSportType(), fragment.getLeagueId())
                        );
                    }
                } else if (index >= 0) {
                    // Lists without timer refresh keep the row and only change its focus field;
                    // indexes below zero, the -1 sentinel included, are skipped.
                    MultiItemEntity entity = (MultiItemEntity) fragment.getAdapter().getItem(index);
                    //排除掉其他类型的数据
                    if (null == entity || !(entity instanceof MatchScheduleScoreBean)) {
                        return;
                    }
                    MatchScheduleScoreBean matchScheduleScoreBean = (MatchScheduleScoreBean) entity;//获得赛事对象
                    //再次判断比赛id是否相等
                    if (matchScheduleScoreBean.getMatch().getMatchId() == matchCollectEvent.getMatchId()) {
                        // The focus is written into the shared match object, and only that row is
                        // redrawn through notifyItemChanged.
                        matchScheduleScoreBean.getMatch().focus = matchCollectEvent.getFocus();//关注状态改变
                        try {
                            fragment.getAdapter().notifyItemChanged(index);//局部刷新
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        return observer;
    }

    /**
     * Lets the owner dispose any position scans that are still running.
     */
    public CompositeDisposable getDisposables() {
        return disposables;
    }


    /**
     * 加载关注数据
     *
     * @param bean                     关注数据源
     */
    public void loadCollectionData(final BaseScoreListFragment fragment,List<MatchScheduleListItemBean> bean){
        // The attention count posted at the end is this input size, taken before the items are
        // built, not the number of rows shown.
        final int count = bean.size();
        RxJavaUtils.execute( new RxAsyncTask<List<MatchScheduleListItemBean>, CollectionDataHandlerResult>(  bean) {
            @Override
            public CollectionDataHandlerResult doInThread(List<MatchScheduleListItemBean> bean) {

                CollectionDataHandlerResult collectionDataHandlerResult = new CollectionDataHandlerResult();
                ArrayList<Integer> indexes = new ArrayList<Integer>();
                collectionDataHandlerResult.indexes = indexes;
                // buildCollectionItems fills indexes as it goes; they are kept in the result and
                // later posted in AttentionMatchsEvent.
                collectionDataHandlerResult.collectionItems = ScoreListUtil.buildCollectionItems(bean, indexes);
                //这儿进行排序
                collectionDataHandlerResult.collectionItems = fragment.sortItems(collectionDataHandlerResult.collectionItems);
                return collectionDataHandlerResult;

            }

            @Override
            public void doInUIThread(CollectionDataHandlerResult collectionDataHandlerResult) {

                // The UI step replaces the adapter data as a whole: it clears it first, so a null
                // item list leaves it empty, and updateEmptyState then runs either way.
                fragment.onVisibilityChanged(false);
                fragment.getRecyclerView().setVisibility(View.VISIBLE);
                fragment.getAdapter().getData().clear();//清除旧数据
                if (null != collectionDataHandlerResult.collectionItems) {
                 fragment.getAdapter().getData().addAll(collectionDataHandlerResult.collectionItems);//添加操作
                 fragment.refreshAdapter();//刷新
                }
                fragment.updateEmptyState();//如果是空的
                // The collection is marked as loaded for this sport type only after the new data
                // is in the adapter.
                ScoreDataManager.getInstance(fragment.getSportType()).setCollectionLoaded(true);

                LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).post(
                        new AttentionMatchsEvent(fragment.getSportType(), collectionDataHandlerResult.indexes));

                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(
                        new AttentionCountEvent(count, fragment.getSportType(), fragment.getLeagueId()));

            }
        });
    }


    /**
     * 删除无数据的Header
     */
    protected void removeEmptyHeaders() {
        // First pass: collect, in ascending order, the indexes of headers that no match row
        // belongs to. The removal happens afterwards so that removing rows does not disturb this
        // scan.
        List<Integer> headerIndexes = new ArrayList<>();
        for (int i = 0; i < fragment.getAdapter().getData().size(); i++) {
            MultiItemEntity entity = (MultiItemEntity) fragment.getAdapter().getData().get(i);
            if (entity instanceof MatchTimeBean) {
                MatchTimeBean timeBean = (MatchTimeBean) entity;
                // A date header counts as used only if some match has the same formatted date and
                // the same status; a match on that date with another status does not keep it.
                String curDate = TimeUtils.formatDate(timeBean.getMatchTime());
                boolean hasItems = false;

                //查找有无实体数据的判定
                for (MultiItemEntity item : fragment.getAdapter().getData()) {
                    if (item instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
                        if (curDate.equals(TimeUtils.formatDate(bean.getMatch().matchTime))
                                && bean.getMatch().status == timeBean.getStatus()) {
                            hasItems = true;
                            break;
                        }
                    }
                }
                if (!hasItems) {
                    headerIndexes.add(i);
                }

                //子条目header 实体数据判定
            } else if (entity instanceof MatchScoreRootBean) {
                MatchScoreRootBean scoreRootBean = (MatchScoreRootBean) entity;
                boolean hasItems = false;

                for (MultiItemEntity item : fragment.getAdapter().getData()) {
                    if (item instanceof MatchScheduleScoreBean) {//如果该对象是一个MatchScheduleScoreBean
                        MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
                        // A category header stays if any match row's getDataType equals the
                        // header's type.
                        if (scoreRootBean.type == bean.getDataType()) {//获取该item的类型
                            hasItems = true;
                            break;
                        }
                    }
                }

                //如果没有
                if (!hasItems) {
                    headerIndexes.add(i);
                }
            }
        }


        //删除所有的分类标题
        for (int i = 0; true; i++) {
            if (i >= headerIndexes.size()) {
                refreshHeaderValues();
                return;
            }
            Integer integer = headerIndexes.get(i);
            fragment.getAdapter().remove(integer.intValue() - i);
        }
    }

}
