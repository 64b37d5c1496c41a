package com.mitebex.mobile1.baselib.entity;

import androidx.room.Dao;

/**
 * 聊天黑名单的读写（目前没有调用）
 */
@Dao
public interface ChatBlackBeanDao {
}
