package com.mitebex.mobile1.baselib.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 用户行为表的一行（库中有表，代码未读写）
 */
@Entity
public class BehaviorEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
}
