package com.mitebex.mobile1.baselib.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 聊天黑名单表的一行（库中有表，代码未读写）
 */
@Entity
public class ChatBlackBean {
    @PrimaryKey(autoGenerate = true)
    public long id;
}
