package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;

import java.util.concurrent.CountDownLatch;

/**
 * Stores the followed record in entitys[0] and releases the waiting latch. Both outcomes count
 * down, so the waiter is never held until its timeout.
 */
class MatchDetailVM$4 implements DatabaseManager.DatabaseCallback<FollowedEntity>{
    final MatchDetailVM vm;
    final FollowedEntity[] entitys;
    final CountDownLatch latch;
    MatchDetailVM$4(MatchDetailVM vm, FollowedEntity[] entitys, CountDownLatch latch){
        this.vm = vm;
        this.entitys = entitys;
        this.latch = latch;
    }

    @Override
    public void onSuccess(FollowedEntity latestFollow) {
        entitys[0] = latestFollow;
        latch.countDown();
    }

    @Override
    public void onError(Exception e) {
        // On error entitys[0] is left untouched, so a null slot means not followed.
        latch.countDown();
    }
}
