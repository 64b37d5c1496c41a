package com.mitebex.mobile1.baselib.entity;

import androidx.room.Dao;

/**
 * 用户行为的读写（目前没有调用）
 */
@Dao
public interface BehaviorEntityDao {
}
