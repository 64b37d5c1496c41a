package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;

import java.util.concurrent.CountDownLatch;

/**
 * Same contract as MatchDetailVM$4. Both paths release the latch, and only success writes
 * entitys[0], so a null slot means not followed.
 */
class MatchDetailVM$5 implements DatabaseManager.DatabaseCallback<FollowedEntity>{
    final MatchDetailVM vm;
    final FollowedEntity[] entitys;
    final CountDownLatch latch;

    MatchDetailVM$5(MatchDetailVM vm, FollowedEntity[] entitys, CountDownLatch latch){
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
        latch.countDown();
    }
}
