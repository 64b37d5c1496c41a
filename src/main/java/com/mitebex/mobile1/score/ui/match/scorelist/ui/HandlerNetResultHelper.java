/*
 * Merges four kinds of extra network responses (extended odds, standard odds, period and stats,
 * static info) into the score list shown by a BaseScoreListFragment. Each method hands an
 * RxAsyncTask to RxJavaUtils.execute. The doInThread step only fetches the adapter's current data
 * list. The doInUIThread step passes that list and the response to the matching MergeDataUtil
 * method, then refreshes the fragment once. All four methods share one piece of state, the
 * adapter's own data list, which they change in place rather than replace.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.MergeDataUtil;

import java.util.List;

/**
 * 合并额外的接口数据Helper
 */

public class HandlerNetResultHelper {

    /**
     * 合并额外赔率接口
     *
     * @param response 额外赔率接口
     */
    public static void mergeExtendsResponse(final BaseScoreListFragment fragment, final MatchListExtendsResponse response) {
        // The merge runs on the UI thread and writes straight into the adapter's own data list.
        // The same list comes back, so the UI step only has to refresh and never swaps in a new
        // list.
        RxJavaUtils.execute(new RxAsyncTask<MatchListExtendsResponse, List<MultiItemEntity>>(
                response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListExtendsResponse responseData) {
                // The response argument is not read in this step; it only passes the adapter's
                // live data list on to the UI step.
                return fragment.getAdapter().getData();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                // If the fragment has no adapter by the time the UI step runs, both the merge and
                // the refresh are skipped.
                if (fragment.getAdapter() != null) {
                    MergeDataUtil.mergeExtendsIntoList(list, response);
                    // An empty list has no rows to redraw, so no refresh is asked for.
                    if (list.size() > 0) {
                        fragment.refreshAdapter();
                    }
                }
            }
        });
    }

    /**
     * 合并标准欧赔接口
     *
     * @param response 标准欧赔接口
     */
    public static void mergeOdsResponse(final BaseScoreListFragment fragment, final MatchListOdsResponse response) {
        // Works the same way as the extended merge: an in-place merge on the UI thread, then one
        // refresh if the list is non-empty.
        RxJavaUtils.execute(new RxAsyncTask<MatchListOdsResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListOdsResponse responseData) {
                return fragment.getAdapter().getData();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                if (fragment.getAdapter() != null) {
                    MergeDataUtil.mergeOdsIntoList(list, response);
                    if (list.size() > 0) {
                        fragment.refreshAdapter();
                    }
                }
            }

        });
    }

    /**
     * 合并period和stats数据
     *
     * @param response period和stats数据
     */
    public static void mergePeriodAndStatsResponse(final BaseScoreListFragment fragment,
                                                   final MatchListPeriodAndStatsResponse response) {
        // Follows the same pattern as the other merges: the response is merged into the adapter's
        // own list on the UI thread, and the fragment is refreshed once if that list is non-empty.
        RxJavaUtils.execute(new RxAsyncTask<MatchListPeriodAndStatsResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListPeriodAndStatsResponse responseData) {//将responseData数据和List数据合并
                return fragment.getAdapter().getData();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                if (fragment.getAdapter() != null) {
                    // The merge happens here in the UI step, not in doInThread, so the adapter's
                    // list is only changed from the UI step.
                    MergeDataUtil.mergePeriodAndStatsIntoList(list, response);
                    if (list.size() > 0) {
                        fragment.refreshAdapter();
                    }
                }
            }

        });
    }

    /**
     * 合并静态数据
     *
     * @param response 静态数据
     */
    public static void mergeStaticInfoResponse(final BaseScoreListFragment fragment, final MatchListStaticInfoResponse response) {
        // Static info is merged in the same in-place way, and a non-empty list triggers one
        // refresh.
        RxJavaUtils.execute(new RxAsyncTask<MatchListStaticInfoResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListStaticInfoResponse responseData) {
                return fragment.getAdapter().getData();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                if (fragment.getAdapter() != null) {
                    MergeDataUtil.mergeStaticInfoIntoList(list, response);
                    if (list.size() > 0) {
                        fragment.refreshAdapter();
                    }
                }
            }
        });
    }

}
