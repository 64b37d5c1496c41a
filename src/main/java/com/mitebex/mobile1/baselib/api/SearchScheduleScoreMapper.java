/*
 * Turns search schedule items into HotMatchScoreBean entries for a score list. Each item is
 * wrapped, and a local match query is asked to bind cached match entities to the items. Follow
 * records for the user's uid or the device id then set each bean's focus flag, and the beans are
 * sorted by match time. The follow lookup is asynchronous, so the calling thread blocks on a latch
 * for up to three seconds. Any exception makes apply return null.
 */
package com.mitebex.mobile1.baselib.api;

import android.text.TextUtils;
import android.util.Log;

import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.match.SearchScheduleListItemBean;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;
import com.mitebex.mobile1.baselib.entity.MatchListItemEntity;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.repository.MatchListItemRepository;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class SearchScheduleScoreMapper
        implements Function<List<SearchScheduleListItemBean>, Object>
{

    @Override
    public List<HotMatchScoreBean> apply(@NonNull final List<SearchScheduleListItemBean> items)
    {
        try
        {
            ArrayList beans = new ArrayList();
            ArrayList<Integer> matchIds = new ArrayList<>();
            // With null items, no beans are built and the follow query runs with an empty id list.
            if (items != null)
            {
                Iterator iterator = items.iterator();
                while (iterator.hasNext())
                {
                    SearchScheduleListItemBean item = (SearchScheduleListItemBean)iterator.next();
                    beans.add(new HotMatchScoreBean(item));
                    matchIds.add(Integer.valueOf(item.matchId));
                }
                // This binding callback is not awaited; only the follow query below is waited on.
                MatchListItemRepository.queryByIds(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchListItemEntity>>() {
                    @Override
                    public void onSuccess(HashMap<Integer, MatchListItemEntity> map)
                    {
                        MatchHttpApi.bindFirstMatchEntity(items, map);
                    }
                    @Override
                    public void onError(Exception e) {
                        MatchHttpApi.bindFirstMatchEntity(items, null);
                    }
                });
            }
            String deviceId = null;
            String uid = null;
            // A logged-in user is looked up by uid, and a guest by device id.
            if (LoginManager.getUserInfo() != null) {
                uid = BaseHttpApi.getUidStr();
            } else {
                deviceId = BaseHttpApi.getDeviceId();
            }
            // Filled by the follow query; waited for at most three seconds
            final HashMap[] holder = { null };
            // Both the success and error paths count down, so the wait ends as soon as the query
            // finishes either way.
            final CountDownLatch latch = new CountDownLatch(1);
            if (!TextUtils.isEmpty(uid)) {
                FollowedRepository.queryByUid(matchIds, uid, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                    @Override
                    public void onSuccess(HashMap<Integer, FollowedEntity> map)
                    {
                        holder[0] = map;
                        latch.countDown();
                    }
                    @Override
                    public void onError(Exception e) {
                        latch.countDown();
                    }
                });
            } else {
                FollowedRepository.queryByDeviceId(matchIds, deviceId, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                    @Override
                    public void onSuccess(HashMap<Integer, FollowedEntity> map)
                    {
                        holder[0] = map;
                        latch.countDown();
                    }
                    @Override
                    public void onError(Exception e) {
                        latch.countDown();
                    }
                });
            }
            // The result of await is ignored. After a timeout or an error, holder stays null and
            // the focus flags are left unchanged.
            latch.await(3L, TimeUnit.SECONDS);
            Iterator beanIterator = beans.iterator();
            while (beanIterator.hasNext())
            {
                HotMatchScoreBean bean = (HotMatchScoreBean)beanIterator.next();
                // focus becomes 1 when the match id has a follow record and 0 otherwise, but only
                // for beans with a match when the follow map arrived.
                if (bean.match != null && holder[0] != null) {
                    if ((FollowedEntity)holder[0].get(Integer.valueOf(bean.match.matchId)) != null) {
                        bean.match.focus = 1;
                    } else {
                        bean.match.focus = 0;
                    }
                }
            }
            // Sorts by ascending match time, so earlier matches come first; Long.compare avoids
            // the overflow a subtraction could cause.
            Collections.sort(beans, new Comparator<HotMatchScoreBean>() {
                @Override
                public int compare(HotMatchScoreBean first, HotMatchScoreBean second)
                {
                    return Long.compare(first.getMatchTime(), second.getMatchTime());
                }
            });
            return beans;
        }
        catch (Exception e)
        {
            // The exception is only logged, and the caller receives null instead of a list.
            Log.d("devuser", "e:" + e.toString());
        }
        return null;
    }
}
