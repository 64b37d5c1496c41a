package com.mitebex.mobile1.score.component.manager;

import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;

import rxhttp.wrapper.utils.LogUtil;

/**
 * Keeps the fetched followed entity in the first slot of results. A null result leaves the slot
 * unchanged, and errors are only logged.
 */
class ScoreAnimationHelper$2 implements DatabaseManager.DatabaseCallback<FollowedEntity> {
    FollowedEntity[] results;

    @Override
    public void onSuccess(FollowedEntity data) {
        if (data != null) {
            // results must be non-null and hold at least one slot.
            results[0] = data;
        }
    }

    @Override
    public void onError(Exception e) {
       LogUtil.log("Error fetching followed entity: " + e.getMessage());
    }
}
